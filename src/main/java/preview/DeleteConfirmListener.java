package preview;

import android.content.DialogInterface;

import billing2.MediaFilesKt;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;

import java.io.File;

/**
 * Yes button of the preview's delete question: deletes the shown video or screenshot, rescans its
 * path so the media store drops it, and closes the preview (whose onDestroy tells the lists to
 * reload).
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    public DeleteConfirmListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreviewActivity previewActivity = this.activity;
        dialog.dismiss();
        String path = previewActivity.filePath;
        if (path != null && path.length() > 0 && new File(path).delete()) {
            MediaFilesKt.scanFile(path, previewActivity, null);
            previewActivity.showToast(previewActivity.getString(R.string.delete_success));
            previewActivity.finish();
        } else {
            previewActivity.showToast(previewActivity.getString(R.string.delete_fail));
        }
    }
}
