/*
 * Sends not-now button clicks to the popup's shared onClick handler; the debouncing superclass
 * decides when doClick is reached, so rapid repeat taps do not each trigger it.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PopupErrorRecorder_ViewBinding$NotNowClickListener extends DebouncingOnClickListener {
    public final PopupErrorRecorder recorder;

    public PopupErrorRecorder_ViewBinding$NotNowClickListener(PopupErrorRecorder popupErrorRecorder) {
        this.recorder = popupErrorRecorder;
    }

    @Override // bindingutil.ClickListenerBase
    public final void doClick(View view) {
        this.recorder.onClick(view);
    }
}
