/*
 * Adapter that applyFontIfAvailable uses for an asynchronously loaded font. On success it first
 * applies the typeface to the stored paint, through the same configuration adjustment, fake
 * styling, size and spacing as the synchronous path, then forwards to the wrapped callback. On
 * failure it only forwards the reason, so the paint keeps the fallback face it already has.
 */
package app.ui.textstyle;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextAppearanceCallback extends android.support.v4.media.a_2 {
    public final TextAppearance parent;
    public final android.support.v4.media.a_2 callback;
    public final TextPaint paint;
    public final Context context;

    public TextAppearanceCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, android.support.v4.media.a_2 callback) {
        this.parent = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override
    public final void q(int reason) {
        this.callback.q(reason);
    }

    @Override
    public final void u(Typeface tf, boolean fontResolvedSynchronously) {
        this.parent.applyTypeface(this.context, this.paint, tf);
        this.callback.u(tf, fontResolvedSynchronously);
    }
}
