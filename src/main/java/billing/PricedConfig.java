/*
 * Value holder that pairs an IapConfig with a price string and a trial-days string. Equality,
 * hashing and the string form all cover these three fields.
 */
package billing;

import kotlin.jvm.internal.Intrinsics;

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig;


public final class PricedConfig {
    public final IapConfig iapConfig;
    public final String valuePrice;
    public final String dayTrial;

    public PricedConfig(IapConfig iapConfig, String valuePrice, String dayTrial) {
        this.iapConfig = iapConfig;
        this.valuePrice = valuePrice;
        this.dayTrial = dayTrial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PricedConfig)) return false;

        PricedConfig pricedConfig = (PricedConfig) other;
        // Intrinsics.areEqual treats two nulls as equal.
        return Intrinsics.areEqual(this.iapConfig, pricedConfig.iapConfig) &&
                Intrinsics.areEqual(this.valuePrice, pricedConfig.valuePrice) &&
                Intrinsics.areEqual(this.dayTrial, pricedConfig.dayTrial);
    }

    @Override
    public int hashCode() {
        int hashCode = iapConfig.hashCode() * 31;
        // Combines the fields in order as (iapConfig*31 + valuePrice)*31 + dayTrial. Each field is
        // dereferenced, so a null field throws here.
        return dayTrial.hashCode() + (hashCode + this.valuePrice.hashCode()) * 31;
    }

    @Override
    public String toString() {
        // The label reads DataPricedConfig, not the class name.
        return "DataPricedConfig(iapConfig=" + this.iapConfig + ", valuePrice=" + this.valuePrice + ", dayTrial=" + this.dayTrial + ")";
    }
}
