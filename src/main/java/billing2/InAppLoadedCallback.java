/*
 * Marks the in-app SKU leg of setup finished and reports true through onComplete only if the
 * subscription leg is already marked; SubsLoadedCallback mirrors it, so whichever leg finishes
 * second fires onComplete.
 */
package billing2;

public final class InAppLoadedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BillingManager manager;
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onComplete;

    public InAppLoadedCallback(BillingManager manager, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onComplete) {
        super(0);
        this.manager = manager;
        this.onComplete = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) onComplete;
    }

    @Override
    public final Object invoke() {
        this.manager.inAppLoaded = true;
        if (this.manager.subsLoaded) {
            this.onComplete.invoke(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
