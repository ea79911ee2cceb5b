/*
 * Handles two settings switches, chosen by the construction index. Index 0 only saves the new
 * state under PREFS_SAVE_HIDE_WINDOW. Any other index drives the camera switch: the change is
 * logged, and when both overlay and camera permissions are granted, a FloatingEvent carrying the
 * new state is posted. Checking the switch without camera permission undoes the check and opens
 * RequestCameraActivity. Without overlay permission, the switch is reset to off and the activity's
 * permission dialog is offered.
 */
package app.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestCameraActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import app.setting.dialog.AppOpenDisableAction;
import app.setting.dialog.UncheckSettingAction;
import billing2.PermissionManager;
import billing2.PrefsUtils;
import org.greenrobot.eventbus.EventBus;
import events.FloatingEvent;
import kotlin.jvm.internal.Intrinsics;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final int caseIndex;
    private final SettingActivity activity;

    public SettingSwitchListener(SettingActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences);
                SharedPreferences.Editor putBoolean = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(putBoolean, "sharedPreferences!!.edit()");
                // Index 0 has no permission check or UI update; this preference write is its whole
                // effect.
                putBoolean.putBoolean("PREFS_SAVE_HIDE_WINDOW", isChecked).apply();
                break;

            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String str;
                // The event is chosen from the new state before any permission check, so it is
                // logged even when the change is then refused.
                if (isChecked) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    Intrinsics.checkNotNull(analyticsLogger);
                    str = "SettingScr_Camera_ON";
                    Intrinsics.checkNotNullParameter(str, "name");
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(str, bundle);
                    }
                } else {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                    Intrinsics.checkNotNull(analyticsLogger2);
                    str = "SettingScr_Camera_OFF";
                    Intrinsics.checkNotNullParameter(str, "name");
                    Bundle bundle2 = new Bundle();
                    FirebaseAnalytics firebaseAnalytics2 = analyticsLogger2.analytics;
                    if (firebaseAnalytics2 != null) {
                        firebaseAnalytics2.logEvent(str, bundle2);
                    }
                }
                // Overlay permission is checked first; camera permission only matters once
                // overlays are allowed.
                if (activity.getPermissionManager().canDrawOverlays(activity)) {
                    activity.getPermissionManager().getClass();
                    if (PermissionManager.hasCameraPermission(activity)) {
                        if (isChecked) {
                            // Subscribers learn the new camera state through EventBus, and the
                            // setChecked that follows keeps switchCamera matching it.
                            EventBus.getDefault().post(new FloatingEvent(true));
                            ((SettingBinding) activity.getBinding()).switchCamera.setChecked(true);
                        } else {
                            EventBus.getDefault().post(new FloatingEvent(false));
                            ((SettingBinding) activity.getBinding()).switchCamera.setChecked(false);
                        }
                    } else if (isChecked) {
                        // Checking without camera permission: the listener is detached around
                        // setChecked(false) so that undoing the check does not re-enter this
                        // method, and then the permission screen opens. Unchecking without
                        // permission needs nothing more, as the switch is already off.
                        Intent intent = new Intent(activity, RequestCameraActivity.class);
                        ((SettingBinding) activity.getBinding()).switchCamera.setOnCheckedChangeListener(null);
                        ((SettingBinding) activity.getBinding()).switchCamera.setChecked(false);
                        ((SettingBinding) activity.getBinding()).switchCamera.setOnCheckedChangeListener(this);
                        activity.startActivity(intent);
                    }
                } else if (activity.isActivityAlive()) {
                    ((SettingBinding) activity.getBinding()).switchCamera.setOnCheckedChangeListener(null);
                    ((SettingBinding) activity.getBinding()).switchCamera.setChecked(false);
                    ((SettingBinding) activity.getBinding()).switchCamera.setOnCheckedChangeListener(this);
                    // Without overlay permission, and only while the activity is alive, the switch
                    // is reset to off in the same detached way. The dialog is configured and shown
                    // only when it is not already visible, so repeated taps do not reassign its
                    // actions.
                    if (!activity.getPermissionDialog().isShowing()) {
                        // Cancel is wired to UncheckSettingAction and allow to
                        // AppOpenDisableAction before show(), so both actions are in place by the
                        // time the user can press them.
                        activity.getPermissionDialog().onCancelClick = new UncheckSettingAction(activity);
                        activity.getPermissionDialog().onAllowClick = new AppOpenDisableAction(activity);
                        activity.getPermissionDialog().show();
                    }
                }
                break;
        }
    }

}
