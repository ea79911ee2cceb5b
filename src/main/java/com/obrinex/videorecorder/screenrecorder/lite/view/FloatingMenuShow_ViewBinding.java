/*
 * Wires a FloatingMenuShow to the views inside its inflated source view. Each required view is
 * looked up by id, cast to the type of the matching target field, and assigned to that field.
 * Clickable views get a debouncing click listener, and the three switches get a checked-change
 * listener. All of these listeners forward to the target's onClick(View) or switchCheckedChange,
 * so the target must tell controls apart itself. Every lookup happens in the constructor, so
 * construction fails if the layout lacks any listed id.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FloatingMenuShow_ViewBinding implements Unbinder {
    /**
     * Only views that received a listener are kept here; field-only bindings such as the
     * layout_transition_horizon container are not stored.
     */
    public final View captureView;
    public final View settingView;
    public final View homeView;
    public final View playPauseView;
    public final View recordView;
    public final View bgMenuView;
    public final View stopView;
    public final View cameraSwitch;
    public final View recordAudioSwitch;
    public final View hideFloatingSwitch;
    public final View closeView;
    public final View moreView;

    /**
     * source must be the root that contains every id below. Utils.findRequiredView throws
     * IllegalStateException naming the quoted field or method when an id is absent, and castView
     * does the same when the view is not the expected class.
     */
    public FloatingMenuShow_ViewBinding(FloatingMenuShow target, View source) {
        View view;

        View view2 = Utils.findRequiredView(source, R.id.img_floating_capture, "field 'imgFloatingCapture' and method 'onClick'");
        target.imgFloatingCapture = Utils.castView(view2, R.id.img_floating_capture, "field 'imgFloatingCapture'", ImageView.class);
        this.captureView = view2;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it by posting to the main thread. A second click on any of these views
        // before that post runs is dropped.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                // Every click listener passes the clicked view, so target.onClick must branch on
                // view.getId(); for example, a tap on img_play_pause arrives carrying that id.
                target.onClick(view);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.img_floating_setting, "field 'imgFloatingSetting' and method 'onClick'");
        target.imgFloatingSetting = Utils.castView(view2, R.id.img_floating_setting, "field 'imgFloatingSetting'", ImageView.class);
        this.settingView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.img_floating_home, "field 'imgFloatingHome' and method 'onClick'");
        target.imgFloatingHome = Utils.castView(view2, R.id.img_floating_home, "field 'imgFloatingHome'", ImageView.class);
        this.homeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.img_play_pause, "field 'imgPlayPause' and method 'onClick'");
        target.imgPlayPause = Utils.castView(view2, R.id.img_play_pause, "field 'imgPlayPause'", ImageView.class);
        this.playPauseView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });

        // This view is only bound to a field and gets no listener, so taps on this container reach
        // no handler here.
        view2 = Utils.findRequiredView(source, R.id.layout_transition_horizon, "field 'layoutContainsPauseAndHome'");
        target.layoutContainsPauseAndHome = Utils.castView(view2, R.id.layout_transition_horizon, "field 'layoutContainsPauseAndHome'", RelativeLayout.class);

        // The second local, view, is reused from here on just as view2 was above; the two locals
        // carry no different meaning.
        view = Utils.findRequiredView(source, R.id.img_record, "field 'imgRecord' and method 'onClick'");
        target.imgRecord = Utils.castView(view, R.id.img_record, "field 'imgRecord'", ImageView.class);
        this.recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });

        // img_bg_floating_mnu is also bound by FloatingMnuView_ViewBinding; each binding searches
        // only within its own source view.
        view = Utils.findRequiredView(source, R.id.img_bg_floating_mnu, "field 'imgFloatingMnu'");
        target.imgFloatingMnu = Utils.castView(view, R.id.img_bg_floating_mnu, "field 'imgFloatingMnu'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.layout_bg_menu, "field 'layoutBgMenu' and method 'onClick'");
        target.layoutBgMenu = Utils.castView(view, R.id.layout_bg_menu, "field 'layoutBgMenu'", RelativeLayout.class);
        this.bgMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_start_or_stop, "field 'layoutStartStop'");
        target.layoutStartStop = Utils.castView(view, R.id.layout_start_or_stop, "field 'layoutStartStop'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.layout_stop, "field 'layoutStop' and method 'onClick'");
        target.layoutStop = Utils.castView(view, R.id.layout_stop, "field 'layoutStop'", LinearLayout.class);
        this.stopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });

        // txt_count_time and cv_quick_setting are field-only bindings with no listener.
        view = Utils.findRequiredView(source, R.id.txt_count_time, "field 'txtTimeRecord'");
        target.txtTimeRecord = Utils.castView(view, R.id.txt_count_time, "field 'txtTimeRecord'", TextView.class);

        view = Utils.findRequiredView(source, R.id.cv_quick_setting, "field 'cvQuickSetting'");
        target.cvQuickSetting = Utils.castView(view, R.id.cv_quick_setting, "field 'cvQuickSetting'", CardView.class);

        view = Utils.findRequiredView(source, R.id.sw_camera, "field 'swCamera' and method 'switchCheckedChange'");
        target.swCamera = Utils.castView(view, R.id.sw_camera, "field 'swCamera'", Switch.class);
        this.cameraSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton view, boolean z) {
                // All three switches share switchCheckedChange, so it must compare the passed
                // CompoundButton to decide which setting changed; z is the new checked state.
                target.switchCheckedChange(view, z);
            }
        });

        view = Utils.findRequiredView(source, R.id.sw_record_audio, "field 'swRecordAudio' and method 'switchCheckedChange'");
        target.swRecordAudio = Utils.castView(view, R.id.sw_record_audio, "field 'swRecordAudio'", Switch.class);
        this.recordAudioSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton view, boolean z) {
                target.switchCheckedChange(view, z);
            }
        });

        view = Utils.findRequiredView(source, R.id.sw_hide_floating, "field 'swHideFloating' and method 'switchCheckedChange'");
        target.swHideFloating = Utils.castView(view, R.id.sw_hide_floating, "field 'swHideFloating'", Switch.class);
        this.hideFloatingSwitch = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton view, boolean z) {
                target.switchCheckedChange(view, z);
            }
        });

        // img_close and ll_more are bound for clicks only; no target field receives them, so the
        // target cannot reach these views through a field.
        this.closeView = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });

        this.moreView = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
        this.moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {}
}
