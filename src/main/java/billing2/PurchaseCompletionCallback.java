/*
 * Adapts a three-argument purchase result to a two-argument callback. The boolean first argument
 * picks the outcome, the middle text argument is ignored, and the purchase is passed on only on
 * success, with null on failure.
 */
package billing2;

import com.android.billingclient.api.Purchase;

public final class PurchaseCompletionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit> callback;

    public PurchaseCompletionCallback(kotlin.jvm.functions.Function2<? super Boolean, ? super Purchase, kotlin.Unit> callback) {
        super(3);
        this.callback = (kotlin.jvm.functions.Function2<Boolean, Purchase, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(Object successFlag, Object text, Object purchaseValue) {
        boolean success = (Boolean) successFlag;
        // The cast runs before the success check, so a non-Purchase third argument throws even on
        // failure; null passes.
        Purchase purchase = (Purchase) purchaseValue;
        if (success) {
            this.callback.invoke(true, purchase);
        } else {
            this.callback.invoke(false, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
