/*
 * Serves as the click handler for several settings-screen controls, with the action picked by the
 * index given at construction. Index 0 opens the show-touch screen, 1 builds and shows the
 * count-down dialog, 2 opens the audio dialog, and 3 saves the bitrate held by the activity and
 * closes the bitrate dialog. Any other value closes the count-down dialog after re-reading the
 * stored time. The count-down dialog wires its cancel button back to this class with index 4 and
 * its OK button to SettingDialogClickListener, so case 1 and the default case form an open/close
 * pair sharing activity.countDownDialog.
 */
package app.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.show_touch.ShowTouchActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;
import app.setting.dialog.SettingViewHelper;
import billing2.PrefsUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds nothing besides the activity and the index, so each instance always performs the same
 * action.
 */
public final class SettingClickListener implements View.OnClickListener {
    // Selects which settings action this listener performs.
    private final int caseIndex;
    private final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The logger singleton is created on first use by whichever case runs first;
                // events are dropped when its analytics field is null.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger);
                String name = "SettingScr_ShowTouch_Clicked";
                Intrinsics.checkNotNullParameter(name, "name");
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(name, bundle);
                }
                SettingActivity settingActivity = activity;
                settingActivity.startActivity(new Intent(settingActivity, (Class<?>) ShowTouchActivity.class));
                break;

            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger2);
                String name2 = "SettingScr_CountDown_Clicked";
                Intrinsics.checkNotNullParameter(name2, "name");
                Bundle bundle2 = new Bundle();
                FirebaseAnalytics firebaseAnalytics2 = analyticsLogger2.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent(name2, bundle2);
                }
                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences);
                // When PREFS_COUNT_TIMING is true, the click only logs and no dialog is built.
                if (sharedPreferences.getBoolean("PREFS_COUNT_TIMING", false)) {
                    break;
                }
                SettingActivity settingActivity2 = activity;
                // A fresh Dialog is created on every open and stored on the activity, replacing
                // any earlier reference, so the cancel path in the default case dismisses the one
                // just shown.
                settingActivity2.countDownDialog = new Dialog(settingActivity2);
                Dialog dialog = settingActivity2.countDownDialog;
                if (dialog != null) {
                    dialog.setContentView(R.layout.dialog_select_time_count_down);
                }
                Dialog dialog2 = settingActivity2.countDownDialog;
                if (dialog2 != null) {
                    Window window = dialog2.getWindow();
                    if (window != null) {
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT: the width comes from
                        // activity.dialogWidth and the height fits the content.
                        window.setLayout(settingActivity2.dialogWidth, -2);
                    }
                }
                Dialog dialog3 = settingActivity2.countDownDialog;
                RadioGroup rdb = dialog3 != null ? (RadioGroup) dialog3.findViewById(R.id.rdg_time) : null;
                Dialog dialog4 = settingActivity2.countDownDialog;
                RadioButton rdbOff = dialog4 != null ? (RadioButton) dialog4.findViewById(R.id.rdb_off) : null;
                Dialog dialog5 = settingActivity2.countDownDialog;
                RadioButton threeS = dialog5 != null ? (RadioButton) dialog5.findViewById(R.id.rdb_three_s) : null;
                Dialog dialog6 = settingActivity2.countDownDialog;
                RadioButton fiveS = dialog6 != null ? (RadioButton) dialog6.findViewById(R.id.rdb_five_s) : null;
                Dialog dialog7 = settingActivity2.countDownDialog;
                RadioButton tenS = dialog7 != null ? (RadioButton) dialog7.findViewById(R.id.rdb_ten_s) : null;
                SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences2);
                // The saved count-down value, 0 when never stored, is copied into the activity so
                // the dialog starts from it.
                settingActivity2.countDownTime = sharedPreferences2.getInt("PREFS_COUNT_DOWN_TIME_RECORD", 0);
                int i2 = settingActivity2.countDownTime;
                // Maps the stored value to a radio button: 0 checks off, 3 checks three, 5 checks
                // five, and every other value, such as 10 or an unexpected 7, checks ten.
                if (i2 != 0) {
                    if (i2 != 3) {
                        if (i2 != 5) {
                            if (tenS != null) {
                                tenS.setChecked(true);
                            }
                        } else if (fiveS != null) {
                            fiveS.setChecked(true);
                        }
                    } else if (threeS != null) {
                        threeS.setChecked(true);
                    }
                } else if (rdbOff != null) {
                    rdbOff.setChecked(true);
                }
                // The listener is attached only after the preselection above, so checking the
                // saved option does not trigger DelayListener.
                if (rdb != null) {
                    rdb.setOnCheckedChangeListener(new DelayListener(settingActivity2));
                }
                Dialog dialog8 = settingActivity2.countDownDialog;
                if (dialog8 != null) {
                    View findViewById = dialog8.findViewById(R.id.txt_cancel);
                    if (findViewById != null) {
                        // Index 4 falls through to the default case of onClick, which dismisses
                        // this dialog.
                        findViewById.setOnClickListener(new SettingClickListener(settingActivity2, 4));
                    }
                }
                Dialog dialog9 = settingActivity2.countDownDialog;
                if (dialog9 != null) {
                    View findViewById2 = dialog9.findViewById(R.id.txt_ok);
                    if (findViewById2 != null) {
                        findViewById2.setOnClickListener(new SettingDialogClickListener(settingActivity2, 2));
                    }
                }
                Dialog dialog10 = settingActivity2.countDownDialog;
                if (dialog10 != null) {
                    dialog10.show();
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger3 = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger3);
                String name3 = "SettingScr_Audio_Clicked";
                Intrinsics.checkNotNullParameter(name3, "name");
                Bundle bundle3 = new Bundle();
                FirebaseAnalytics firebaseAnalytics3 = analyticsLogger3.analytics;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.logEvent(name3, bundle3);
                }
                activity.showAudioDialog();
                break;
            case 3:
                // Confirm action of the bitrate dialog: the bitrate already held by the activity
                // is logged, persisted and shown, and then the dialog is closed.
                Intrinsics.checkNotNullParameter(activity, "$this_showBitRateDialog");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger4 = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger4);
                // The bitrate becomes the BitRate_Type parameter through String.valueOf; for
                // example, a float of 8.0 gives "8.0". The event name itself is fixed.
                String str = String.valueOf(activity.bitrate);
                Intrinsics.checkNotNullParameter(str, "name");
                Bundle bundle4 = new Bundle();
                bundle4.putString("BitRate_Type", str);
                FirebaseAnalytics firebaseAnalytics4 = analyticsLogger4.analytics;
                if (firebaseAnalytics4 != null) {
                    firebaseAnalytics4.logEvent("Congrats_BitRate_Type", bundle4);
                }
                SettingActivity settingActivity3 = activity;
                float f =  settingActivity3.bitrate;
                SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences3);
                SharedPreferences.Editor putFloat = sharedPreferences3.edit();
                Intrinsics.checkNotNullExpressionValue(putFloat, "sharedPreferences!!.edit()");
                // Saved under PREFS_VIDEO_BITRATE before the label refresh and the dismissal;
                // apply() performs the disk write without waiting.
                putFloat.putFloat("PREFS_VIDEO_BITRATE", f).apply();
                SettingViewHelper.updateBitrateLabel(settingActivity3);
                Dialog dialog11 = settingActivity3.bitrateDialog;
                if (dialog11 != null) {
                    dialog11.dismiss();
                }
                break;
            default:
                // Cancel action of the count-down dialog, and the target of any index outside 0 to
                // 3. countDownTime is reset from PREFS_COUNT_DOWN_TIME_RECORD, so any value the
                // field took while the dialog was open is replaced by the persisted one. That
                // value is logged as Time before the dialog closes.
                Intrinsics.checkNotNullParameter(activity, "$this_showDialogSelectTime");
                SharedPreferences sharedPreferences4 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences4);
                activity.countDownTime = sharedPreferences4.getInt("PREFS_COUNT_DOWN_TIME_RECORD", 0);
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger5 = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger5);
                String str2 = String.valueOf(activity.countDownTime);
                Intrinsics.checkNotNullParameter(str2, "name");
                Bundle bundle5 = new Bundle();
                bundle5.putString("Time", str2);
                FirebaseAnalytics firebaseAnalytics5 = analyticsLogger5.analytics;
                if (firebaseAnalytics5 != null) {
                    firebaseAnalytics5.logEvent("SettingScr_Time_s", bundle5);
                }
                // Null when no count-down dialog was built in this activity; then the click only
                // logs.
                Dialog dialog12 = activity.countDownDialog;
                if (dialog12 != null) {
                    dialog12.dismiss();
                }
                break;
        }
    }

}
