/*
 * Wraps the caller's callback for findPurchaseSkuFirst in checkInAppPurchases, forwarding (found,
 * sku, purchase) unchanged and in the same order. The found flag is unboxed on the way, so a null
 * flag would throw.
 */
package billing2;

import com.android.billingclient.api.Purchase;

public final class PurchaseCallbackAdapter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function3<Boolean, String, Purchase, kotlin.Unit> callback;

    public PurchaseCallbackAdapter(kotlin.jvm.functions.Function3<? super Boolean, ? super String, ? super Purchase, kotlin.Unit> callback) {
        super(3);
        this.callback = (kotlin.jvm.functions.Function3<Boolean, String, Purchase, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        boolean isSuccess = (Boolean) o1;
        String str = (String) o2;
        Purchase purchase = (Purchase) o3;
        this.callback.invoke(isSuccess, str, purchase);
        return kotlin.Unit.INSTANCE;
    }
}
