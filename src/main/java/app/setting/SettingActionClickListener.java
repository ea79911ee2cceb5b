/*
 * Handles four kinds of click on the settings screen, chosen by the action code given at
 * construction: 0 opens the privacy policy in a browser, 1 builds and shows the bitrate dialog, 2
 * confirms the frame rate choice, and any other value cancels the orientation dialog. Every branch
 * works on the SettingActivity passed in, reading and writing its dialog fields and its pending
 * values such as frameRate, bitrate and orientation. Stored settings are read from
 * PrefsUtils.sharedPreferences, which must be set before any of branches 1 to 3 runs, or the
 * not-null checks throw. Branch 2 is the OK handler that SettingDialogClickListener attaches to
 * its frame rate dialog.
 */
package app.setting;

import camera.core.NameBuilder;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import app.setting.dialog.SettingViewHelper;
import billing2.PrefsUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

public final class SettingActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it never changes after construction.
     */
    public final int action;
    /**
     * Shared target whose dialog fields and pending values every branch reads or overwrites.
     */
    public final SettingActivity activity;

    /**
     * The code is stored without a range check, so any value other than 0, 1 or 2 runs the default
     * branch.
     */
    public SettingActionClickListener(SettingActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        SettingActivity settingActivity = this.activity;
        switch (currentAction) {
            case 0:
                // Open the privacy policy in a browser
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The shared logger is created on first use if no instance exists yet, and the
                // same instance is reused on later clicks.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle eventBundle = androidx.activity.e_2.h(analyticsLogger);
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                // If the logger holds no FirebaseAnalytics instance, the event is skipped and the
                // click still goes on.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("SettingScr_Policy_Clicked", eventBundle);
                }
                settingActivity.getSettingHelper().getClass();
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://policy.example/privacy-policy/screen-recorder-lite"));
                    // A null result means no installed app handles a VIEW intent for this URI, so
                    // a message is shown instead of calling startActivity, which would throw
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(settingActivity.getPackageManager()) != null) {
                        settingActivity.startActivity(intent);
                        return;
                    } else {
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(settingActivity, R.string.not_browser, 1).show();
                        return;
                    }
                } catch (Exception e) {
                    // Any exception while building or launching the intent is reported to
                    // Crashlytics instead of crashing, and the user sees the same no-browser
                    // message.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Toast.makeText(settingActivity, R.string.not_browser, 1).show();
                    return;
                }
            case 1:
                // Show the bitrate selection dialog
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                Bundle eventBundle2 = androidx.activity.e_2.h(analyticsLogger2);
                FirebaseAnalytics firebaseAnalytics2 = analyticsLogger2.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent("SettingScr_Bitrate_Clicked", eventBundle2);
                }
                // When isAppReady() returns true, no dialog is built and only
                // showNotChangedMessage runs, so the bitrate cannot be changed from this screen in
                // that state.
                if (settingActivity.isAppReady()) {
                    SettingViewHelper.showNotChangedMessage(settingActivity);
                    return;
                }
                // A new Dialog is created on each click and stored in bitrateDialog, so the Cancel
                // and OK listeners, which receive the activity, act on this same instance.
                Dialog dialog = new Dialog(settingActivity);
                settingActivity.bitrateDialog = dialog;
                dialog.setContentView(R.layout.dialog_bit_rate);
                Dialog dialog2 = settingActivity.bitrateDialog;
                if (dialog2 != null) {
                    Window window = dialog2.getWindow();
                    if (window != null) {
                        // Width comes from the activity's dialogWidth, and -2 is WRAP_CONTENT, so
                        // the height fits the content.
                        window.setLayout(settingActivity.dialogWidth, -2);
                    }
                }
                Dialog dialog3 = settingActivity.bitrateDialog;
                // The check passes because the field was just assigned; each id must exist in
                // dialog_bit_rate, otherwise findViewById returns null and the later setChecked
                // call throws.
                Intrinsics.checkNotNull(dialog3);
                RadioGroup radioGroup = (RadioGroup) dialog3.findViewById(R.id.rdg_bit_rate);
                Dialog dialog4 = settingActivity.bitrateDialog;
                Intrinsics.checkNotNull(dialog4);
                RadioButton radioButton = (RadioButton) dialog4.findViewById(R.id.rdb_auto);
                Dialog dialog5 = settingActivity.bitrateDialog;
                Intrinsics.checkNotNull(dialog5);
                RadioButton radioButton2 = (RadioButton) dialog5.findViewById(R.id.rdb_12);
                Dialog dialog6 = settingActivity.bitrateDialog;
                Intrinsics.checkNotNull(dialog6);
                RadioButton radioButton3 = (RadioButton) dialog6.findViewById(R.id.rdb_8);
                Dialog dialog7 = settingActivity.bitrateDialog;
                Intrinsics.checkNotNull(dialog7);
                RadioButton radioButton4 = (RadioButton) dialog7.findViewById(R.id.rdb_7_5);
                Dialog dialog8 = settingActivity.bitrateDialog;
                Intrinsics.checkNotNull(dialog8);
                RadioButton radioButton5 = (RadioButton) dialog8.findViewById(R.id.rdb_5);
                Dialog dialog9 = settingActivity.bitrateDialog;
                Intrinsics.checkNotNull(dialog9);
                RadioButton radioButton6 = (RadioButton) dialog9.findViewById(R.id.rdb_4);
                Dialog dialog10 = settingActivity.bitrateDialog;
                Intrinsics.checkNotNull(dialog10);
                RadioButton radioButton7 = (RadioButton) dialog10.findViewById(R.id.rdb_2_5);
                Dialog dialog11 = settingActivity.bitrateDialog;
                Intrinsics.checkNotNull(dialog11);
                RadioButton radioButton8 = (RadioButton) dialog11.findViewById(R.id.rdb_1_5);
                Dialog dialog12 = settingActivity.bitrateDialog;
                Intrinsics.checkNotNull(dialog12);
                RadioButton radioButton9 = (RadioButton) dialog12.findViewById(R.id.rdb_1);
                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences);
                // Defaults to 0.0f when nothing has been saved, which matches no listed rate, so
                // Auto ends up checked.
                settingActivity.bitrate = sharedPreferences.getFloat("PREFS_VIDEO_BITRATE", 0.0f);
                float f = settingActivity.bitrate;
                // Exact float equality is used. All listed rates (12, 8, 7.5, 5, 4, 2.5, 1.5, 1)
                // are exact in float, so a stored 7.5 checks rdb_7_5, while an unlisted value such
                // as 6.0 falls through to Auto.
                int isTwelveMbps = f == 12.0f ? 1 : 0;
                if (isTwelveMbps != 0) {
                    radioButton2.setChecked(true);
                } else if (f == 8.0f) {
                    radioButton3.setChecked(true);
                } else {
                    // Widening float to double is exact, so a stored 7.5f compares equal to 7.5d.
                    double d = f;
                    if (d == 7.5d) {
                        radioButton4.setChecked(true);
                    } else if (f == 5.0f) {
                        radioButton5.setChecked(true);
                    } else if (f == 4.0f) {
                        radioButton6.setChecked(true);
                    } else if (d == 2.5d) {
                        radioButton7.setChecked(true);
                    } else if (d == 1.5d) {
                        radioButton8.setChecked(true);
                    } else if (f == 1.0f) {
                        radioButton9.setChecked(true);
                    } else {
                        radioButton.setChecked(true);
                    }
                }
                // The listener is attached only after the stored rate has been preset, so that
                // preset selection does not fire it.
                radioGroup.setOnCheckedChangeListener(new BitrateListener(settingActivity));
                Dialog dialog13 = settingActivity.bitrateDialog;
                if (dialog13 != null) {
                    View cancelView = dialog13.findViewById(R.id.txt_cancel);
                    if (cancelView != null) {
                        // Cancel and OK get separate listeners with code 3, each holding the
                        // activity and so the same bitrateDialog.
                        cancelView.setOnClickListener(new SettingsButtonClickListener(settingActivity, 3));
                    }
                }
                Dialog dialog14 = settingActivity.bitrateDialog;
                if (dialog14 != null) {
                    View okView = dialog14.findViewById(R.id.txt_ok);
                    if (okView != null) {
                        okView.setOnClickListener(new SettingClickListener(settingActivity, 3));
                    }
                }
                Dialog dialog15 = settingActivity.bitrateDialog;
                if (dialog15 != null) {
                    // The dialog is shown only when the field is still set; otherwise the click
                    // ends silently.
                    dialog15.show();
                    return;
                }
                return;
            case 2:
                // Confirm the selected frame rate
                Intrinsics.checkNotNullParameter(settingActivity, "$this_showDialogSelectFrameRate");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger3 = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger3);
                // The pending frame rate is logged as text, for example 30 becomes "30" under
                // FrameRate_Type.
                String frameRateName = String.valueOf(settingActivity.frameRate);
                Intrinsics.checkNotNullParameter(frameRateName, "name");
                Bundle bundle = new Bundle();
                bundle.putString("FrameRate_Type", frameRateName);
                FirebaseAnalytics firebaseAnalytics3 = analyticsLogger3.analytics;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.logEvent("Congrats_FrameRate_Type", bundle);
                }
                // The pending value held on the activity becomes the stored setting here, and this
                // is the only step in this branch that writes it.
                int frameRate = settingActivity.frameRate;
                SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences2);
                SharedPreferences.Editor editor = sharedPreferences2.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences!!.edit()");
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the getBoolean read just below already sees consistent data.
                editor.putInt("PREFS_VIDEO_FRAME_RATE", frameRate).apply();
                SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences3);
                // The label follows the stored auto flag, not the number: with the flag set it
                // reads Auto even though a number was also saved; otherwise 30 gives "30 FPS",
                // built by NameBuilder.concat from the rate and the suffix.
                if (sharedPreferences3.getBoolean("PREFS_AUTO_FRAME_RATE", false)) {
                    ((SettingBinding) settingActivity.getBinding()).txtFrameRate.setText(settingActivity.getString(R.string.auto));
                } else {
                    ((SettingBinding) settingActivity.getBinding()).txtFrameRate.setText(NameBuilder.concat(new StringBuilder(), settingActivity.frameRate, " FPS"));
                }
                // The dialog is only dismissed; frameRateDialog keeps its reference until the
                // dialog is opened again.
                Dialog dialog16 = settingActivity.frameRateDialog;
                if (dialog16 != null) {
                    dialog16.dismiss();
                    return;
                }
                return;
            default:
                // Cancel the orientation dialog, restoring the saved orientation
                Intrinsics.checkNotNullParameter(settingActivity, "$this_showOrientationDialog");
                SharedPreferences sharedPreferences4 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences4);
                // The pending orientation is replaced by the stored one, or "" if none was saved,
                // which discards an unconfirmed choice; nothing is written back to preferences.
                settingActivity.orientation = sharedPreferences4.getString("PREFS_ORIENTATION", "");
                Dialog dialog17 = settingActivity.orientationDialog;
                if (dialog17 != null) {
                    dialog17.dismiss();
                    return;
                }
                return;
        }
    }
}
