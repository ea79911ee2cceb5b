/*
 * Stores the countdown chosen in a RadioGroup as whole seconds in the SettingActivity's
 * countDownTime field, with the off button mapping to 0.
 */
package app.setting;

import android.widget.RadioGroup;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DelayListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public DelayListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingActivity this$activity = this.activity;
        Intrinsics.checkNotNullParameter(this$activity, "this$0");
        // Only the four listed ids change the value; for example rdb_five_s sets 5, and any other
        // id leaves the previous countdown in place.
        switch (checkedId) {
            case R.id.rdb_off:
                this$activity.countDownTime = 0;
                break;
            case R.id.rdb_three_s:
                this$activity.countDownTime = 3;
                break;
            case R.id.rdb_five_s:
                this$activity.countDownTime = 5;
                break;
            case R.id.rdb_ten_s:
                this$activity.countDownTime = 10;
                break;
        }
    }
}
