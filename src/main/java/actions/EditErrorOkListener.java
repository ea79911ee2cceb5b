package actions;

import android.content.DialogInterface;

import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;

/**
 * OK button of the preview's edit-error alert: closes the alert and leaves the preview open.
 */
public final class EditErrorOkListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    public EditErrorOkListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
