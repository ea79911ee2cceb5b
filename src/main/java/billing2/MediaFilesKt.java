/*
 * Static helpers for video files and device storage. They cover deleting a MediaStore item (with
 * the user confirmation prompt on API 30 and later), looking up or marking MediaStore video IDs by
 * file path in shared preferences, and reporting free and total external storage. They also trim
 * file names, test paths for punctuation, start a media scan and share a file through a
 * FileProvider. markVideoAsSaved and findVideoIdByPath run the same _data LIKE query, so both see
 * the same matching rows. The instance getters at the end wrap the static storage helpers for
 * callers that hold an instance.
 */
package billing2;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.base.BaseActivity;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import androidx.core.app.ShareCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaFilesKt {

    /**
     * The outcome is reported through callback rather than a return value. Each path that does not
     * throw passes it true or false.
     */
    public static void deleteVideo(Uri uri, AppCompatActivity activity, Function1 callback) throws IntentSender.SendIntentException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // ContentResolver.delete returns a row count. Only -1 is treated as failure, so a
            // count of 0 also reports true.
            if (activity.getContentResolver().delete(uri, null, null) != -1) {
                callback.invoke(Boolean.TRUE);
            } else {
                callback.invoke(Boolean.FALSE);
            }
        } catch (Exception e) {
            // On API 30 and later, a RecoverableSecurityException means the app may not delete the
            // item without the user's consent. MediaStore.createDeleteRequest builds the system
            // prompt that asks for it.
            if (Build.VERSION.SDK_INT >= 30) {
                if (e instanceof RecoverableSecurityException) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    Uri[] uris = {uri};
                    ArrayList<Uri> uriList = new ArrayList<>(1);
                    uriList.add(uris[0]);
                    PendingIntent deleteRequest = MediaStore.createDeleteRequest(contentResolver, uriList);
                    // Request code 1002 is the code the activity's result handler receives when
                    // the prompt closes. True is reported as soon as the prompt is launched,
                    // before the user answers.
                    activity.startIntentSenderForResult(deleteRequest.getIntentSender(), 1002, null, 0, 0, 0, null);
                    callback.invoke(Boolean.TRUE);
                    return;
                } else {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
            }
            callback.invoke(Boolean.FALSE);
        }
    }

    public static String formatSizeGb(double d) {
        // The pattern gives at most one fraction digit and no forced zeros. For example, 12.34
        // gives "12.3", 3.0 gives "3", and 123.46 keeps its whole integer part as "123.5".
        String format = new DecimalFormat("##.#").format(d);
        Intrinsics.checkNotNullExpressionValue(format, "DecimalFormat(\"##.#\").format(sizeGb)");
        return format;
    }

    public static float availableSpaceGb() {
        float f;
        // Without mounted external storage the result is 0 instead of a StatFs call.
        if (Intrinsics.areEqual("mounted", Environment.getExternalStorageState())) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Available bytes are divided by 1024^3 (1.0737418E9f). For example, 8,589,934,592
            // free bytes give 8.0.
            f = ((float) (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong())) / 1.0737418E9f;
        } else {
            f = 0.0f;
        }
        return f;
    }

    public static void markVideoAsSaved(Context context, String filePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Cursor cursor = null;
        try {
            // The raw path is bound to _data LIKE ?, so it matches that exact path, except that
            // any % or _ in the path acts as a LIKE wildcard. One path can therefore match several
            // rows.
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_display_name", "_id"}, "_data LIKE ?", new String[]{filePath},  null);
            if (cursor != null && cursor.getCount() > 0) {
                // Every matching row is marked, each under a key made from its own _id.
                while (cursor.moveToNext()) {
                    long videoId = cursor.getLong(cursor.getColumnIndex("_id"));
                    String key = "" + videoId;
                    SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                    // A null PrefsUtils.sharedPreferences makes checkNotNull throw. The catch
                    // below absorbs it, so nothing is stored.
                    Intrinsics.checkNotNull(sharedPreferences);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences!!.edit()");
                    editor.putBoolean(key, true).apply();
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable error) {
            // Failures are wrapped and discarded, and the method returns normally. The finally
            // block still closes the cursor.
            ResultKt.createFailure(error);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String findVideoIdByPath(Context context, String filePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // Rows are sorted newest first, so when several rows match, the _id of the most recently
        // modified one is returned. Unlike in markVideoAsSaved, an exception thrown by query is
        // not caught here.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_display_name", "_id"}, "_data LIKE ?", new String[]{filePath}, "date_modified DESC");
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToNext()) {
                long videoId = cursor.getLong(cursor.getColumnIndex("_id"));
                cursor.close();
                return "" + videoId;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // "0" is returned when the cursor is null or has no rows.
        return "0";
    }

    public static String fileNameWithoutExtension(String path) {
        String baseName;
        String fileName;
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            // Only the last slash and the last dot count. For example, "/a/b/clip.v2.mp4" gives
            // "clip.v2", "clip" stays "clip", and ".nomedia" gives an empty string because its
            // only dot is at index 0.
            int slashIndex = path.lastIndexOf("/");
            if (slashIndex == -1) {
                fileName = path;
            } else {
                fileName = path.substring(slashIndex + 1);
                Intrinsics.checkNotNullExpressionValue(fileName, "this as java.lang.String).substring(startIndex)");
            }
            int dotIndex = fileName.lastIndexOf('.');
            if (dotIndex == -1) {
                baseName = fileName;
            } else {
                baseName = fileName.substring(0, dotIndex);
                Intrinsics.checkNotNullExpressionValue(baseName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            return baseName;
        } catch (Exception e) {
            // The fallback records the exception in Crashlytics and returns the file name with its
            // extension kept.
            FirebaseCrashlytics.getInstance().recordException(e);
            String name = new File(path).getName();
            Intrinsics.checkNotNullExpressionValue(name, "{\n            FirebaseCr\u2026File(path).name\n        }");
            return name;
        }
    }

    public static float totalSpaceGb() {
        float f;
        if (Intrinsics.areEqual("mounted", Environment.getExternalStorageState())) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            f = ((float) (statFs.getBlockCountLong() * statFs.getBlockSizeLong())) / 1.0737418E9f;
        } else {
            f = 0.0f;
        }
        return f;
    }

    public static boolean hasSpecialChars(String videoPath) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        // Twenty punctuation characters are tested. Letters, digits, spaces, dots, hyphens and
        // underscores pass, so "/videos/my clip_1.mp4" gives false and "/videos/clip(1).mp4" gives
        // true.
        return videoPath.contains("!") || videoPath.contains("@") || videoPath.contains("#") || videoPath.contains("$") || videoPath.contains("%") || videoPath.contains("^") || videoPath.contains("&") || videoPath.contains("*") || videoPath.contains("(") || videoPath.contains(")") || videoPath.contains("|") || videoPath.contains("<") || videoPath.contains(">") || videoPath.contains("?") || videoPath.contains(";") || videoPath.contains("[") || videoPath.contains("]") || videoPath.contains("{") || videoPath.contains("}") || videoPath.contains(",");
    }

    public static boolean hasLowStorage() {
        float f;
        if (Intrinsics.areEqual("mounted", Environment.getExternalStorageState())) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Dividing by 1024^2 gives free MiB. The result is true below 100 MiB, and also when
            // storage is not mounted, because f is then 0.
            f = ((float) (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong())) / 1048576.0f;
        } else {
            f = 0.0f;
        }
        return f < 100.0f;
    }

    public static void scanFile(String videoRenderPath, Context context, Function1 callback) {
        Intrinsics.checkNotNullParameter(videoRenderPath, "videoRenderPath");
        // With no context the scan is skipped, and a non-null callback is called at once with null
        // in place of a scan result.
        if (context != null) {
            MediaScannerConnection.scanFile(context, new String[]{videoRenderPath}, null, new MediaScanListener(callback));
        } else if (callback != null) {
            callback.invoke(null);
        }
    }

    public static void shareVideo(BaseActivity baseActivity, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // The authority string must match a FileProvider declared for the app. getUriForFile turns
        // the file path into a content URI for the share intent.
        Uri uri = FileProvider.getUriForFile(baseActivity, "com.obrinex.videorecorder.screenrecorder.lite.provider", new File(path));
        ShareCompat.IntentBuilder shareIntentBuilder = new ShareCompat.IntentBuilder(baseActivity);
        shareIntentBuilder.addStream(uri);
        shareIntentBuilder.setType(path.endsWith(baseActivity.getString(R.string.extension_video)) ? "video/*" : "image/*");
        shareIntentBuilder.setChooserTitle(baseActivity.getString(R.string.share_to));
        shareIntentBuilder.startChooser();
    }

    /**
     * A path with any of hasSpecialChars' characters is copied into app storage before it is
     * opened.
     */
    public static boolean needsLocalCopy(String videoPath) {
        return hasSpecialChars(videoPath);
    }

    /**
     * The key markVideoAsSaved stores for this video: its _id, as findVideoIdByPath gives it.
     */
    public static String getPreferenceKey(Context context, String filePath) {
        return findVideoIdByPath(context, filePath);
    }

    /**
     * Free and total space in GB and their text, as the main screen's storage bar reads them.
     */
    public final float getFreeSpace() {
        return availableSpaceGb();
    }

    public final float getTotalSpace() {
        return totalSpaceGb();
    }

    public final String formatSize(float gb) {
        return formatSizeGb(gb);
    }
}
