package billing2;

import com.android.billingclient.api.Purchase;

/**
 * Adapts a three-argument call to the two-argument callback. The middle argument is ignored.
 */
public final class PurchaseResultCallback extends zc.j_2 implements yc.q_2 {
    public final yc.p_2<Boolean, Purchase, pc.j_2> callback;

    public PurchaseResultCallback(yc.p_2<? super Boolean, ? super Purchase, pc.j_2> callback) {
        super(3);
        this.callback = (yc.p_2<Boolean, Purchase, pc.j_2>) callback;
    }

    @Override
    public final Object e(Object successFlag, Object text, Object purchaseValue) {
        boolean success = (Boolean) successFlag;
        Purchase purchase = (Purchase) purchaseValue;
        if (success) {
            this.callback.i(true, purchase);
        } else {
            // On failure null is passed, even if a purchase was supplied.
            this.callback.i(false, null);
        }
        return pc.j_2.a;
    }
}
