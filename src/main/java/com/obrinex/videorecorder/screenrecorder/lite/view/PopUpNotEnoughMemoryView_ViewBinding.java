/*
 * Finds btn_ok in source, keeps it in okButtonView, and forwards its debounced clicks to the
 * target's no-argument onClick. If btn_ok is absent, findRequiredView throws IllegalStateException
 * while the binding is being built.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;

import butterknife.Unbinder;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopUpNotEnoughMemoryView_ViewBinding implements Unbinder {

    public final View okButtonView;

    public PopUpNotEnoughMemoryView_ViewBinding(PopUpNotEnoughMemoryView target, View source) {
        View view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        this.okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {}
}
