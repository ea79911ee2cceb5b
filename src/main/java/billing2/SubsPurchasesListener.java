package billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Answer to checkSubscriptions' "subs" query: the purchases are cached in subsPurchases, then
 * matched against subsProductIds, falling back to the in-app ids through SubsPurchaseHandler.
 */
public final class SubsPurchasesListener implements PurchasesResponseListener {

    public final BillingManager manager;
    public final Function2<? super Boolean, ? super Purchase, Unit> callback;

    public SubsPurchasesListener(BillingManager manager, Function2<? super Boolean, ? super Purchase, Unit> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        manager.subsPurchases = purchases;
        String[] ids = manager.subsProductIds.toArray(new String[0]);
        BillingManager.findPurchase(purchases, new SubsPurchaseHandler(callback, manager), Arrays.copyOf(ids, ids.length));
    }
}
