/*
 * Keeps replaying a looping animation on a view each time it ends. Only the end callback does any
 * work. Once the view is no longer visible and no tutorial is showing, the view is set to GONE and
 * the loop stops.
 */
package app.main.util;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;
    public final View view;
    public final Animation animation;

    public HideAnimationListener(MainActivity mainActivity, LinearLayout linearLayout, Animation animation) {
        this.activity = mainActivity;
        this.view = linearLayout;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // While the tutorial is showing, the animation restarts whatever the view's visibility is.
        // Otherwise, an INVISIBLE or GONE view ends the loop.
        if (!activity.tutorialShowing) {
            boolean isNewScreen = !(view.getVisibility() == View.VISIBLE);
            if (isNewScreen) {
                view.setVisibility(View.GONE);
                return;
            }
        }
        view.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
