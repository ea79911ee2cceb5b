/*
 * Logging helpers that prefix tags with TRuntime. and write a message only when Android reports
 * that level as loggable for that tag.
 */
package app.log;

import android.os.Build;
import android.util.Log;

public final class TRuntimeLog {
    public static void logDebug(Object arg, String tag, String format) {
        String makeTag = makeTag(tag);
        // 3 is Log.DEBUG, and String.format builds the message only after this check passes.
        if (Log.isLoggable(makeTag, 3)) {
            Log.d(makeTag, String.format(format, arg));
        }
    }

    public static void logError(String tag, String message, Exception exception) {
        String makeTag = makeTag(tag);
        if (Log.isLoggable(makeTag, 6)) {
            Log.e(makeTag, message, exception);
        }
    }

    public static String makeTag(String tag) {
        if (Build.VERSION.SDK_INT >= 26) {
            return "TRuntime.".concat(tag);
        }
        // Below API 26 tags are cut to 23 characters
        String concat = "TRuntime.".concat(tag);
        // Example: the tag JobInfoScheduler gives TRuntime.JobInfoScheduler, which is 25
        // characters and is cut to TRuntime.JobInfoSchedul.
        return concat.length() > 23 ? concat.substring(0, 23) : concat;
    }
}
