/*
 * Marks the subscription SKU leg of setup finished and reports true through onComplete only if the
 * in-app leg is already marked; with InAppLoadedCallback as its mirror, the leg finishing second
 * fires onComplete.
 */
package billing2;

public final class SubsLoadedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BillingManager manager;
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onComplete;

    public SubsLoadedCallback(BillingManager manager, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onComplete) {
        super(0);
        this.manager = manager;
        this.onComplete = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) onComplete;
    }

    @Override
    public final Object invoke() {
        this.manager.subsLoaded = true;
        if (this.manager.inAppLoaded) {
            this.onComplete.invoke(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
