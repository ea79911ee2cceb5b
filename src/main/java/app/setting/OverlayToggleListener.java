/*
 * Forwards each check change, with its SettingActivity, to
 * SettingViewHelper.handleRecordAudioToggle, the same handler that RecorderToggleListener uses.
 */
package app.setting;

import android.widget.CompoundButton;

import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import app.setting.dialog.SettingViewHelper;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    public OverlayToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Rejects a null activity before delegating to the helper.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingViewHelper.handleRecordAudioToggle(activity, isChecked);
    }
}
