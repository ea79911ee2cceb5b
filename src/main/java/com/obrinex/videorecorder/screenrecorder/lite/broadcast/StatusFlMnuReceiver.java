/*
 * Keeps SettingActivity's floating menu and camera switches in step with status broadcasts. For
 * LISTENER_RETURN_STATUS_FL_MNU it sets the switch, saves the reported state and recolours the
 * related icon. For LISTENER_RETURN_STATUS_CAMERA it copies the saved camera flag into its switch.
 */
package com.obrinex.videorecorder.screenrecorder.lite.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import app.core.PreferenceUtils;
import app.setting.dialog.SettingViewHelper;

import billing2.PrefsUtils;

import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StatusFlMnuReceiver extends BroadcastReceiver {
    public final SettingActivity activity;

    public StatusFlMnuReceiver(SettingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // A null action becomes an empty string, which matches neither branch, so the broadcast is
        // ignored.
        if (action == null) {
            action = "";
        }
        if (Intrinsics.areEqual(action, "LISTENER_RETURN_STATUS_FL_MNU")) {
            boolean booleanExtra = intent.getBooleanExtra("EXTRA_STATUS_FL_MENU_VIEW", false);
            if (this.activity.isDestroyed() || this.activity.isFinishing()) {
                return;
            }
            SettingBinding binding = (SettingBinding) this.activity.getBinding();
            // The switch shows on only if the extra is true and overlays are allowed. The next
            // line stores the extra itself, so without overlay permission the saved value can be
            // true while the switch is off.
            binding.switchFloating.setChecked(booleanExtra && this.activity.getPermissionManager().canDrawOverlays(this.activity));
            SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
            PreferenceUtils.putBoolean(sharedPreferences, "sharedPreferences!!.edit()", "PREFS_SHOW_SW_FLOATING_MNU", booleanExtra);
            // Icon colour follows the extra, not the switch: false resets it and true highlights
            // it.
            if (!booleanExtra) {
                SettingViewHelper.resetIconColor(this.activity);
                return;
            } else {
                SettingViewHelper.highlightIcon(this.activity);
                return;
            }
        }
        // Reads the camera state from preferences rather than the intent. The switch shows
        // whatever PREFS_IS_SHOWING_CAMERA holds when the broadcast arrives, and the sender's
        // extras play no part.
        if (Intrinsics.areEqual(action, "LISTENER_RETURN_STATUS_CAMERA")) {
            SettingBinding binding2 = (SettingBinding) this.activity.getBinding();
            SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
            Intrinsics.checkNotNull(sharedPreferences2);
            binding2.switchCamera.setChecked(sharedPreferences2.getBoolean("PREFS_IS_SHOWING_CAMERA", false));
        }
    }
}
