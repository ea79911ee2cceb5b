/*
 * ButterKnife binding for the floating camera overlay. It assigns the preview, the three control
 * icons and the camera container from the inflated view, and throws with the field name if any of
 * them is missing. Only close and flip get debounced click listeners, which call the overlay's
 * onClick. unbind does nothing, leaving fields and listeners in place.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;

import butterknife.Unbinder;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import butterknife.internal.Utils;

public class FloatingCameraView_ViewBinding implements Unbinder {
    public final View viewImgClose;
    public final View viewImgFlip;

    public FloatingCameraView_ViewBinding(final FloatingCameraView target, View source) {
        target.previewView = Utils.castView(Utils.findRequiredView(source, R.id.preview_view, "field 'previewView'"), R.id.preview_view, "field 'previewView'", PreviewView.class);
        View view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        this.viewImgClose = view;
        view.setOnClickListener(new CloseClickListener(target));
        View view2 = Utils.findRequiredView(source, R.id.img_flip, "field 'imgFlip' and method 'onClick'");
        target.imgFlip = Utils.castView(view2, R.id.img_flip, "field 'imgFlip'", ImageView.class);
        this.viewImgFlip = view2;
        view2.setOnClickListener(new FlipClickListener(target));
        // No click listener is attached here, because the overlay sets its own touch listener on
        // this icon in attachToWindow.
        target.imgResize = Utils.castView(Utils.findRequiredView(source, R.id.img_resize, "field 'imgResize'"), R.id.img_resize, "field 'imgResize'", ImageView.class);
        target.llCameraView = Utils.castView(Utils.findRequiredView(source, R.id.rl_camera_view, "field 'llCameraView'"), R.id.rl_camera_view, "field 'llCameraView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
