package app.guide;

public final class OnAllowClickAction extends zc.j_2 implements yc.a_2<Object> {
    public final GuideBottomSheetFragment fragment;

    public OnAllowClickAction(GuideBottomSheetFragment guideBottomSheetFragment) {
        super(0);
        this.fragment = guideBottomSheetFragment;
    }

    @Override
    public final Object j() {
        // Cleared before the listener runs, so a later dismiss does not also call
        // onDismissListener.
        this.fragment.dismissCallbackEnabled = false;
        yc.a_2<pc.j_2> onAllowListener = this.fragment.onAllowListener;
        if (onAllowListener != null) {
            onAllowListener.j();
        }
        return pc.j_2.a;
    }
}
