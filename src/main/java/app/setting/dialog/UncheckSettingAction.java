/*
 * No-argument callback bound to a SettingActivity that clears its switchCamera toggle by
 * delegating to SettingViewHelper.uncheckSetting, then returns Unit.
 */
package app.setting.dialog;

import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class UncheckSettingAction extends Lambda implements Function0 {
    public final SettingActivity activity;

    public UncheckSettingAction(SettingActivity settingActivity) {
        super(0);
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke() {
        SettingViewHelper.uncheckSetting(this.activity);
        return Unit.INSTANCE;
    }
}
