/*
 * Overlay popup whose single button, wired through PopUpMicroBusyView_ViewBinding, closes the
 * popup and asks the recorder service to start or stop recording with recordTimeMillis cleared.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.content.Context;
import android.view.WindowManager;

import butterknife.OnClick;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import app.recorder.overlay.FloatingView;

public class PopUpMicroBusyView extends FloatingView {
    public RecorderService recorderService2;

    public PopUpMicroBusyView(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context, windowManager, recorderService);
        this.recorderService2 = recorderService;
    }

    @Override // app.recorder.overlay.FloatingView
    public final void initLayout() {
        super.initLayout();
        // These sizes are set after super.initLayout(), so they replace whatever size it assigned.
        layoutParams.width = -1;
        layoutParams.height = -1;
    }

    @Override // app.recorder.overlay.FloatingView
    public final void onViewCreated() {
    }

    @Override // app.recorder.overlay.FloatingView
    public int getLayout() {
        return R.layout.popup_micro_busy;
    }

    @OnClick
    public void onClick() {
        if (isClickTooFast()) {
            return;
        }
        // The popup leaves the window first, then recordTimeMillis is zeroed, so
        // startOrStopRecording sees it as 0.
        detachFromWindow();
        recorderService2.recordTimeMillis = 0L;
        recorderService2.startOrStopRecording();
    }
}
