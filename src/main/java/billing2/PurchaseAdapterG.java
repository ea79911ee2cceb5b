/*
 * Adapts a (found, sku, purchase) result, the order findPurchaseSkuFirst reports, to a (found,
 * purchase) callback by dropping the sku. The found flag is unboxed before forwarding, so it must
 * be non-null.
 */
package billing2;

import com.android.billingclient.api.Purchase;

public final class PurchaseAdapterG extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit> callback;

    public PurchaseAdapterG(kotlin.jvm.functions.Function2<? super Boolean, ? super Purchase, kotlin.Unit> callback) {
        super(3);
        this.callback = (kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        boolean isPurchased = (Boolean) o1;
        String sku = (String) o2;
        Purchase purchase = (Purchase) o3;
        this.callback.invoke(isPurchased, purchase);
        return kotlin.Unit.INSTANCE;
    }
}
