/*
 * On a MediaRecorder error, clears the owning controller's recording flag and logs. The error
 * codes are ignored and the recorder is not released.
 */
package app.service.overlay;

import android.media.MediaRecorder;
import android.util.Log;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final ScreenRecordController owner;

    public RecorderErrorListener(ScreenRecordController screenRecordController) {
        owner = screenRecordController;
    }

    @Override
    public final void onError(MediaRecorder mediaRecorder, int i, int i2) {
        ScreenRecordController screenRecordController = this.owner;
        screenRecordController.recording = false;
        Log.e("TAG", "errorListenerMediaRcd: ");
    }
}
