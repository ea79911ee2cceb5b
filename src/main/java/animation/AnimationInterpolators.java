/*
 * Holds one shared instance of each of five Android interpolators, so animations can reuse them
 * instead of allocating their own; each field is static, final and never reassigned.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class AnimationInterpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowIn = new FastOutSlowInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearIn = new FastOutLinearInInterpolator();
    /**
     * Built with the default factor, so it eases out with the standard curve strength.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
