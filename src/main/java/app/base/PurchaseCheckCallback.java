/*
 * First stage of a purchase check. Given a boolean, it either reports false at once or asks the
 * shared BillingManager to check subscriptions, handing the caller's callback on to
 * PurchaseStateCallback.
 */
package app.base;

import billing2.BillingManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseCheckCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Function1<Boolean, Unit> callback;

    public PurchaseCheckCallback(Function1<? super Boolean, Unit> function1) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public Unit invoke(Boolean existing) {
        boolean success = existing;
        Function1<Boolean, Unit> currentCallback = this.callback;

        if (success) {
            // Creates the shared instance on first use; later checks reuse it.
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager();
            }

            BillingManager billingManager = BillingManager.instance;
            Intrinsics.checkNotNull(billingManager);

            billingManager.checkSubscriptions(new PurchaseStateCallback(currentCallback));
        } else {
            // A false input short-circuits: there is no billing query, and the callback receives
            // false.
            currentCallback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
