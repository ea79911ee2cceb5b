/*
 * Fills the target's imgRemoveView from img_remove_view in source, throwing IllegalStateException
 * if that id is absent or not an ImageView; FloatingRemoveView.onViewCreated depends on this field
 * being set.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import butterknife.internal.Utils;

public class FloatingRemoveView_ViewBinding implements Unbinder {

    public FloatingRemoveView_ViewBinding(FloatingRemoveView target, View source) {
        target.imgRemoveView = Utils.castView(Utils.findRequiredView(source, R.id.img_remove_view, "field 'imgRemoveView'"), R.id.img_remove_view, "field 'imgRemoveView'", ImageView.class);
    }

    @Override
    public void unbind() {}
}
