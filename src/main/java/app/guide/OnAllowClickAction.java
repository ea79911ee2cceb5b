/*
 * Zero-argument Kotlin function handed to TouchAnimator with the guide sheet's allow text view. It
 * first turns off the sheet's dismiss callback, then calls the allow listener if one is set, and
 * returns Unit.
 */
package app.guide;

public final class OnAllowClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final GuideBottomSheetFragment fragment;

    public OnAllowClickAction(GuideBottomSheetFragment guideBottomSheetFragment) {
        super(0);
        this.fragment = guideBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.dismissCallbackEnabled = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> onAllowListener = this.fragment.onAllowListener;
        if (onAllowListener != null) {
            onAllowListener.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
