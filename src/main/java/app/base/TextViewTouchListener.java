/*
 * Animates a fragment's text view on press and release, and runs the caller's end action when the
 * finger lifts.
 */
package app.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same press and release handling as DialogTouchListener, with animations loaded from
 * fragment.getActivity().
 */
public final class TextViewTouchListener implements View.OnTouchListener {
    public final BaseFragment fragment;
    public final Function0 endAction;
    public final View view;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View animatedView = this.view;
        Intrinsics.checkNotNullParameter(animatedView, "$view");
        Function0 endAction = this.endAction;
        Intrinsics.checkNotNullParameter(endAction, "$endAmin");
        // Only the unmasked values ACTION_DOWN (0) and ACTION_UP (1) act. Every other action,
        // including cancel and secondary-pointer events, is consumed without effect.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                animatedView.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.anim_distouch_view));
                // Runs synchronously right after the release animation starts, with no bounds
                // check, so lifting the finger outside the view still fires it.
                endAction.invoke();
            }
        } else {
            animatedView.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.anim_touch_view));
        }
        // Returning true means the text view's own click listeners never see these touches.
        return true;
    }

    public TextViewTouchListener(BaseFragment fragment, AppCompatTextView textView, Function0 endAction) {
        this.fragment = fragment;
        this.view = textView;
        this.endAction = endAction;
    }
}
