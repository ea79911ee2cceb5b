package billing2;

/**
 * Marks subs loading done. Reports true only if in-app already finished, so whichever of the pair
 * finishes second fires onComplete.
 */
public final class SubsLoadedCallback extends runtime.Lambda implements functions.Function0 {
    public final BillingManager manager;
    public final functions.Consumer2<Boolean, stdlib.Unit> onComplete;

    public SubsLoadedCallback(BillingManager manager, functions.Consumer2<? super Boolean, stdlib.Unit> onComplete) {
        super(0);
        this.manager = manager;
        this.onComplete = (functions.Consumer2<Boolean, stdlib.Unit>) onComplete;
    }

    @Override
    public final Object invoke() {
        this.manager.subsLoaded = true;
        if (this.manager.inAppLoaded) {
            this.onComplete.invoke(Boolean.TRUE);
        }
        return stdlib.Unit.INSTANCE;
    }
}
