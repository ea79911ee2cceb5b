/*
 * A 400 ms countdown that runs the stored callback in onFinish once start() has been called. With
 * RecorderStopCallback, this clears the service's initialized flag 400 ms later. Ticks do nothing.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service;

import android.os.CountDownTimer;

public final class StopRecordingTimer extends CountDownTimer {
    public final RecorderService.ServiceCallback stopCallback;

    public StopRecordingTimer(RecorderStopCallback callback) {
        super(400L, 400L);
        this.stopCallback = callback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.stopCallback.onDone();
    }
}
