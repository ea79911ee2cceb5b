/*
 * Applies a price result on the UI thread. When trial is false it raises one activity flag chosen
 * by type, and in every case it then clears purchaseInProgress and calls showSubscriptionPrice
 * with the stored values.
 */
package app.billing.paywall;

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig;

public final class PriceUpdateTask implements Runnable {
    public final int type;
    public final BillActivity activity;
    public final IapConfig iapConfig;
    public final String price;
    public final String dayTrial;
    public final boolean trial;

    /**
     * Parameter order differs from PriceUpdateCallback's constructor: type and activity come first
     * and trial last, so callers must follow this order.
     */
    public PriceUpdateTask(int type, BillActivity billActivity, IapConfig iapConfig, String price, String dayTrial, boolean z) {
        this.trial = z;
        this.type = type;
        this.activity = billActivity;
        this.price = price;
        this.iapConfig = iapConfig;
        this.dayTrial = dayTrial;
    }

    @Override
    public final void run() {
        int i = this.type;
        BillActivity billActivity = this.activity;
        String str = this.price;
        IapConfig iapConfig = this.iapConfig;
        String str2 = this.dayTrial;
        boolean z2 = this.trial;
        // Type 1 sets isLoadingPrices, 2 sets isPurchaseFlowStarted, 3 sets isRestoreRequested,
        // and any other type sets nothing; these flags are only ever set true here.
        if (!z2) {
            if (i == 1) {
                billActivity.isLoadingPrices = true;
            } else if (i != 2) {
                if (i == 3) {
                    billActivity.isRestoreRequested = true;
                }
            } else {
                billActivity.isPurchaseFlowStarted = true;
            }
        }
        // purchaseInProgress is cleared whether trial is true or false.
        billActivity.purchaseInProgress = false;
        PurchaseOptionKtKt.showSubscriptionPrice(billActivity, i, iapConfig, str, str2, true);
    }
}
