/*
 * No-argument Kotlin callback bound to a SettingActivity. It stores false under
 * PREFS_CAN_SHOW_APP_OPEN and opens the overlay settings screen through PermissionManager. It then
 * sets returningFromSettings to true on the activity's app open manager.
 */
package app.setting.dialog;

import app.core.PreferenceUtils;

import billing2.PermissionManager;
import billing2.PrefsUtils;

import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AppOpenDisableAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final SettingActivity activity;

    public AppOpenDisableAction(SettingActivity settingActivity) {
        super(0);
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke() {
        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_CAN_SHOW_APP_OPEN", false);
        SettingActivity settingActivity = this.activity;
        // getClass() only forces a null check on the manager; the settings screen is opened
        // through a static call.
        settingActivity.getPermissionManager().getClass();
        PermissionManager.openOverlaySettingsForResult(settingActivity);
        settingActivity.getAppOpenManager().returningFromSettings = true;
        return Unit.INSTANCE;
    }
}
