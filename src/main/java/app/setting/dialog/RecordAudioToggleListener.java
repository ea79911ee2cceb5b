/*
 * One-argument callback that SettingViewHelper.handleRecordAudioToggle passes to
 * MicPermissionDialog. A true argument requests the audio permission. A false argument turns the
 * record audio switch off and stores false under PREFS_ENABLE_RECORD_AUDIO, so the switch and the
 * preference agree.
 */
package app.setting.dialog;

import app.base.BaseActivity;
import app.core.PreferenceUtils;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;

import billing2.PermissionManager;
import billing2.PrefsUtils;

import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RecordAudioToggleListener extends Lambda implements Function1 {
    public final SettingActivity activity;

    public RecordAudioToggleListener(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseActivity baseActivity = this.activity;
        // The argument is cast to Boolean, so any other type throws ClassCastException and a null
        // throws NullPointerException.
        if (((Boolean) obj).booleanValue()) {
            baseActivity.getPermissionManager().getClass();
            PermissionManager.requestAudioPermission(baseActivity);
        } else {
            ((SettingBinding) baseActivity.getBinding()).switchRecordAudio.setChecked(false);
            PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ENABLE_RECORD_AUDIO", false);
        }
        return Unit.INSTANCE;
    }
}
