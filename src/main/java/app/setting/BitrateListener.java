/*
 * Writes the bitrate chosen in a RadioGroup into the SettingActivity's bitrate field. Each
 * recognised button id maps to a fixed float, and nothing is persisted here, so the value stays in
 * the activity until other code saves or reloads it.
 */
package app.setting;

import android.widget.RadioGroup;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BitrateListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public BitrateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingActivity this$activity = this.activity;
        // Fails fast if the listener was built with a null activity, before any field is written.
        Intrinsics.checkNotNullParameter(this$activity, "this$0");
        // An unrecognised id matches no case and leaves the previous bitrate untouched; for
        // example rdb_2_5 stores 2.5f and rdb_auto stores 11.2f as written.
        switch (checkedId) {
            case R.id.rdb_auto:
                this$activity.bitrate = 11.2f;
                break;
            case R.id.rdb_1:
                this$activity.bitrate = 1.0f;
                break;
            case R.id.rdb_1_5:
                this$activity.bitrate = 1.5f;
                break;
            case R.id.rdb_2_5:
                this$activity.bitrate = 2.5f;
                break;
            case R.id.rdb_4:
                this$activity.bitrate = 4.0f;
                break;
            case R.id.rdb_5:
                this$activity.bitrate = 5.0f;
                break;
            case R.id.rdb_7_5:
                this$activity.bitrate = 7.5f;
                break;
            case R.id.rdb_8:
                this$activity.bitrate = 8.0f;
                break;
            case R.id.rdb_12:
                this$activity.bitrate = 12.0f;
                break;
        }
    }
}
