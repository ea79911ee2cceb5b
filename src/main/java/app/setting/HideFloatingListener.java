/*
 * Handles the hide-floating switch. While the app is not ready, each change is logged as an on or
 * off click and stored under PREFS_HIDE_FLOATING. Once the app is ready, a change is applied only
 * as a one-time restore gated by PREFS_SAVE_SWITCH_SETTING; any other change is undone with a
 * not-changed message.
 */
package app.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import analytics.holder.AnalyticsLogger;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import app.setting.dialog.SettingViewHelper;
import billing2.PrefsUtils;
import kotlin.jvm.internal.Intrinsics;
import events.AnalyticsEvent;

public final class HideFloatingListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    public HideFloatingListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // In the not-ready path, logging and saving each branch on isChecked, so checking stores
        // true and unchecking stores false.
        if (!activity.isAppReady()) {
            if (isChecked) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger);
                // Logs through AnalyticsLogger.logEvent with an AnalyticsEvent and an empty
                // bundle, rather than calling FirebaseAnalytics directly.
                analyticsLogger.logEvent(new AnalyticsEvent("SettingScr_HideFloatingOn_Clicked", new Bundle()));
            } else {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger2);
                analyticsLogger2.logEvent(new AnalyticsEvent("SettingScr_HideFloatingOff_Clicked", new Bundle()));
            }
            // apply() writes without waiting for the disk; PrefsUtils.sharedPreferences must
            // already be set or checkNotNull throws.
            if (isChecked) {
                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences);
                SharedPreferences.Editor putBoolean = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(putBoolean, "sharedPreferences!!.edit()");
                putBoolean.putBoolean("PREFS_HIDE_FLOATING", true).apply();
            } else {
                SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences2);
                SharedPreferences.Editor putBoolean2 = sharedPreferences2.edit();
                Intrinsics.checkNotNullExpressionValue(putBoolean2, "sharedPreferences!!.edit()");
                putBoolean2.putBoolean("PREFS_HIDE_FLOATING", false).apply();
            }
        } else {
            SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
            Intrinsics.checkNotNull(sharedPreferences3);
            // PREFS_SAVE_SWITCH_SETTING works as a one-shot flag. When it is true, the switch
            // takes the stored PREFS_HIDE_FLOATING value instead of the user's choice, and the
            // flag is then cleared so the next change is refused. Example: flag true, stored
            // false, the user checks the switch, so it is set back to false and the flag becomes
            // false.
            if (sharedPreferences3.getBoolean("PREFS_SAVE_SWITCH_SETTING", false)) {
                SettingBinding binding = (SettingBinding) activity.getBinding();
                SharedPreferences sharedPreferences4 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences4);
                binding.switchHideFloating.setChecked(sharedPreferences4.getBoolean("PREFS_HIDE_FLOATING", false));
                SharedPreferences sharedPreferences5 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences5);
                SharedPreferences.Editor putBoolean3 = sharedPreferences5.edit();
                Intrinsics.checkNotNullExpressionValue(putBoolean3, "sharedPreferences!!.edit()");
                putBoolean3.putBoolean("PREFS_SAVE_SWITCH_SETTING", false).apply();
            } else {
                // Refusal: the message is shown, and setChecked(!isChecked) returns the switch to
                // its previous state.
                SettingViewHelper.showNotChangedMessage(activity);
                ((SettingBinding) activity.getBinding()).switchHideFloating.setChecked(!isChecked);
            }
        }
    }
}
