package billing2;

import android.content.SharedPreferences;

import zc.i_2;

public final class PrefsUtils {

    /**
     * Must be assigned before any method here is used.
     */
    public static android.content.SharedPreferences sharedPreferences = null;

    public static SharedPreferences.Editor getEditor() {
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        i_2.b(sharedPreferences);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        i_2.d(editor, "sharedPreferences!!.edit()");
        return editor;
    }

    /**
     * Missing keys read as false.
     */
    public static boolean getBoolean(String key) {
        SharedPreferences prefs = sharedPreferences;
        i_2.b(prefs);
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean2(String key, boolean value) {
        // apply() writes in the background and reports no failure.
        getEditor().putBoolean(key, value).apply();
    }

    public static void putInt2(int value, String key) {
        getEditor().putInt(key, value).apply();
    }
}
