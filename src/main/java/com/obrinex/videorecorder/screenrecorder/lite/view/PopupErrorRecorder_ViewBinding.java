/*
 * Finds the popup's OK and not-now buttons in the given view and attaches a listener to each. Both
 * listeners call PopupErrorRecorder.onClick, so that method must tell the buttons apart by the
 * view it receives. findRequiredView throws when an id is absent from the layout.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;

import butterknife.Unbinder;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import butterknife.internal.Utils;

public class PopupErrorRecorder_ViewBinding implements Unbinder {
    public final View okButton;
    public final View notNowButton;

    public PopupErrorRecorder_ViewBinding(PopupErrorRecorder popupErrorRecorder, View view) {
        okButton = Utils.findRequiredView(view, R.id.btn_ok, "method 'onClick'");
        okButton.setOnClickListener(new PopupErrorRecorder_ViewBinding$OkClickListener(popupErrorRecorder));
        notNowButton = Utils.findRequiredView(view, R.id.btn_not_now, "method 'onClick'");
        notNowButton.setOnClickListener(new PopupErrorRecorder_ViewBinding$NotNowClickListener(popupErrorRecorder));
    }

    /**
     * Empty, so both listeners stay attached to the buttons after unbinding.
     */
    @Override
    public void unbind() {
    }
}
