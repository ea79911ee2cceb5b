/*
 * Handles three kinds of click for the frame rate and countdown settings, chosen by the action
 * code: 0 builds and shows the frame rate dialog, 1 cancels it, and any other value confirms the
 * countdown time. Opening the dialog loads the stored rate into settingActivity.frameRate and
 * keeps the stored auto flag in settingActivity.autoFrameRate. It wires Cancel to this class with
 * code 1 and OK to SettingActionClickListener with code 2, which saves the pending rate. Cancel
 * restores both values from what was stored or kept, and then dismisses through the same
 * frameRateDialog field. Every branch needs PrefsUtils.sharedPreferences to be non-null.
 */
package app.setting;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import app.setting.dialog.SettingViewHelper;
import billing2.PrefsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SettingDialogClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    /**
     * The code is stored unchecked, and any value other than 0 or 1 runs the countdown confirm
     * branch.
     */
    public SettingDialogClickListener(SettingActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        SettingActivity settingActivity = this.activity;
        switch (currentAction) {
            case 0:
                // Show the frame rate selection dialog
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The shared logger is created on first use and reused on later clicks.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle eventBundle = androidx.activity.e_2.h(analyticsLogger);
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                // Without a FirebaseAnalytics instance the event is skipped, but the dialog still
                // opens.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("SettingScr_FrameRate_Clicked", eventBundle);
                }
                // When isAppReady() returns true, only showNotChangedMessage runs and no dialog is
                // created.
                if (settingActivity.isAppReady()) {
                    SettingViewHelper.showNotChangedMessage(settingActivity);
                    return;
                }
                // A fresh Dialog is created on each open and stored in frameRateDialog, the field
                // that both the Cancel branch here and the OK handler dismiss through.
                Dialog dialog = new Dialog(settingActivity);
                settingActivity.frameRateDialog = dialog;
                dialog.setContentView(R.layout.dialog_frame_rate);
                Dialog dialog2 = settingActivity.frameRateDialog;
                if (dialog2 != null) {
                    Window window = dialog2.getWindow();
                    if (window != null) {
                        // -2 is WRAP_CONTENT, so the height fits the radio list while the width
                        // comes from dialogWidth.
                        window.setLayout(settingActivity.dialogWidth, -2);
                    }
                }
                Dialog dialog3 = settingActivity.frameRateDialog;
                // Each id must exist in dialog_frame_rate; a missing one makes findViewById return
                // null, and the later setChecked call throws.
                Intrinsics.checkNotNull(dialog3);
                RadioGroup radioGroup = (RadioGroup) dialog3.findViewById(R.id.rdg_frame_rate);
                Dialog dialog4 = settingActivity.frameRateDialog;
                Intrinsics.checkNotNull(dialog4);
                RadioButton radioButton = (RadioButton) dialog4.findViewById(R.id.rdb_auto);
                Dialog dialog5 = settingActivity.frameRateDialog;
                Intrinsics.checkNotNull(dialog5);
                RadioButton radioButton2 = (RadioButton) dialog5.findViewById(R.id.rdb_60);
                Dialog dialog6 = settingActivity.frameRateDialog;
                Intrinsics.checkNotNull(dialog6);
                RadioButton radioButton3 = (RadioButton) dialog6.findViewById(R.id.rdb_50);
                Dialog dialog7 = settingActivity.frameRateDialog;
                Intrinsics.checkNotNull(dialog7);
                RadioButton radioButton4 = (RadioButton) dialog7.findViewById(R.id.rdb_48);
                Dialog dialog8 = settingActivity.frameRateDialog;
                Intrinsics.checkNotNull(dialog8);
                RadioButton radioButton5 = (RadioButton) dialog8.findViewById(R.id.rdb_30);
                Dialog dialog9 = settingActivity.frameRateDialog;
                Intrinsics.checkNotNull(dialog9);
                RadioButton radioButton6 = (RadioButton) dialog9.findViewById(R.id.rdb_25);
                Dialog dialog10 = settingActivity.frameRateDialog;
                Intrinsics.checkNotNull(dialog10);
                RadioButton radioButton7 = (RadioButton) dialog10.findViewById(R.id.rdb_20);
                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences);
                // Defaults to 0 when nothing has been saved; 0 matches no listed rate, so Auto is
                // checked.
                settingActivity.frameRate = sharedPreferences.getInt("PREFS_VIDEO_FRAME_RATE", 0);
                SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences2);
                // The auto flag wins over the stored number: Auto is checked even when, say, 30 is
                // saved.
                // FrameRateListener writes the flag on every change, so its value at opening is
                // kept for Cancel to put back.
                settingActivity.autoFrameRate = sharedPreferences2.getBoolean("PREFS_AUTO_FRAME_RATE", false);
                if (sharedPreferences2.getBoolean("PREFS_AUTO_FRAME_RATE", false)) {
                    radioButton.setChecked(true);
                } else {
                    // Used only when the auto flag is off: 20, 25, 30, 48, 50 and 60 check their
                    // own buttons, for example 48 checks rdb_48, while -1, 0 or any unlisted value
                    // such as 45 checks Auto.
                    int frameRate = settingActivity.frameRate;
                    if (frameRate != -1) {
                        if (frameRate != 20) {
                            if (frameRate != 25) {
                                if (frameRate != 30) {
                                    if (frameRate != 48) {
                                        if (frameRate != 50) {
                                            if (frameRate != 60) {
                                                radioButton.setChecked(true);
                                            } else {
                                                radioButton2.setChecked(true);
                                            }
                                        } else {
                                            radioButton3.setChecked(true);
                                        }
                                    } else {
                                        radioButton4.setChecked(true);
                                    }
                                } else {
                                    radioButton5.setChecked(true);
                                }
                            } else {
                                radioButton6.setChecked(true);
                            }
                        } else {
                            radioButton7.setChecked(true);
                        }
                    } else {
                        radioButton.setChecked(true);
                    }
                }
                // The listener is attached after the preset selection, so presetting does not fire
                // it.
                radioGroup.setOnCheckedChangeListener(new FrameRateListener(settingActivity));
                Dialog dialog11 = settingActivity.frameRateDialog;
                if (dialog11 != null) {
                    View cancelView = dialog11.findViewById(R.id.txt_cancel);
                    if (cancelView != null) {
                        // Cancel runs branch 1 of this class, and OK runs branch 2 of
                        // SettingActionClickListener; both act on the same activity.
                        cancelView.setOnClickListener(new SettingDialogClickListener(settingActivity, 1));
                    }
                }
                Dialog dialog12 = settingActivity.frameRateDialog;
                if (dialog12 != null) {
                    View okView = dialog12.findViewById(R.id.txt_ok);
                    if (okView != null) {
                        okView.setOnClickListener(new SettingActionClickListener(settingActivity, 2));
                    }
                }
                Dialog dialog13 = settingActivity.frameRateDialog;
                if (dialog13 != null) {
                    dialog13.show();
                    return;
                }
                return;
            case 1:
                // Cancel the frame rate dialog, restoring the saved frame rate
                Intrinsics.checkNotNullParameter(settingActivity, "$this_showDialogSelectFrameRate");
                SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences3);
                // Reloading from preferences throws away any rate picked while the dialog was
                // open.
                settingActivity.frameRate = sharedPreferences3.getInt("PREFS_VIDEO_FRAME_RATE", 0);
                // Writes back the flag kept when the dialog opened, undoing flag changes made
                // before Cancel; apply() makes it visible in memory at once.
                sharedPreferences3.edit().putBoolean("PREFS_AUTO_FRAME_RATE", settingActivity.autoFrameRate).apply();
                Dialog dialog14 = settingActivity.frameRateDialog;
                if (dialog14 != null) {
                    dialog14.dismiss();
                    return;
                }
                return;
            default:
                // Confirm the selected countdown time
                Intrinsics.checkNotNullParameter(settingActivity, "$this_showDialogSelectTime");
                // The pending countdown held on the activity becomes the stored setting.
                int countDownTime = settingActivity.countDownTime;
                SharedPreferences sharedPreferences4 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences4);
                SharedPreferences.Editor editor = sharedPreferences4.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences!!.edit()");
                editor.putInt("PREFS_COUNT_DOWN_TIME_RECORD", countDownTime).apply();
                // 0 shows the Off string; any other value shows seconds, for example 5 becomes
                // "5s".
                if (settingActivity.countDownTime == 0) {
                    ((SettingBinding) settingActivity.getBinding()).txtCountDownTime.setText(R.string.off);
                } else {
                    ((SettingBinding) settingActivity.getBinding()).txtCountDownTime.setText(settingActivity.countDownTime + "s");
                }
                // Dismisses through countDownDialog; if that field is null, the value is saved and
                // the label updated without dismissing anything.
                Dialog dialog15 = settingActivity.countDownDialog;
                if (dialog15 != null) {
                    dialog15.dismiss();
                    return;
                }
                return;
        }
    }
}
