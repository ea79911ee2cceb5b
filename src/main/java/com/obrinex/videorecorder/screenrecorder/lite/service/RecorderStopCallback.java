/*
 * Callback whose onDone clears the recorder service's initialized flag. StopRecordingTimer calls
 * it when its countdown ends.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service;

public final class RecorderStopCallback implements RecorderService.ServiceCallback {

    public final RecorderService recorderService;

    public RecorderStopCallback(RecorderService service) {
        this.recorderService = service;
    }

    @Override
    public final void onDone() {
        this.recorderService.initialized = false;
    }
}
