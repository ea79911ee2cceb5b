/*
 * Touch handler for dialog views. It plays a press animation when the finger goes down, and when
 * the finger lifts it plays a release animation and then runs the caller's end action.
 */
package app.base;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DialogTouchListener implements View.OnTouchListener {
    public final BaseDialog dialog;
    public final Function0 endAction;
    public final View view;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        View animatedView = this.view;
        Intrinsics.checkNotNullParameter(animatedView, "$view");
        Function0 endAction = this.endAction;
        Intrinsics.checkNotNullParameter(endAction, "$endAmin");
        // The raw action is compared with 0 (ACTION_DOWN) and 1 (ACTION_UP). Secondary-pointer
        // events carry other values and are ignored, and the end action fires on up even if the
        // finger has left the view.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                animatedView.startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), R.anim.anim_distouch_view));
                endAction.invoke();
            }
        } else {
            animatedView.startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), R.anim.anim_touch_view));
        }
        // Consuming every event keeps the view's own touch and click handling from running.
        return true;
    }

    public DialogTouchListener(BaseDialog dialog, View view, Function0 endAction) {
        this.dialog = dialog;
        this.view = view;
        this.endAction = endAction;
    }
}
