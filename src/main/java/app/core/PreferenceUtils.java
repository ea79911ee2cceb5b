package app.core;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared preference write helper.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /**
     * Stores one boolean and applies it. message names the editor expression for the null check.
     */
    public static void putBoolean(SharedPreferences preferences, String message, String key, boolean value) {
        Intrinsics.checkNotNull(preferences);
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, message);
        editor.putBoolean(key, value).apply();
    }
}
