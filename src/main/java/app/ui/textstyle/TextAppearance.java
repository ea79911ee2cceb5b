/*
 * Reads text-appearance style attributes once, then applies them to a TextPaint. The typeface
 * comes from a chain: a synchronous load of the font resource, then the family name, then a
 * generic face picked by typefaceIndex, and finally an asynchronous load that reports through a
 * callback. font and fontLoaded are shared state, and once fontLoaded is true, loadFont returns
 * the cached font.
 */
package app.ui.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import fonts.FontResources;
import styleables.ViewBindings;

public final class TextAppearance {
    public final String fontFamily;
    /**
     * Every path of loadFont and loadFontAsync sets this, failures included, after which loadFont
     * returns font without loading.
     */
    public boolean fontLoaded = false;
    public final int textStyle;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float shadowDx;
    public Typeface font;
    public final float shadowDy;
    public final float letterSpacing;
    public final int typefaceIndex;
    public final int fontResId;
    public final ColorStateList shadowColor;
    public float textSize;
    public ColorStateList textColor;

    public TextAppearance(Context context, int resId) {
        // Indices are positions in ViewBindings.TEXT_APPEARANCE. An absent attribute gives
        // textSize 0 and typefaceIndex 1.
        TypedArray a = context.obtainStyledAttributes(resId, ViewBindings.TEXT_APPEARANCE);
        this.textSize = a.getDimension(0, 0.0f);
        this.textColor = ThemeResourceUtils.getColorStateListFromArray(context, a, 3);
        ThemeResourceUtils.getColorStateListFromArray(context, a, 4);
        ThemeResourceUtils.getColorStateListFromArray(context, a, 5);
        this.textStyle = a.getInt(2, 0);
        this.typefaceIndex = a.getInt(1, 1);
        // Use the attribute at index 12 when set, otherwise the one at index 10.
        int fontFamilyId = a.hasValue(12) ? 12 : 10;
        this.fontResId = a.getResourceId(fontFamilyId, 0);
        this.fontFamily = a.getString(fontFamilyId);
        a.getBoolean(14, false);
        this.shadowColor = ThemeResourceUtils.getColorStateListFromArray(context, a, 6);
        this.shadowDx = a.getFloat(7, 0.0f);
        this.shadowDy = a.getFloat(8, 0.0f);
        this.shadowRadius = a.getFloat(9, 0.0f);
        // The first array is recycled before the second is obtained, because letter spacing comes
        // from a separate styleable.
        a.recycle();
        TypedArray b = context.obtainStyledAttributes(resId, ViewBindings.LETTER_SPACING);
        // Records whether the style set a value at all, so applyTypeface leaves the paint's
        // spacing alone rather than forcing 0.
        this.hasLetterSpacing = b.hasValue(0);
        this.letterSpacing = b.getFloat(0, 0.0f);
        b.recycle();
    }

    public final void resolveTypeface() {
        Typeface tfToUse;
        tfToUse = this.font;
        int style = this.textStyle;
        if (tfToUse == null) {
            String family = this.fontFamily;
            if (family != null) {
                this.font = Typeface.create(family, style);
            }
        }
        // Fallback by typefaceIndex: 1 gives sans serif, 2 serif, 3 monospace, and anything else
        // the default face. textStyle is then applied, so for example index 2 with style 1 gives a
        // bold serif.
        if (this.font == null) {
            switch (this.typefaceIndex) {
                case 1:
                    this.font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.font = Typeface.SERIF;
                    break;
                case 3:
                    this.font = Typeface.MONOSPACE;
                    break;
                default:
                    this.font = Typeface.DEFAULT;
                    break;
            }
            this.font = Typeface.create(this.font, style);
        }
    }

    public final Typeface loadFont(Context context) {
        if (this.fontLoaded) {
            return this.font;
        }
        // A restricted context skips loading, and font is then filled by resolveTypeface below.
        if (!context.isRestricted()) {
            try {
                int i = this.fontResId;
                ThreadLocal<TypedValue> threadLocal = FontResources.tempValue;
                Typeface result = context.isRestricted() ? null : FontResources.loadFont(context, i, new TypedValue(), 0, null, false, false);
                this.font = result;
                if (result != null) {
                    this.font = Typeface.create(result, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            } catch (Exception e2) {
                // Missing or unsupported font resources are dropped silently and only other
                // exceptions are logged; either way the fallback below still runs.
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
            }
        }
        // resolveTypeface only fills font when nothing was loaded, so a font loaded above is kept.
        resolveTypeface();
        this.fontLoaded = true;
        return this.font;
    }

    public final void loadFontAsync(Context context, final android.support.v4.media.a_2 callback) {
        if (isFontAvailable(context)) {
            loadFont(context);
        } else {
            resolveTypeface();
        }
        // A zero resource id means there is nothing to load, so the current font is final.
        if (this.fontResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.u(this.font, true);
            return;
        }
        try {
            ThreadLocal<TypedValue> threadLocal = FontResources.tempValue;
            FontResources.FontCallback fontCallback = new FontResources.FontCallback() {
                @Override
                public final void onRetrieved(final Typeface typeface) {
                    // The loaded face is restyled with textStyle before caching, the same as
                    // loadFont does.
                    Typeface create = Typeface.create(typeface, TextAppearance.this.textStyle);
                    TextAppearance.this.font = create;
                    TextAppearance.this.fontLoaded = true;
                    callback.u(create, false);
                }

                @Override
                public final void onFailed(final int reason) {
                    // On failure font keeps the fallback set at the top of this method, and
                    // marking it loaded stops later loads.
                    TextAppearance.this.fontLoaded = true;
                    callback.q(reason);
                }
            };
            if (context.isRestricted()) {
                // A restricted context reports failure through the same callback instead of
                // loading.
                fontCallback.notifyFailure(-4);
            } else {
                FontResources.loadFont(context, this.fontResId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // Errors while starting the load also end the request. A missing resource reports 1,
            // and anything else is logged and reports -3.
            this.fontLoaded = true;
            callback.q(1);
        } catch (Exception e2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
            this.fontLoaded = true;
            callback.q(-3);
        }
    }

    public final boolean isFontAvailable(Context context) {
        Typeface typeface = null;
        int i = this.fontResId;
        if (i != 0) {
            ThreadLocal<TypedValue> threadLocal = FontResources.tempValue;
            // Called with no callback, and any non-null result counts as available. A zero id is
            // reported unavailable without a lookup.
            typeface = context.isRestricted() ? null : FontResources.loadFont(context, i, new TypedValue(), 0, null, false, true);
        }
        return typeface != null;
    }

    public final void applyToPaint(Context context, TextPaint paint, android.support.v4.media.a_2 callback) {
        applyFontIfAvailable(context, paint, callback);
        int color;
        ColorStateList colorStates = this.textColor;
        if (colorStates != null) {
            color = colorStates.getColorForState(paint.drawableState, colorStates.getDefaultColor());
        } else {
            // -16777216 is 0xFF000000, opaque black, used when the style set no text colour.
            color = -16777216;
        }
        paint.setColor(color);
        int color2 = 0;
        ColorStateList shadowColorStates = this.shadowColor;
        if (shadowColorStates != null) {
            color2 = shadowColorStates.getColorForState(paint.drawableState, shadowColorStates.getDefaultColor());
        }
        // Both colour lists are resolved against the paint's drawableState. With no shadow colour
        // the shadow colour is 0.
        paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, color2);
    }

    public final void applyFontIfAvailable(Context context, TextPaint paint, android.support.v4.media.a_2 callback) {
        if (isFontAvailable(context)) {
            Typeface font = loadFont(context);
            applyTypeface(context, paint, font);
        } else {
            // The fallback face goes on the paint at once so text can draw now.
            // TextAppearanceCallback applies the asynchronous result to the same paint when it
            // arrives.
            resolveTypeface();
            applyTypeface(context, paint, this.font);
            loadFontAsync(context, new TextAppearanceCallback(this, context, paint, callback));
        }
    }

    public final void applyTypeface(Context context, TextPaint tp, Typeface typeface) {
        Typeface fontFor = TypefaceUtils.adjustForConfiguration(context.getResources().getConfiguration(), typeface);
        if (fontFor != null) {
            typeface = fontFor;
        }
        tp.setTypeface(typeface);
        // fakeStyle holds the requested style bits that the face lacks. For example, textStyle 3
        // on a bold face gives ~1 & 3 = 2, so bold stays real and italic is faked with a -0.25
        // skew.
        int fakeStyle = (~typeface.getStyle()) & this.textStyle;
        boolean fakeBold = (fakeStyle & 1) != 0;
        tp.setFakeBoldText(fakeBold);
        float skew = (fakeStyle & 2) != 0 ? -0.25f : 0.0f;
        tp.setTextSkewX(skew);
        tp.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            tp.setLetterSpacing(this.letterSpacing);
        }
    }
}
