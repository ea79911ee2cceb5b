package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;

import butterknife.Unbinder;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import l3.b_2;
import l3.c_2;

public class PopUpMicroBusyView_ViewBinding implements Unbinder {

    public final View okButtonView;

    /**
     * Only btn_ok gets a listener. It calls the no-argument onClick, so the clicked view is not
     * passed on.
     */
    public PopUpMicroBusyView_ViewBinding(PopUpMicroBusyView target, View source) {
        View view = c_2.b(source, R.id.btn_ok, "method 'onClick'");
        this.okButtonView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public final void a(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {}
}
