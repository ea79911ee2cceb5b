package billing2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog2.OpenAppDialog;

import r2.l_2;
import r2.m_2;
import r2.q_2;

import yc.a_2;

public final class ViewAnimUtils {
    public OpenAppDialog host;

    /**
     * 400 ms decelerating fade from transparent to opaque; function1 runs once the animation ends.
     */
    public static void fadeInView(View view, a_2 function1) {
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(400L);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                function1.j();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        view.setAnimation(animationSet);
    }

    /**
     * The 200 ms transition targets only downloadLayout and is applied to constraintLayout before
     * the visibility changes.
     */
    public static void animateVisibility(boolean isDownloadLayout,
                                         LinearLayoutCompat downloadLayout, ConstraintLayout constraintLayout) {
        m_2 transition = new l_2(5);
        transition.f = 200L;
        transition.b(downloadLayout);
        q_2.a(constraintLayout, transition);
        // 0 is View.VISIBLE and 8 is View.GONE.
        int visibility = isDownloadLayout ? 0 : 8;
        downloadLayout.setVisibility(visibility);
    }

    /**
     * Hides downloadLayout over 250 ms; function1 is run from TransitionEndListener.e rather than
     * here.
     */
    public static void animateHideThenAction(LinearLayoutCompat downloadLayout,
                                             ConstraintLayout constraintLayout, a_2 function1) {
        m_2 transition = new l_2(80);
        transition.f = 250L;
        transition.b(downloadLayout);
        transition.a(new TransitionEndListener(function1));
        q_2.a(constraintLayout, transition);
        downloadLayout.setVisibility(8);
    }
}
