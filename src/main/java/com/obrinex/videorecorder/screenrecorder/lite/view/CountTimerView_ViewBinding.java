/*
 * ButterKnife binding that finds the required count text view by id and assigns it to the
 * overlay's field. A missing view throws, and unbind does nothing.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import butterknife.internal.Utils;

public class CountTimerView_ViewBinding implements Unbinder {
    public CountTimerView_ViewBinding(CountTimerView target, View source) {
        target.txtCountTimer = Utils.castView(Utils.findRequiredView(source, R.id.txt_count_timer, "field 'txtCountTimer'"), R.id.txt_count_timer, "field 'txtCountTimer'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
