/*
 * Reads colours, drawables and dimensions from styled attribute arrays. Each lookup prefers
 * AppCompatResources by resource id and falls back to the array's own value.
 */
package app.ui.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class ThemeResourceUtils {
    public static ColorStateList getColorStateListFromArray(Context context, TypedArray typedArray, int index) {
        ColorStateList color;
        int resId;
        // The AppCompat path is used only when the attribute exists, holds a non-zero resource id,
        // and resolves to a non-null list. An inline colour literal has id 0, so it goes to the
        // fallback.
        if (typedArray.hasValue(index) && (resId = typedArray.getResourceId(index, 0)) != 0 && (color = AppCompatResources.getColorStateList(context, resId)) != null) {
            return color;
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same rule as getColorStateListFromArray, applied to a TintTypedArray.
     */
    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray typedArray, int index) {
        ColorStateList color;
        int resId;
        if (typedArray.hasValue(index) && (resId = typedArray.getResourceId(index, 0)) != 0 && (color = AppCompatResources.getColorStateList(context, resId)) != null) {
            return color;
        }
        return typedArray.getColorStateList(index);
    }

    public static Drawable getDrawableFromArray(Context context, TypedArray typedArray, int index) {
        Drawable drawable;
        int resId;
        if (typedArray.hasValue(index) && (resId = typedArray.getResourceId(index, 0)) != 0 && (drawable = AppCompatResources.getDrawable(context, resId)) != null) {
            return drawable;
        }
        return typedArray.getDrawable(index);
    }

    public static int getDimensionPixelSizeFromArray(Context context, TypedArray typedArray, int index, int size) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, meaning the value is a theme attribute reference.
        // It is resolved through the context's theme, and size is returned when the theme does not
        // set that attribute.
        if (typedArray.getValue(index, typedValue) && typedValue.type == 2) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, size);
            obtainStyledAttributes.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(index, size);
    }

    public static boolean isLargeFont(Context context) {
        // The threshold is inclusive: a fontScale of 1.3 counts as large, while 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
