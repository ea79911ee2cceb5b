/*
 * Gives static access to one SharedPreferences file, which init opens and the typed helpers then
 * read and write. init must run before any other method. Each of the others asserts that the
 * shared field is non-null and throws NullPointerException if it is not. Several methods are
 * alternate names or argument orders that end in the same calls.
 */
package billing2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsUtils {

    public static android.content.SharedPreferences sharedPreferences = null;

    /**
     * The same preferences as sharedPreferences; init assigns both.
     */
    public static SharedPreferences preferences = null;

    public static void init(Context context) {
        // The file name packageName + "_preferences" is the one Android's PreferenceManager uses
        // for its default preferences, so both see the same values.
        sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
    }

    public static SharedPreferences.Editor getEditor() {
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        Intrinsics.checkNotNull(sharedPreferences);
        // A new editor on every call. Each put helper commits its single value with apply(), which
        // updates memory at once and writes to disk in the background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences!!.edit()");
        return editor;
    }

    public static boolean getBoolean(String key) {
        SharedPreferences prefs = sharedPreferences;
        Intrinsics.checkNotNull(prefs);
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public static void putInt2(int value, String key) {
        getEditor().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences prefs = sharedPreferences;
        Intrinsics.checkNotNull(prefs);
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences prefs = sharedPreferences;
        Intrinsics.checkNotNull(prefs);
        return prefs.getLong(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        putInt2(value, key);
    }

    public static void putLong(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    /**
     * putInt2 under the name and argument order (value, key) that some callers use.
     */
    public static void putInt(int value, String key) {
        putInt2(value, key);
    }

    /**
     * The same editor as getEditor.
     */
    public static SharedPreferences.Editor editor() {
        return getEditor();
    }
}
