package billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Receives the billing client's purchase results. A purchase in the PURCHASED state of one of the
 * manager's product ids is stored as PREFS_PURCHASED; anything else changes nothing.
 */
public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {

    public final BillingManager manager;

    public PurchasesUpdatedHandler(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            for (String sku : purchase.getSkus()) {
                if (manager.subsProductIds.contains(sku) || manager.inAppProductIds.contains(sku)) {
                    PrefsUtils.putBoolean("PREFS_PURCHASED", true);
                    return;
                }
            }
        }
    }
}
