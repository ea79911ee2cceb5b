/*
 * Holds one animation segment: a start and end value, the frames where it begins and ends, and
 * optional easing. getStartProgress and getEndProgress turn those frames into fractions of the
 * owning composition's frame range. Each result is computed once and cached in a field, and
 * getEndProgress builds on getStartProgress. Without a composition, the keyframe covers the whole
 * range from 0 to 1, and isLinear reports whether any easing is set.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final LottieComposition composition;
    public T endValue;
    // Float.MIN_VALUE marks a progress value that has not been computed yet.
    public float endProgress = Float.MIN_VALUE;
    public float endValueFloat = -3987645.8F;
    public Float endFrame;
    public int endValueInt = 784923401;
    public PointF endPoint;
    public float startProgress = Float.MIN_VALUE;
    public float startValueFloat = -3987645.8F;
    public final float startFrame;
    public final T startValue;
    public int startValueInt = 784923401;
    public final Interpolator interpolator;
    public PointF startPoint;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Point variant, where xInterpolator and yInterpolator let the two axes ease separately
     * alongside the shared interpolator.
     */
    public Keyframe(LottieComposition composition, PointF startValue, PointF endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: start and end share one value and there is no composition or easing, so
     * progress always resolves to 0 and 1 whatever the frames hold.
     */
    public Keyframe(T value) {
        this.startPoint = null;
        this.endPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Leaves interpolator and endFrame null, so getEndProgress yields 1, and isLinear is false
     * whenever either axis interpolator is set.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0F;
        }
        // The result is getStartProgress plus this segment's share of the composition's frame
        // span; for example, composition frames 0 to 60 with startFrame 15 and endFrame 30 give
        // 0.25 + 15/60 = 0.5.
        if (this.endProgress == Float.MIN_VALUE) {
            // A missing end frame means the segment runs to the end of the composition.
            if (this.endFrame == null) {
                this.endProgress = 1.0F;
            } else {
                this.endProgress = this.getStartProgress() + (this.endFrame - this.startFrame) / (this.composition.getEndFrame() - this.composition.getStartFrame());
            }
        }

        return this.endProgress;
    }

    public final float getStartProgress() {
        if (this.composition == null) {
            return 0.0F;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            float compositionStartFrame = this.composition.getStartFrame();
            // This is the offset of startFrame within the composition, scaled to 0..1; frames 0 to
            // 60 with startFrame 15 give 15/60 = 0.25.
            this.startProgress = (this.startFrame - compositionStartFrame) / (this.composition.getEndFrame() - compositionStartFrame);
        }

        return this.startProgress;
    }

    public final boolean isLinear() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
