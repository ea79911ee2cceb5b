/*
 * Blends two packed ARGB colours for property animations. Each colour channel is converted from
 * sRGB to linear light with a 2.2 power, passed with alpha through FileNameFormatter.interpolate
 * at the given fraction, raised back by the reciprocal power and repacked into an int; evaluate
 * adapts this to TypeEvaluator.
 */
package animation;

import android.animation.TypeEvaluator;

import camera.core.FileNameFormatter;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    public static Integer interpolateArgb(float fraction, Integer start, Integer end) {
        // 提取颜色分量
        float startA = ((start >> 24) & 0xFF) / 255.0f;
        // Example: a channel of 128 is 0.502 after scaling and about 0.22 after the 2.2 power.
        float startR = (float) Math.pow(((start >> 16) & 0xFF) / 255.0f, 2.2);
        float startG = (float) Math.pow(((start >> 8) & 0xFF) / 255.0f, 2.2);
        float startB = (float) Math.pow((start & 0xFF) / 255.0f, 2.2);

        float endA = ((end >> 24) & 0xFF) / 255.0f;
        float endR = (float) Math.pow(((end >> 16) & 0xFF) / 255.0f, 2.2);
        float endG = (float) Math.pow(((end >> 8) & 0xFF) / 255.0f, 2.2);
        float endB = (float) Math.pow((end & 0xFF) / 255.0f, 2.2);

        // 计算插值
        float a = FileNameFormatter.interpolate(endA, startA, fraction, startA);
        float r = FileNameFormatter.interpolate(endR, startR, fraction, startR);
        float g = FileNameFormatter.interpolate(endG, startG, fraction, startG);
        float b = FileNameFormatter.interpolate(endB, startB, fraction, startB);

        // 转换回 sRGB 空间并合并颜色分量
        r = (float) Math.pow(r, 0.45454545454545453) * 255.0f;
        g = (float) Math.pow(g, 0.45454545454545453) * 255.0f;
        b = (float) Math.pow(b, 0.45454545454545453) * 255.0f;

        // Alpha lands in the top byte, so an opaque result is a negative int, the usual packed
        // ARGB form.
        return Math.round(a * 255.0f) << 24
                | Math.round(r) << 16
                | Math.round(g) << 8
                | Math.round(b);
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values are cast to Integer, so a non-Integer start or end throws
        // ClassCastException.
        return interpolateArgb(fraction, (Integer) startValue, (Integer) endValue);
    }
}
