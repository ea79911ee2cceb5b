/*
 * Handles the setting screen's buttons with one action per instance, picked by the option given at
 * construction: going back, opening an email app for feedback, building the quality dialog,
 * restoring the bitrate and closing the bitrate dialog, or saving the chosen quality. The quality
 * dialog built under option 2 wires its RadioGroup to ResolutionListener, its cancel text to
 * SettingsMenuClickListener option 3 and its OK text to this class with option 4. A choice
 * therefore flows through the activity's resolution field before OK persists it. Options 2 to 4
 * need PrefsUtils.sharedPreferences to be set, and every branch reads and writes fields of the one
 * SettingActivity.
 */
package app.setting;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;

import app.setting.dialog.SettingViewHelper;

import billing2.MediaFilesKt;
import billing2.PrefsUtils;
import billing2.ViewAnimUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsButtonClickListener implements View.OnClickListener {
    // 0 back, 1 feedback, 2 quality, 3 cancel, 4 ok
    public final int option;

    /**
     * The activity whose dialogs, fields and binding each branch reads and changes; every branch
     * checks it for null first.
     */
    public final SettingActivity activity;

    public SettingsButtonClickListener(SettingActivity settingActivity, int opt) {
        this.option = opt;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity this$activity = this.activity;
        int defaultInt;
        switch (this.option) {
            case 0: {
                defaultInt = SettingActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$activity, "this$0");
                // Leaves the screen through the activity's navigateBack.
                this$activity.navigateBack();
                break;
            }
            case 1: {
                defaultInt = SettingActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$activity, "this$0");
                // The AnalyticsLogger singleton is created on first use, and the event is skipped
                // without error when its analytics field is null.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger instance = AnalyticsLogger.instance;
                instance.getClass();
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = instance.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("SettingScr_Feedback_Clicked", bundle);
                }
                ViewAnimUtils util2 = this$activity.getAnimUtils();
                MediaFilesKt mediaFile = this$activity.getAdManager();
                util2.getClass();
                Intrinsics.checkNotNullParameter(mediaFile, "fileUtils");
                String string = this$activity.getResources().getString(R.string.mail);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.mail)");
                // The address comes from the mail string resource, with empty cc, subject and
                // body. SENDTO with a mailto URI offers only apps that handle that scheme.
                Uri parse = Uri.parse("mailto:" + string + "?cc=&subject=&body=");
                Intent instance2 = new Intent("android.intent.action.SENDTO");
                instance2.setData(parse);
                try {
                    this$activity.startActivity(instance2);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(this$activity, "Feedback Error", 0).show();
                    return;
                }
            }
            case 2: {
                defaultInt = SettingActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$activity, "this$0");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger instance3 = AnalyticsLogger.instance;
                instance3.getClass();
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics2 = instance3.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent("SettingScr_Quality_Clicked", bundle);
                }
                // While isAppReady reports true, the dialog is not built at all and a message is
                // shown instead.
                if (this$activity.isAppReady()) {
                    SettingViewHelper.showNotChangedMessage(this$activity);
                    return;
                } else {
                    // A fresh dialog is created on every click and replaces the reference in
                    // qualityDialog, which the cancel and OK handlers later dismiss.
                    this$activity.qualityDialog = new Dialog(this$activity);

                    Dialog dialog = this$activity.qualityDialog;
                    if (dialog != null) {
                        dialog.setContentView(R.layout.dialog_setting_quality);
                    }
                    Dialog dialog2 = this$activity.qualityDialog;
                    if (dialog2 != null) {
                        Window window = dialog2.getWindow();
                        if (window != null) {
                            // Width comes from the activity's dialogWidth, and -2 is WRAP_CONTENT,
                            // so the height fits the layout.
                            window.setLayout(this$activity.dialogWidth, -2);
                        }
                    }
                    Dialog dialog3 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog3);
                    // Each lookup relies on dialog_setting_quality containing these ids; a missing
                    // one returns null, and the first call on it throws.
                    RadioGroup rdgQuality = dialog3.findViewById(R.id.rdg_quality);
                    final Dialog dialog4 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog4);
                    final RadioButton rdb2k = dialog4.findViewById(R.id.rdb_2k);
                    final Dialog dialog5 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog5);
                    final RadioButton rdbP1080 = dialog5.findViewById(R.id.rdb_1920_1080);
                    final Dialog dialog6 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog6);
                    final RadioButton rdbP720 = dialog6.findViewById(R.id.rdb_1280_720);
                    final Dialog dialog7 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog7);
                    final RadioButton rdbP640 = dialog7.findViewById(R.id.rdb_640);
                    final Dialog dialog8 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog8);
                    final RadioButton rdbP540 = dialog8.findViewById(R.id.rdb_960_540);
                    final Dialog dialog9 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog9);
                    final RadioButton rdbP480 = dialog9.findViewById(R.id.rdb_854_480);
                    final Dialog dialog10 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog10);
                    final RadioButton rdbP360 = dialog10.findViewById(R.id.rdb_640_360);
                    final Dialog dialog11 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog11);
                    final RadioButton rdbP240 = dialog11.findViewById(R.id.rdb_426_240);
                    final Dialog dialog12 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog12);
                    final AppCompatImageView icPro = dialog12.findViewById(R.id.ic_pro);
                    final Dialog dialog13 = this$activity.qualityDialog;
                    Intrinsics.checkNotNull(dialog13);
                    final AppCompatImageView icPro2k = dialog13.findViewById(R.id.ic_pro_2k);
                    // The premium rows and both pro icons are shown first, so that only the
                    // PREFS_RESO_MAX checks below decide what is hidden.
                    rdb2k.setVisibility(View.VISIBLE);
                    icPro.setVisibility(View.VISIBLE);
                    rdbP1080.setVisibility(View.VISIBLE);
                    icPro2k.setVisibility(View.VISIBLE);
                    SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                    Intrinsics.checkNotNull(sharedPreferences);
                    // Loads the saved height into the activity field. It is 0 when nothing is
                    // saved, which the switch below maps to the 720 button.
                    this$activity.resolution = sharedPreferences.getInt("PREFS_VIDEO_QUALITY_NEW", 0);
                    SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                    Intrinsics.checkNotNull(sharedPreferences2);
                    int quality = sharedPreferences2.getInt("PREFS_RESO_MAX", 0);

                    // The 2K row and icPro hide when the cap is under 1440, and the 1080 row and
                    // icPro2k hide when it is under 1080. A cap of 1080 hides only the 2K row, and
                    // a missing cap (0) hides both.
                    if (quality < 1440) {
                        rdb2k.setVisibility(View.GONE);
                        icPro.setVisibility(View.GONE);
                    }
                    SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
                    Intrinsics.checkNotNull(sharedPreferences3);
                    int quality2 = sharedPreferences3.getInt("PREFS_RESO_MAX", 0);

                    if (quality2 < 1080) {
                        rdbP1080.setVisibility(View.GONE);
                        icPro2k.setVisibility(View.GONE);
                    }
                    // The preselection does not look at the cap, so a saved 1440 still checks the
                    // 2K button even if it was hidden above. Any height not listed, 0 included,
                    // checks 720.
                    switch (this$activity.resolution) {
                        case 360:
                            rdbP360.setChecked(true);
                            break;
                        case 480:
                            rdbP480.setChecked(true);
                            break;
                        case 540:
                            rdbP540.setChecked(true);
                            break;
                        case 640:
                            rdbP640.setChecked(true);
                            break;
                        case 720:
                            rdbP720.setChecked(true);
                            break;
                        case 1080:
                            rdbP1080.setChecked(true);
                            break;
                        case 1440:
                            rdb2k.setChecked(true);
                            break;
                        case 240:
                            rdbP240.setChecked(true);
                            break;
                        default:
                            rdbP720.setChecked(true);
                            break;
                    }
                    // Attached only after the preselection, so the setChecked calls above do not
                    // reach ResolutionListener or updateResolution.
                    rdgQuality.setOnCheckedChangeListener(new ResolutionListener(this$activity));

                    Dialog dialog14 = this$activity.qualityDialog;
                    if (dialog14 != null) {
                        View findViewById = dialog14.findViewById(R.id.txt_cancel);
                        if (findViewById != null) {
                            // Cancel leaves the preference unchanged. The resolution field may
                            // keep the unsaved choice, but the next opening reloads it from
                            // PREFS_VIDEO_QUALITY_NEW.
                            findViewById.setOnClickListener(new SettingsMenuClickListener(this$activity, 3));
                        }
                    }
                    Dialog dialog15 = this$activity.qualityDialog;
                    if (dialog15 != null) {
                        View findViewById2 = dialog15.findViewById(R.id.txt_ok);
                        if (findViewById2 != null) {
                            // OK comes back to this class with option 4, which reaches the default
                            // branch and saves the choice.
                            findViewById2.setOnClickListener(new SettingsButtonClickListener(this$activity, 4));
                        }
                    }
                    Dialog dialog16 = this$activity.qualityDialog;
                    if (dialog16 != null) {
                        dialog16.show();
                        return;
                    }
                }
                return;
            }
            case 3: {
                // Discards an unsaved BitrateListener choice by reloading PREFS_VIDEO_BITRATE,
                // 0.0f if never stored, before closing the bitrate dialog.
                Intrinsics.checkNotNullParameter(this$activity, "$this_showBitRateDialog");
                SharedPreferences sharedPreferences4 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences4);
                this$activity.bitrate = sharedPreferences4.getFloat("PREFS_VIDEO_BITRATE", 0.0f);
                Dialog dialog17 = this$activity.bitrateDialog;
                if (dialog17 != null) {
                    dialog17.dismiss();
                    return;
                }
                break;
            }
            default: {
                // Logs the chosen height as a string under Quality_Typ, for example 720, then
                // saves it, updates the label and closes the quality dialog.
                Intrinsics.checkNotNullParameter(this$activity, "$this_showQualityDialog");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger instance4 = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(instance4);
                String quality2 = String.valueOf(this$activity.resolution);
                Intrinsics.checkNotNullParameter(quality2, "name");
                Bundle bundle2 = new Bundle();
                bundle2.putString("Quality_Typ", quality2);
                FirebaseAnalytics firebaseAnalytics3 = instance4.analytics;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.logEvent("Congrats_Quality_Type", bundle2);
                }
                int currentResolution = this$activity.resolution;
                SharedPreferences sharedPreferences5 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences5);
                SharedPreferences.Editor editor = sharedPreferences5.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences!!.edit()");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next dialog opening already reads the new value.
                editor.putInt("PREFS_VIDEO_QUALITY_NEW", currentResolution).apply();
                // Heights below 1440 show as the number plus P, so 720 becomes 720P and 0 becomes
                // 0P; 1440 and above show 2K.
                if (this$activity.resolution < 1440) {
                    SettingBinding binding2 = (SettingBinding) this$activity.getBinding();
                    StringBuilder sb = new StringBuilder();
                    sb.append(this$activity.resolution);
                    sb.append('P');
                    binding2.qualityText.setText(sb.toString());
                } else {
                    SettingBinding binding3 = (SettingBinding) this$activity.getBinding();
                    binding3.qualityText.setText("2K");
                }
                Dialog dialog18 = this$activity.qualityDialog;
                if (dialog18 != null) {
                    dialog18.dismiss();
                    return;
                }
                break;
            }
        }
    }
}
