/*
 * Maps a frame-rate RadioGroup choice to the SettingActivity's frameRate field. In the same step
 * it passes an auto-frame-rate flag, under the PREFS_AUTO_FRAME_RATE key, to PreferenceUtils
 * together with the shared preferences from PrefsUtils. The frame rate itself lives only in the
 * activity field, while the flag is handed on at once.
 */
package app.setting;

import android.widget.RadioGroup;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import app.core.PreferenceUtils;

import billing2.PrefsUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FrameRateListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public FrameRateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingActivity this$activity = this.activity;
        Intrinsics.checkNotNullParameter(this$activity, "this$0");
        // An id outside these seven cases changes neither the field nor the flag.
        switch (checkedId) {
            // Auto and the explicit 30 button both give frameRate 30. They differ only in the
            // flag, which is true for auto and false for every fixed rate, so code reading the
            // flag can tell the two apart.
            case R.id.rdb_auto:
                this$activity.frameRate = 30;
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_AUTO_FRAME_RATE", true);
                break;
            case R.id.rdb_20:
                this$activity.frameRate = 20;
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_AUTO_FRAME_RATE", false);
                break;
            case R.id.rdb_25:
                this$activity.frameRate = 25;
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_AUTO_FRAME_RATE", false);
                break;
            case R.id.rdb_30:
                this$activity.frameRate = 30;
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_AUTO_FRAME_RATE", false);
                break;
            case R.id.rdb_48:
                this$activity.frameRate = 48;
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_AUTO_FRAME_RATE", false);
                break;
            case R.id.rdb_50:
                this$activity.frameRate = 50;
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_AUTO_FRAME_RATE", false);
                break;
            case R.id.rdb_60:
                this$activity.frameRate = 60;
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_AUTO_FRAME_RATE", false);
                break;
        }
    }
}
