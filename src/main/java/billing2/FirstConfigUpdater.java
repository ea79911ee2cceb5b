/*
 * Builds a PricedConfig from the first entry of manager.iapConfigs, the chosen price and the trial
 * text, and stores it in manager.onRestoreCallback. It then calls done if the shared isDone flag
 * is already set.
 */
package billing2;

import billing.PricedConfig;

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig;

public final class FirstConfigUpdater implements Runnable {
    public final boolean hasTrial;
    public final String dayTrial;
    public final BillingManager manager;
    public final String introductoryPrice;
    public final kotlin.jvm.internal.Ref.BooleanRef isDone;
    public final kotlin.jvm.functions.Function0 done;
    public final String valuePrice;

    public FirstConfigUpdater(boolean hasTrial, String dayTrial, BillingManager manager, String introductoryPrice, kotlin.jvm.internal.Ref.BooleanRef isDone, kotlin.jvm.functions.Function0 done, String valuePrice) {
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
        // Example: with hasTrial true and dayTrial "3", the trial text is "".
        String trialDay = hasTrial ? "" : dayTrial;
        // Index 0 means iapConfigs must be non-empty, or this throws IndexOutOfBoundsException.
        IapConfig iapConfig = (IapConfig) manager.iapConfigs.get(0);
        // An empty introductory price falls back to valuePrice; a null one throws on length().
        String priceValue = introductoryPrice.length() == 0 ? valuePrice : introductoryPrice;
        PricedConfig onRestoreCallback = new PricedConfig(iapConfig, priceValue, trialDay);
        manager.onRestoreCallback = onRestoreCallback;
        // isDone is a shared Ref, so a value set elsewhere after this object was built is seen
        // here.
        if (isDone.element) {
            done.invoke();
        }
    }
}
