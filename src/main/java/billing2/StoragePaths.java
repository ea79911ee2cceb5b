/*
 * Builds the app's storage paths as strings. The video and screenshot folders sit under the public
 * DCIM directory, each nested in a folder named by a string resource. The microphone file sits in
 * the app's private files directory. No directory is created here.
 */
package billing2;

import android.content.Context;
import android.os.Environment;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePaths {

    public static String getVideoFolderPath(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        String freeName = context.getResources().getString(R.string.app_name_create);
        // The result is DCIM/<app_name_create>/<video_folder_new>, with both names read from
        // resources.
        path = path + '/' + freeName;
        String name = context.getResources().getString(R.string.video_folder_new);
        return path + '/' + name;
    }

    public static String getScreenshotFolderPath(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        String freeName = context.getResources().getString(R.string.app_name_create);
        path = path + '/' + freeName;
        String name = context.getResources().getString(R.string.screenshot_folder_new);
        return path + '/' + name;
    }

    public static String getMicFilePath(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The file name is fixed, so every call names the same file.
        return context.getFilesDir().toString() + "/mic.mp4";
    }

    /**
     * Instance form of getScreenshotFolderPath, for callers that hold a StoragePaths.
     */
    public String getScreenShotFolderPath(Context context) {
        return getScreenshotFolderPath(context);
    }
}
