/*
 * Handles the screenshot viewer's delete confirmation as a Kotlin no-argument function. invoke
 * reads the viewer's imagePath and takes the success branch only when the path is non-empty and
 * File.delete returns true. That branch rescans the path, stores PREFS_DELETE_IMAGE as true, posts
 * a LoadingEvent, shows the success toast and finishes the viewer. Any other case shows the
 * failure toast and leaves the viewer open.
 */
package screenshot;

import app.core.PreferenceUtils;

import billing2.MediaFilesKt;
import billing2.PrefsUtils;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;

import dataevent.LoadingEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The screenshot viewer's delete confirmation: deletes the shown screenshot, rescans its path so
 * the media store drops it, tells the screenshot list to reload and closes the viewer.
 */
public final class DeleteScreenshotAction extends Lambda implements Function0 {
    public final PreviewScreenshotActivity activity;

    public DeleteScreenshotAction(PreviewScreenshotActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        PreviewScreenshotActivity screenshotActivity = this.activity;
        String path = screenshotActivity.imagePath;
        // A null path stops at the first check, so File is never built from null. A failed delete,
        // such as a file already gone, also falls to the failure toast.
        if (path != null && path.length() > 0 && new File(path).delete()) {
            MediaFilesKt.scanFile(path, screenshotActivity, null);
            PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_DELETE_IMAGE", true);
            EventBus.getDefault().post(new LoadingEvent(false, true));
            screenshotActivity.showToast(screenshotActivity.getString(R.string.delete_success));
            screenshotActivity.finish();
        } else {
            screenshotActivity.showToast(screenshotActivity.getString(R.string.delete_fail));
        }
        // Unit is what a Kotlin Function0 caller expects back.
        return Unit.INSTANCE;
    }
}
