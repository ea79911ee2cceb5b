package billing2;

import com.android.billingclient.api.Purchase;

/**
 * Takes (matched, id, purchase) from findPurchaseSkuFirst and passes on only matched and purchase
 * for checkSubscription.
 */
public final class PurchaseAdapterH extends runtime.Lambda implements functions.Function3 {
    public final functions.Function2<Boolean, Purchase, stdlib.Unit> callback;

    public PurchaseAdapterH(functions.Function2<? super Boolean, ? super Purchase, stdlib.Unit> callback) {
        super(3);
        this.callback = (functions.Function2<Boolean, Purchase, stdlib.Unit>) callback;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        boolean isPurchased = (Boolean) o1;
        String sku = (String) o2;
        Purchase purchase = (Purchase) o3;
        this.callback.invoke(isPurchased, purchase);
        return stdlib.Unit.INSTANCE;
    }
}
