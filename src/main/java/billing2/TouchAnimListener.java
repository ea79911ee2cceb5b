/*
 * Gives a text view press feedback. Touch-down plays one animation; touch-up plays another and
 * then runs endAction, which TouchAnimator supplies as the view's click action.
 */
package billing2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class TouchAnimListener implements View.OnTouchListener {

    public final TouchAnimator owner;
    public final Function0 endAction;
    public final View view;

    public TouchAnimListener(TouchAnimator touchAnimator, AppCompatTextView view, Function0 function1) {
        this.owner = touchAnimator;
        this.view = view;
        this.endAction = function1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$view");
        Function0 endAction = this.endAction;
        Intrinsics.checkNotNullParameter(endAction, "$endAmin");
        int action = motionEvent.getAction();
        Context context = owner.context;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Moves, cancels and other actions play
        // nothing, so a cancelled gesture never runs endAction.
        if (action != 0) {
            if (action == 1) {
                view2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_distouch_view_click));
                endAction.invoke();
            }
        } else {
            view2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_touch_view_click));
        }
        // Returning true consumes every event, so the view's own click handling and any
        // OnClickListener are never reached.
        return true;
    }
}
