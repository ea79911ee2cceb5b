package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared instances created once at class load. Reuse them instead of allocating one per animation.
 */
public final class AnimationInterpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final t1.b_2 fastOutSlowIn = new t1.b_2();
    public static final t1.a_2 linearOutSlowIn = new t1.a_2();
    public static final t1.c_2 fastOutLinearIn = new t1.c_2();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
