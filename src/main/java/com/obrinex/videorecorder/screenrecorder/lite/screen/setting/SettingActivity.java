package com.obrinex.videorecorder.screenrecorder.lite.screen.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.dialog.PermissionRequestDialog;
import app.setting.FloatingSwitchListener;
import app.setting.HideFloatingListener;
import app.setting.RecorderToggleListener;
import app.setting.SettingActionClickListener;
import app.setting.SettingClickListener;
import app.setting.SettingDialogClickListener;
import app.setting.SettingSwitchListener;
import app.setting.SettingsButtonClickListener;
import app.setting.SettingsMenuClickListener;
import app.setting.dialog.MicrophoneDismissListener;
import app.setting.dialog.MicrophoneSettingClickListener;
import app.setting.dialog.SettingViewHelper;

import billing2.PermissionManager;
import billing2.PrefsUtils;
import billing2.ViewAnimUtils;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.RecorderLiteApplication;
import com.obrinex.videorecorder.screenrecorder.lite.ads.paywall.PaywallOpenManager;
import com.obrinex.videorecorder.screenrecorder.lite.broadcast.StatusFlMnuReceiver;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting.AudioSourceSelectActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Settings screen. Each row opens its dialog or screen through the app.setting listeners, which
 * keep the value being edited in the public fields below until OK stores it in the preferences.
 * The switches are set from the preferences before their listeners are attached, so restoring
 * them fires nothing.
 */
public final class SettingActivity extends BaseActivity<SettingBinding> {
    public static final int DEFAULT_INT = 0;
    public static final int companionValue = 0;

    // Rates in Mbps that have their own label; any other stored value (such as the 11.2 of Auto)
    // shows the auto text.
    public final float[] bitrateOptions = {1.0f, 1.5f, 2.5f, 4.0f, 5.0f, 7.5f, 8.0f, 12.0f};

    public int resolution;
    public Dialog qualityDialog;
    public float bitrate;
    public Dialog bitrateDialog;
    public int frameRate;
    // PREFS_AUTO_FRAME_RATE as it was when the frame-rate dialog opened.
    public boolean autoFrameRate;
    public Dialog frameRateDialog;
    public String orientation;
    public Dialog orientationDialog;
    public int countDownTime;
    public Dialog countDownDialog;
    public int dialogWidth;
    public boolean floatingStateRestored;
    public boolean openedMicSettings;
    // Set when the panel's allow button opens the overlay settings; checked on the way back.
    public boolean requestDrawPending;

    public StatusFlMnuReceiver statusReceiver;

    public final Lazy viewAnimUtils$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScopedBeanProvider(this, ViewAnimUtils.class));
    public final Lazy permissionDialog$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScopedBeanProvider(this, DialogRequiredOverlay.class));

    public final ViewAnimUtils getViewAnimUtils() {
        return (ViewAnimUtils) this.viewAnimUtils$delegate.getValue();
    }

    /**
     * The same scoped ViewAnimUtils, under the names the feedback, share and policy rows use.
     */
    public final ViewAnimUtils getAnimUtils() {
        return getViewAnimUtils();
    }

    public final ViewAnimUtils getSettingHelper() {
        return getViewAnimUtils();
    }

    public final DialogRequiredOverlay getPermissionDialog() {
        return (DialogRequiredOverlay) this.permissionDialog$delegate.getValue();
    }

    /**
     * The manager that opens the paywall when the app comes back to the foreground.
     */
    public final PaywallOpenManager getAppOpenManager() {
        return ((RecorderLiteApplication) getApplication()).getPaywallOpenManager();
    }

    @Override
    public final SettingBinding createBinding() {
        return SettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final void setupUi() {
        // The settings dialogs are 85% of the screen width, like the app's other dialogs.
        this.dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.85d);
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        SettingBinding binding = getBinding();

        this.resolution = sharedPreferences.getInt("PREFS_VIDEO_QUALITY_NEW", 720);
        if (this.resolution < 1440) {
            binding.qualityText.setText(this.resolution + "P");
        } else {
            binding.qualityText.setText("2K");
        }

        this.bitrate = sharedPreferences.getFloat("PREFS_VIDEO_BITRATE", 0.0f);
        SettingViewHelper.updateBitrateLabel(this);

        this.frameRate = sharedPreferences.getInt("PREFS_VIDEO_FRAME_RATE", 30);
        if (sharedPreferences.getBoolean("PREFS_AUTO_FRAME_RATE", false)) {
            binding.txtFrameRate.setText(getString(R.string.auto));
        } else {
            binding.txtFrameRate.setText(this.frameRate + " FPS");
        }

        this.orientation = sharedPreferences.getString("PREFS_ORIENTATION", "");
        if ("PORTRAIT".equals(this.orientation)) {
            binding.orientationText.setText(getString(R.string.portrait));
        } else if ("LAND_SCAPE".equals(this.orientation)) {
            binding.orientationText.setText(getString(R.string.landscape));
        } else {
            binding.orientationText.setText(getString(R.string.auto));
        }

        this.countDownTime = sharedPreferences.getInt("PREFS_COUNT_DOWN_TIME_RECORD", 0);
        if (this.countDownTime == 0) {
            binding.txtCountDownTime.setText(R.string.off);
        } else {
            binding.txtCountDownTime.setText(this.countDownTime + "s");
        }

        // As on the main screen, audio and the floating menu show as on only while their
        // permission is still granted.
        binding.switchRecordAudio.setChecked(sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                && getPermissionManager().hasAudioPermission(this));
        boolean floatingOn = sharedPreferences.getBoolean("PREFS_SHOW_SW_FLOATING_MNU", false)
                && getPermissionManager().canDrawOverlays(this);
        binding.switchFloating.setChecked(floatingOn);
        if (floatingOn) {
            SettingViewHelper.highlightIcon(this);
            binding.switchHideFloating.setVisibility(View.VISIBLE);
        } else {
            SettingViewHelper.resetIconColor(this);
            binding.switchHideFloating.setVisibility(View.GONE);
        }
        binding.switchHideFloating.setChecked(sharedPreferences.getBoolean("PREFS_HIDE_FLOATING", false));
        binding.switchCamera.setChecked(sharedPreferences.getBoolean("PREFS_IS_SHOWING_CAMERA", false));
        binding.switchHideWindow.setChecked(sharedPreferences.getBoolean("PREFS_SAVE_HIDE_WINDOW", false));
    }

    @Override
    public final void observeData() {
    }

    @Override
    public final void bindEvents() {
        SettingBinding binding = getBinding();
        binding.imgBack.setOnClickListener(new SettingsButtonClickListener(this, 0));
        binding.txtTitle.setOnClickListener(new SettingsMenuClickListener(this, 0));
        binding.layoutFeedback.setOnClickListener(new SettingsButtonClickListener(this, 1));
        binding.layoutQuality.setOnClickListener(new SettingsButtonClickListener(this, 2));
        binding.layoutShare.setOnClickListener(new SettingsMenuClickListener(this, 1));
        binding.layoutOrientation.setOnClickListener(new SettingsMenuClickListener(this, 2));
        binding.layoutPolicy.setOnClickListener(new SettingActionClickListener(this, 0));
        binding.layoutBitrate.setOnClickListener(new SettingActionClickListener(this, 1));
        binding.layoutFrameRate.setOnClickListener(new SettingDialogClickListener(this, 0));
        binding.layoutShowTouch.setOnClickListener(new SettingClickListener(this, 0));
        binding.layoutCountDown.setOnClickListener(new SettingClickListener(this, 1));
        binding.layoutAudio.setOnClickListener(new SettingClickListener(this, 2));
        binding.switchRecordAudio.setOnCheckedChangeListener(new RecorderToggleListener(this));
        binding.switchFloating.setOnCheckedChangeListener(new FloatingSwitchListener(this));
        binding.switchHideFloating.setOnCheckedChangeListener(new HideFloatingListener(this));
        binding.switchCamera.setOnCheckedChangeListener(new SettingSwitchListener(this, 1));
        binding.switchHideWindow.setOnCheckedChangeListener(new SettingSwitchListener(this, 0));
        // The overlay-permission panel that the floating switch opens without the permission: allow
        // goes to the system overlay settings, the notification bar keeps the menu off.
        binding.layoutRequestDraw.btnAllowPermission.setOnClickListener(v -> {
            PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", true).apply();
            hideRequestDrawLayout();
            this.requestDrawPending = true;
            PermissionManager.openOverlaySettings(this);
        });
        binding.layoutRequestDraw.btnUseNotify.setOnClickListener(v -> {
            PrefsUtils.sharedPreferences.edit()
                    .putBoolean("PREFS_DO_NOT_ASK_AGAIN", getBinding().layoutRequestDraw.cbDoNotAskAgain.isChecked())
                    .apply();
            PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", false).apply();
            hideRequestDrawLayout();
        });
    }

    @Override
    public final void setupServices() {
        // Keeps the floating-menu and camera switches in step with what the service reports.
        this.statusReceiver = new StatusFlMnuReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("LISTENER_RETURN_STATUS_FL_MNU");
        filter.addAction("LISTENER_RETURN_STATUS_CAMERA");
        getEventBus().registerReceiver(this.statusReceiver, filter);
    }

    @Override
    public final void onNetworkChanged() {
    }

    public final void hideRequestDrawLayout() {
        ViewAnimUtils.animateVisibility(false, getBinding().layoutRequestDraw.layoutRequestPermissionDraw, getBinding().root);
    }

    /**
     * Back from the toolbar arrow.
     */
    public final void navigateBack() {
        finish();
    }

    /**
     * Called before each change of the quality choice; the new value itself is set by the
     * caller. Nothing more is done here.
     */
    public final void updateResolution() {
    }

    /**
     * The audio row opens the audio source screen.
     */
    public final void showAudioDialog() {
        startActivity(new Intent(this, AudioSourceSelectActivity.class));
    }

    /**
     * Runs once the white overlay has been animated in.
     */
    public final void onOverlayAnimated(boolean visible) {
    }

    @Override
    public void onBackPressed() {
        // With the overlay-permission panel open, back closes the panel and keeps the menu off.
        if (getBinding().layoutRequestDraw.layoutRequestPermissionDraw.getVisibility() == View.VISIBLE) {
            PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", false).apply();
            hideRequestDrawLayout();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the overlay settings opened by the panel: with the permission the switch is
        // turned on, which stores the choice and shows the menu; without it the menu stays off.
        if (this.requestDrawPending) {
            this.requestDrawPending = false;
            if (getPermissionManager().canDrawOverlays(this)) {
                getBinding().switchFloating.setChecked(true);
            } else {
                PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", false).apply();
            }
        }
        // The camera bubble may have been shown or closed meanwhile (the camera permission screen,
        // the bubble menu): the switch shows what is stored, without running its listener again.
        boolean cameraOn = PrefsUtils.sharedPreferences.getBoolean("PREFS_IS_SHOWING_CAMERA", false);
        if (getBinding().switchCamera.isChecked() != cameraOn) {
            getBinding().switchCamera.setOnCheckedChangeListener(null);
            getBinding().switchCamera.setChecked(cameraOn);
            getBinding().switchCamera.setOnCheckedChangeListener(new SettingSwitchListener(this, 1));
        }
        // Back from the app's system settings page after the microphone was refused for good.
        if (this.openedMicSettings) {
            this.openedMicSettings = false;
            if (getPermissionManager().hasAudioPermission(this)) {
                PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true).apply();
                getBinding().switchRecordAudio.setChecked(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the overlay settings screen opened from the camera switch. With the permission
        // now granted the switch is turned on again, which runs its camera checks.
        if (requestCode == 16 && getPermissionManager().canDrawOverlays(this)) {
            getBinding().switchCamera.setChecked(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 998 is the microphone request made after the microphone dialog.
        if (requestCode == 998) {
            if (getPermissionManager().hasAudioPermission(this)) {
                PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true).apply();
                getBinding().switchRecordAudio.setChecked(true);
            } else {
                PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", false).apply();
                getBinding().switchRecordAudio.setChecked(false);
                // As on the main and audio source screens: refused for good a second time, only the
                // system settings page can grant it now; the first time only marks it.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    if (PrefsUtils.sharedPreferences.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false)) {
                        PermissionRequestDialog dialog = new PermissionRequestDialog(this, R.style.StyleDialog, "AUDIO");
                        dialog.onPermissionResult = new MicrophoneSettingClickListener(this);
                        dialog.setOnDismissListener(new MicrophoneDismissListener());
                        dialog.show();
                    }
                    PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true).apply();
                } else {
                    PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false).apply();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (this.statusReceiver != null) {
            getEventBus().unregisterReceiver(this.statusReceiver);
        }
        super.onDestroy();
    }

    // Resolves a bean from this screen's Koin scope on first access.
    public static final class ScopedBeanProvider extends Lambda<Object> implements Function0<Object> {
        public final ComponentCallbacks callbacks;
        public final Class<?> clazz;

        public ScopedBeanProvider(ComponentCallbacks callbacks, Class<?> clazz) {
            super(0);
            this.callbacks = callbacks;
            this.clazz = clazz;
        }

        @Override
        public final Object invoke() {
            return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(this.clazz), null, null);
        }
    }
}
