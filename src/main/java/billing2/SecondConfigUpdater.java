/*
 * Builds a PricedConfig from the second entry of manager.iapConfigs, the chosen price and the
 * trial text, and stores it in manager.onPurchaseCallback. It then calls done if the shared isDone
 * flag is already true.
 */
package billing2;

import billing.PricedConfig;

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig;

public final class SecondConfigUpdater implements Runnable {
    public final boolean hasTrial;
    public final String dayTrial;
    public final BillingManager manager;
    public final String introductoryPrice;
    public final kotlin.jvm.internal.Ref.BooleanRef isDone;
    public final kotlin.jvm.functions.Function0 done;
    public final String valuePrice;

    public SecondConfigUpdater(boolean hasTrial, String dayTrial, BillingManager manager, String introductoryPrice, kotlin.jvm.internal.Ref.BooleanRef isDone, kotlin.jvm.functions.Function0 done, String valuePrice) {
        this.hasTrial = hasTrial;
        this.dayTrial = dayTrial;
        this.manager = manager;
        this.introductoryPrice = introductoryPrice;
        this.isDone = isDone;
        this.done = done;
        this.valuePrice = valuePrice;
    }

    @Override
    public final void run() {
        // Example: hasTrial true gives "" whatever dayTrial holds; hasTrial false keeps dayTrial.
        String trialDay = hasTrial ? "" : dayTrial;
        // Index 1 requires at least two entries in iapConfigs, or IndexOutOfBoundsException is
        // thrown.
        IapConfig iapConfig = (IapConfig) manager.iapConfigs.get(1);
        // Example: an introductory price of "" makes valuePrice the price; a null introductory
        // price throws on length().
        String priceValue = introductoryPrice.length() != 0 ? introductoryPrice : valuePrice;
        PricedConfig onPurchaseCallback = new PricedConfig(iapConfig, priceValue, trialDay);
        manager.onPurchaseCallback = onPurchaseCallback;
        // isDone is shared by reference, so it reflects whatever was set after construction.
        if (isDone.element) {
            done.invoke();
        }
    }
}
