/*
 * Handles touches on the floating capture preview of SSTransparentActivity, and keeps all its
 * tracking state in that activity's fields. A press starts the activity's press timer and records
 * the raw x. Moves slide the preview left by the accumulated drag. A release either slides the
 * preview out or, for a short undragged tap, opens the captured file. Video files open in a
 * landscape or portrait player, chosen by a saved preference or else by the video's own
 * dimensions; any other file opens the screenshot preview. Every event is consumed.
 */
package app.capture;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.ResetDelayTimer;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.ResetFlagHandler;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.SSTransparentActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.OverlayLayoutBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import billing2.MediaFilesKt;
import billing2.PrefsUtils;
import billing2.ViewAnimUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state of its own: the press timer, last touch x, drag offset and click flag are all
 * fields of the activity passed in, so the activity's own code sees the same values.
 */
public final class BubbleTouchListener implements View.OnTouchListener {
    public final SSTransparentActivity activity;

    public BubbleTouchListener(SSTransparentActivity sSTransparentActivity) {
        this.activity = sSTransparentActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Raw screen x is used rather than view-relative x, because the preview itself moves
        // during a drag and view-relative coordinates would shift with it.
        int i = (int) motionEvent.getRawX();
        // Action 0 is MotionEvent.ACTION_DOWN: a fresh timer replaces any earlier one, and the
        // drag reference point is reset to the touch position.
        if (motionEvent.getAction() == 0) {
            // a press held past this timer no longer counts as a tap
            activity.pressTimer = new ResetDelayTimer(new ResetFlagHandler(activity));
            CountDownTimer countDownTimer3 = activity.pressTimer;
            countDownTimer3.start();
            activity.lastTouchX = i;
        } else if (motionEvent.getAction() == 1) {
            // Action 1 is ACTION_UP, and it relies on a preceding down having set the timer; an up
            // with no timer fails the null check and throws.
            CountDownTimer countDownTimer4 = activity.pressTimer;
            Intrinsics.checkNotNull(countDownTimer4);
            countDownTimer4.cancel();
            activity.pressTimer = null;
            // A release counts as a tap only while the click flag is still set, the preview has
            // moved at most 5 px and the last x is non-negative. Otherwise the flag is re-armed
            // for the next press and the preview slides away, for example after a 40 px drag.
            if (!activity.clickEnabled || activity.dragOffset > 5 || activity.lastTouchX < 0) {
                activity.clickEnabled = true;
                activity.slideOutPreview();
                return true;
            } else {
                // filePath is the full path that is opened below, while fileName is only tested
                // for the video extension.
                String str = activity.filePath;
                if (!activity.isFinishing()) {
                    String str2 = activity.fileName;
                    Intrinsics.checkNotNull(str2);
                    String string = activity.getResources().getString(R.string.extension_video);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.extension_video)");
                    if (str2.endsWith(string)) {
                        boolean e = activity.getPermissionHelper().hasStoragePermission(activity);
                        // Videos open when storage permission is held, or on API level 34 and
                        // later regardless of it; otherwise only a long toast is shown before the
                        // shared finish below.
                        if (e || Build.VERSION.SDK_INT >= 34) {
                            if (new File(str).exists()) {
                                activity.getMediaFileHelper().getClass();
                                String fileNameWithoutExtension = MediaFilesKt.fileNameWithoutExtension(str);
                                SharedPreferences preferences = PrefsUtils.preferences;
                                Intrinsics.checkNotNull(preferences);
                                // A saved orientation preference overrides detection. The exact,
                                // case-sensitive value LAND_SCAPE opens the landscape player and
                                // PORTRAIT the portrait one; a missing or any other value falls
                                // through to reading the file's metadata.
                                if (StringsKt.equals(preferences.getString("PREFS_ORIENTATION_PREVIEW", ""), "LAND_SCAPE", false)) {
                                    Intent intent = new Intent(activity, ViewVideoVideoLandscapeActivity.class);
                                    intent.putExtra("EXTRA_FROM_PREVIEW", false);
                                    intent.putExtra("EXTRA_SHOW_RATE", false);
                                    intent.putExtra("EXTRA_PREVIEW_NAME", fileNameWithoutExtension);
                                    intent.putExtra("EXTRA_URL_VIDEO", str);
                                    intent.putExtra("EXTRA_OPEN_VIDEO_WINDOW", true);
                                    intent.putExtra("EXTRA_IS_OUTSIDE", false);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    SharedPreferences preferences2 = PrefsUtils.preferences;
                                    Intrinsics.checkNotNull(preferences2);
                                    if (StringsKt.equals(preferences2.getString("PREFS_ORIENTATION_PREVIEW", ""), "PORTRAIT", false)) {
                                        Intent intent2 = new Intent(activity, ViewVideoVideoPortraitActivity.class);
                                        intent2.putExtra("EXTRA_FROM_PREVIEW", false);
                                        intent2.putExtra("EXTRA_SHOW_RATE", false);
                                        intent2.putExtra("EXTRA_PREVIEW_NAME", fileNameWithoutExtension);
                                        intent2.putExtra("EXTRA_URL_VIDEO", str);
                                        intent2.putExtra("EXTRA_OPEN_VIDEO_WINDOW", true);
                                        intent2.putExtra("EXTRA_IS_OUTSIDE", false);
                                        activity.startActivity(intent2);
                                        activity.finish();
                                    } else {
                                        ((ViewAnimUtils) activity.viewAnimUtils.getValue()).getClass();
                                        MediaMetadataRetriever mediaMetadataRetriever = null;
                                        FileInputStream fileInputStream = null;
                                        boolean isPortrait = false;
                                        boolean opened = false;
                                        // The file is opened through a stream so the retriever
                                        // reads it by descriptor. The catch releases both, since a
                                        // failure can happen after either was created.
                                        try {
                                            fileInputStream = new FileInputStream(str);
                                            mediaMetadataRetriever = new MediaMetadataRetriever();
                                            mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                                            // video height and width
                                            String extractMetadata = mediaMetadataRetriever.extractMetadata(19);
                                            String extractMetadata2 = mediaMetadataRetriever.extractMetadata(18);
                                            // A missing value becomes -1; a non-numeric one throws
                                            // and is handled like any other failure, leaving
                                            // opened false.
                                            int intValue = extractMetadata != null ? Integer.parseInt(extractMetadata) : -1;
                                            int intValue2 = extractMetadata2 != null ? Integer.parseInt(extractMetadata2) : -1;
                                            mediaMetadataRetriever.release();
                                            fileInputStream.close();
                                            // Taller-or-square counts as portrait: height 1920
                                            // with width 1080 gives portrait, height 720 with
                                            // width 1280 gives landscape, and if both are missing,
                                            // -1 >= -1 also picks portrait.
                                            isPortrait = intValue >= intValue2;
                                            opened = true;
                                        } catch(Exception e2) {
                                            if (mediaMetadataRetriever != null) {
                                                try { mediaMetadataRetriever.release(); } catch (IOException e4) { e4.printStackTrace(); }
                                            }
                                            if (fileInputStream != null) {
                                                try {
                                                    fileInputStream.close();
                                                } catch(IOException e3) {
                                                    e3.printStackTrace();
                                                }
                                            }
                                            Log.e("TAG", "arrangeScreenshotList: " + Log.getStackTraceString(e2));
                                            FirebaseCrashlytics.getInstance().recordException(e2);
                                        }
                                        // The detected player gets the same extras as the
                                        // preference branches but is started without an immediate
                                        // finish; the shared finish after the branches closes the
                                        // activity.
                                        if (opened) {
                                            Intent intent;
                                            if (isPortrait) {
                                                intent = new Intent(activity, ViewVideoVideoPortraitActivity.class);
                                            } else {
                                                intent = new Intent(activity, ViewVideoVideoLandscapeActivity.class);
                                            }
                                            intent.putExtra("EXTRA_FROM_PREVIEW", false);
                                            intent.putExtra("EXTRA_PREVIEW_NAME", fileNameWithoutExtension);
                                            intent.putExtra("EXTRA_SHOW_RATE", false);
                                            intent.putExtra("EXTRA_URL_VIDEO", str);
                                            intent.putExtra("EXTRA_IS_OUTSIDE", false);
                                            intent.putExtra("EXTRA_OPEN_VIDEO_WINDOW", true);
                                            activity.startActivity(intent);
                                        }
                                        // A failed read shows an error toast instead of opening a
                                        // player, unless the activity is already finishing.
                                        if (!opened && !activity.isFinishing()) {
                                            Toast.makeText(activity, activity.getString(R.string.title_dialog_video_edit_error), 0).show();
                                        }
                                    }
                                }
                            } else if (!activity.isFinishing()) {
                                Toast.makeText(activity, activity.getString(R.string.title_dialog_video_edit_error), 0).show();
                            }
                        } else {
                            Toast.makeText(activity, R.string.permission_storage_granted, 1).show();
                        }
                    } else {
                        // Anything without the video extension is treated as a screenshot; flag
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                        Intent intent3 = new Intent(activity, PreviewScreenshotActivity.class);
                        intent3.setFlags(268435456);
                        intent3.putExtra("EXTRA_PATH_SCREENSHOT", str);
                        activity.startActivity(intent3);
                    }
                    // Every tap path ends here, including the permission and error toasts: the
                    // activity closes, and the zero resource ids disable the transition
                    // animations.
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        } else if (motionEvent.getAction() == 2) {
            // drag the preview sideways
            int i2 = activity.dragOffset + (activity.lastTouchX - i);
            // A total that would be zero or negative is ignored, so the preview never goes right
            // of its starting x. The reference x is still updated, so the next move is measured
            // from here.
            if (i2 > 0) {
                activity.dragOffset = i2;
                ((OverlayLayoutBinding) activity.getBinding()).previewView.animate().x((float) (activity.previewStartX - activity.dragOffset)).setDuration(0).start();
            }
            activity.lastTouchX = i;
        }
        // Returning true for every event keeps the following moves and the release coming to this
        // listener.
        return true;
    }
}
