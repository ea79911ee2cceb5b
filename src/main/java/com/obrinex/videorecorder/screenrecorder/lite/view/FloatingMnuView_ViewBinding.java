/*
 * Assigns eight views of a FloatingMnuView's inflated layout to the target's fields, each looked
 * up by id in source and cast to the field's type; no listeners are attached. A missing id or a
 * wrong view class throws IllegalStateException during construction, before the target can use any
 * of the fields.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import butterknife.internal.Utils;

public class FloatingMnuView_ViewBinding implements Unbinder {

    public FloatingMnuView_ViewBinding(FloatingMnuView target, View source) {
        // Field name and id differ here: txtCountTime is filled from txt_time_icon, so renaming
        // either one must keep this pairing.
        target.txtCountTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time_icon, "field 'txtCountTime'"), R.id.txt_time_icon, "field 'txtCountTime'", TextView.class);
        target.rlTime = Utils.castView(Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime'"), R.id.rl_time, "field 'rlTime'", ConstraintLayout.class);
        target.imgBgTime = Utils.castView(Utils.findRequiredView(source, R.id.img_bg_txt_time, "field 'imgBgTime'"), R.id.img_bg_txt_time, "field 'imgBgTime'", ImageView.class);
        // img_bg_floating_mnu is bound in FloatingMenuShow_ViewBinding too; lookups stay within
        // the given source, so the two bindings can coexist.
        target.imgBg = Utils.castView(Utils.findRequiredView(source, R.id.img_bg_floating_mnu, "field 'imgBg'"), R.id.img_bg_floating_mnu, "field 'imgBg'", ImageView.class);
        target.llMenu = Utils.castView(Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu'"), R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        target.rlParent = Utils.castView(Utils.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.imgPointLeft = Utils.castView(Utils.findRequiredView(source, R.id.img_point_left, "field 'imgPointLeft'"), R.id.img_point_left, "field 'imgPointLeft'", ImageView.class);
        target.imgPointRight = Utils.castView(Utils.findRequiredView(source, R.id.img_point_right, "field 'imgPointRight'"), R.id.img_point_right, "field 'imgPointRight'", ImageView.class);
    }

    @Override
    public void unbind() {}
}
