/*
 * Completes checkSubscriptions' search of cached subscription purchases, taking findPurchase's
 * (found, purchase, sku). A hit reports true with the purchase. A miss reports false first, then
 * runs checkInAppPurchases over inAppProductIds, giving its result to PurchaseCompletionCallback
 * built on the same callback.
 */
package billing2;

import com.android.billingclient.api.Purchase;

import java.util.Arrays;

public final class InAppPurchaseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit> callback;
    public final BillingManager manager;

    public InAppPurchaseHandler(kotlin.jvm.functions.Function2<? super Boolean, ? super Purchase, kotlin.Unit> callback, BillingManager manager) {
        super(3);
        this.callback = (kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit>) callback;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        boolean isSuccess = (Boolean) o1;
        Purchase purchase = (Purchase) o2;
        String str = (String) o3;
        kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit> callback = this.callback;
        if (isSuccess) {
            callback.invoke(Boolean.TRUE, purchase);
        } else {
            callback.invoke(Boolean.FALSE, null);
            PurchaseCompletionCallback completionCallback = new PurchaseCompletionCallback(callback);
            BillingManager manager = this.manager;
            String[] data = manager.inAppProductIds.toArray(new String[0]);
            // toastMsg false lets a non-empty cached inAppPurchases answer without a query.
            manager.checkInAppPurchases(false, completionCallback, Arrays.copyOf(data, data.length));
        }
        return kotlin.Unit.INSTANCE;
    }
}
