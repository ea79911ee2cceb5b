/*
 * Takes findPurchase's (found, purchase, sku) for a subscription search. A hit reports true with
 * the purchase. A miss falls back to an in-app check over inAppProductIds, whose result goes to
 * PurchaseResultCallback built on the same callback.
 */
package billing2;

import com.android.billingclient.api.Purchase;

import java.util.Arrays;

public final class SubsPurchaseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit> callback;
    public final BillingManager manager;

    public SubsPurchaseHandler(kotlin.jvm.functions.Function2<? super Boolean, ? super Purchase, kotlin.Unit> callback, BillingManager manager) {
        super(3);
        this.callback = (kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit>) callback;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        boolean isPurchased = (Boolean) o1;
        Purchase purchase = (Purchase) o2;
        String str = (String) o3;
        kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit> callback = this.callback;
        if (isPurchased) {
            callback.invoke(Boolean.TRUE, purchase);
        } else {
            PurchaseResultCallback resultCallback = new PurchaseResultCallback(callback);
            BillingManager manager = this.manager;
            String[] data = manager.inAppProductIds.toArray(new String[0]);
            // The in-app check starts before false is reported. checkInAppPurchases answers
            // synchronously when the client is not ready or the cache is used, so in those cases
            // its result reaches callback before this false.
            manager.checkInAppPurchases(false, resultCallback, Arrays.copyOf(data, data.length));
            callback.invoke(Boolean.FALSE, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
