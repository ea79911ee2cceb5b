/*
 * Routes OK button clicks to PopupErrorRecorder.onClick, the same handler the not-now button uses;
 * DebouncingOnClickListener gates which taps reach doClick.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PopupErrorRecorder_ViewBinding$OkClickListener extends DebouncingOnClickListener {
    public final PopupErrorRecorder recorder;

    public PopupErrorRecorder_ViewBinding$OkClickListener(PopupErrorRecorder popupErrorRecorder) {
        this.recorder = popupErrorRecorder;
    }

    @Override // bindingutil.ClickListenerBase
    public final void doClick(View view) {
        this.recorder.onClick(view);
    }
}
