/*
 * Supplies a value for a point in a keyframe animation. getValueAt copies the segment's frames,
 * values and progress into one reused FrameInfo and passes it to getValue, which here returns the
 * stored value and can be overridden to compute one.
 */
package app.animation;

import lottie.ScalarValue;

public class KeyframeValueProvider<T> {
    public final FrameInfo<T> frame;
    public T value;

    public KeyframeValueProvider() {
        this.frame = new FrameInfo();
        this.value = null;
    }

    public KeyframeValueProvider(ScalarValue value) {
        this.frame = new FrameInfo();
        this.value = null;
        this.value = (T) value;
    }

    public T getValue(FrameInfo<T> frameInfo) {
        return this.value;
    }

    /**
     * The same FrameInfo is overwritten on every call, so a reference kept by getValue will show
     * the next call's data.
     */
    public final T getValueAt(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        this.frame.startFrame = startFrame;
        this.frame.endFrame = endFrame;
        this.frame.startValue = startValue;
        this.frame.endValue = endValue;
        this.frame.linearKeyframeProgress = linearKeyframeProgress;
        this.frame.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        this.frame.overallProgress = overallProgress;
        return this.getValue(this.frame);
    }
}
