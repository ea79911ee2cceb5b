/*
 * Keeps a shaking card shaking, with a one-second pause between runs. When the shake ends,
 * AnimationEndListener posts a DelayedAnimationTask with a 1000 ms delay. That task restarts the
 * same Animation on the same view, and since this listener is still attached the cycle repeats.
 * The loop stops the first time the task finds the activity no longer alive, the view not visible,
 * or the activity's loadFailed flag set.
 */
package app.billing.paywall;

import android.view.View;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;

import app.base.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final BillActivity activity;
    public final View receiver;
    public final Animation receiver2;

    public AnimationEndListener(BillActivity billActivity, CardView cardView, Animation animation) {
        this.activity = billActivity;
        this.receiver = cardView;
        this.receiver2 = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The animation argument is ignored; the stored Animation is the one replayed, so its
        // listener stays in place for the next end.
        BaseActivity.Companion.postDelayed2(1000L, new DelayedAnimationTask(this.activity, this.receiver, this.receiver2));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public static final class DelayedAnimationTask extends Lambda implements Function0 {
        public final BillActivity $activity;
        public final Animation $textSlideAnimation;
        public final View $textView;

        public DelayedAnimationTask(BillActivity billActivity, View view, Animation animation) {
            super(0);
            this.$activity = billActivity;
            this.$textView = view;
            this.$textSlideAnimation = animation;
        }

        @Override
        public final Object invoke() {
            BillActivity activity = this.$activity;
            // The checks run in order. A dead activity gets no change at all, a hidden view or a
            // set loadFailed clears the animation, and only the remaining case replays it.
            if (activity.isActivityAlive()) {
                View textView = this.$textView;
                if (textView.getVisibility() == View.VISIBLE) {
                    if (activity.loadFailed) {
                        textView.clearAnimation();
                        return Unit.INSTANCE;
                    }
                    textView.startAnimation(this.$textSlideAnimation);
                    return Unit.INSTANCE;
                }
                textView.clearAnimation();
            }
            return Unit.INSTANCE;
        }
    }
}
