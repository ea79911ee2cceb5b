/*
 * Holds the screen passed in at construction and finishes it from onDismiss, which the dialog
 * calls once per dismissal, whichever button, if any, closed it.
 */
package permission;

import android.content.DialogInterface;

import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestAudioActivity;

/**
 * Closing the second microphone dialog in any way ends RequestAudioActivity.
 */
public final class AudioDialogDismissListener implements DialogInterface.OnDismissListener {
    public final RequestAudioActivity activity;

    public AudioDialogDismissListener(RequestAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
