package app.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import billing2.BillingManager;
import billing2.PurchaseAdapterG;
import billing2.PurchaseResultAdapter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Answer to a purchases query of BillingManager. Kind 1 (checkSubscription): caches the "subs"
 * purchases and looks for the one id, reporting (matched, purchase). Kind 2 (checkInAppPurchases):
 * caches the "inapp" purchases and looks for the ids, reporting (matched, id, purchase).
 */
public final class ConfigFetchFunction implements PurchasesResponseListener {

    public final BillingManager manager;
    public final Object ids;
    public final Object callback;
    public final int kind;

    public ConfigFetchFunction(BillingManager manager, Object ids, Object callback, int kind) {
        this.manager = manager;
        this.ids = ids;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (kind == 1) {
            manager.subsPurchases = purchases;
            BillingManager.findPurchaseSkuFirst(purchases, new PurchaseAdapterG((Function2) callback), (String) ids);
        } else {
            manager.inAppPurchases = purchases;
            BillingManager.findPurchaseSkuFirst(purchases, new PurchaseResultAdapter((Function3) callback), (String[]) ids);
        }
    }
}
