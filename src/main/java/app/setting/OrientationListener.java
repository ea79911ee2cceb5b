/*
 * Translates the orientation RadioGroup choice into the string stored in the SettingActivity's
 * orientation field.
 */
package app.setting;

import android.widget.RadioGroup;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OrientationListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public OrientationListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingActivity instance = this.activity;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        // The strings Auto, LAND_SCAPE and PORTRAIT must match exactly the ones
        // SettingsMenuClickListener compares against when preselecting buttons and choosing the
        // label. Any other id returns without changing the field.
        if (checkedId != R.id.rdb_auto) {
            if (checkedId != R.id.rdb_landscape) {
                if (checkedId == R.id.rdb_portrait) {
                    instance.orientation = "PORTRAIT";
                    return;
                }
                return;
            }
            instance.orientation = "LAND_SCAPE";
            return;
        }
        instance.orientation = "Auto";
    }
}
