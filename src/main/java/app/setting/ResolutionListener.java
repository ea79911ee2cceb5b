/*
 * Reacts to a quality RadioGroup choice by calling the SettingActivity's updateResolution and then
 * recording the chosen video height in its resolution field. The quality dialog's OK action later
 * saves that field and shows it as a label.
 */
package app.setting;

import android.widget.RadioGroup;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public ResolutionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingActivity this$activity = this.activity;
        Intrinsics.checkNotNullParameter(this$activity, "this$0");
        // Both branches make the same call, and it runs before the assignment below, so
        // updateResolution still sees the previously selected resolution.
        if (checkedId != R.id.rdb_1920_1080 && checkedId != R.id.rdb_2k) {
            this$activity.updateResolution();
        } else {
            this$activity.updateResolution();
        }
        // Values are pixel heights, except rdb_640, which stores 640. rdb_2k stores 1440, which
        // the OK action labels as 2K, and unmatched ids keep the old value.
        switch (checkedId) {
            case R.id.rdb_2k:
                this$activity.resolution = 1440;
                break;
            case R.id.rdb_1920_1080:
                this$activity.resolution = 1080;
                break;
            case R.id.rdb_1280_720:
                this$activity.resolution = 720;
                break;
            case R.id.rdb_640:
                this$activity.resolution = 640;
                break;
            case R.id.rdb_960_540:
                this$activity.resolution = 540;
                break;
            case R.id.rdb_854_480:
                this$activity.resolution = 480;
                break;
            case R.id.rdb_640_360:
                this$activity.resolution = 360;
                break;
            case R.id.rdb_426_240:
                this$activity.resolution = 240;
                break;
        }
    }
}
