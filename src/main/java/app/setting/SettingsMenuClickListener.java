/*
 * Handles one settings action per instance, chosen by the option given at construction: going
 * back, sharing the app as plain text, building the orientation dialog, closing the quality
 * dialog, or saving the chosen orientation. The orientation dialog built under option 2 feeds
 * choices through OrientationListener into the activity's orientation field. Its OK text comes
 * back to this class to persist that field and refresh the screen label. All branches work on
 * fields of the one SettingActivity and on PrefsUtils.sharedPreferences.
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
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;

import app.setting.dialog.SettingViewHelper;

import billing2.PrefsUtils;
import billing2.ViewAnimUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class SettingsMenuClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 shares, 2 opens the orientation dialog and 3 dismisses the quality dialog;
     * any other value, 4 included, saves the orientation.
     */
    public final int option;

    public final SettingActivity activity;

    public SettingsMenuClickListener(SettingActivity settingActivity, int opt) {
        this.option = opt;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        int clickTag;
        final SettingActivity this$activity = this.activity;
        switch (this.option) {
            case 0: {
                clickTag = SettingActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$activity, "this$0");
                // Uses the platform back handling, unlike SettingsButtonClickListener, which calls
                // navigateBack.
                this$activity.onBackPressed();
                break;
            }
            case 1: {
                clickTag = SettingActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$activity, "this$0");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger alf = AnalyticsLogger.instance;
                alf.getClass();
                Bundle bundle = new Bundle();
                FirebaseAnalytics fba = alf.analytics;
                if (fba != null) {
                    fba.logEvent("SettingScr_ShareApp_Clicked", bundle);
                }
                ViewAnimUtils ana2 = this$activity.getAnimUtils();
                ana2.getClass();
                // The subject is the app name. The text is a literal passed through trimIndent,
                // which drops the surrounding blank lines and indentation so only the link line is
                // sent. The chooser forces a picker even when a default app exists.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", this$activity.getString(R.string.app_name));
                    String string = StringsKt.trimIndent("\n            https://play.google.com/store/apps/details?id=com.example.app\n            ");
                    intent.putExtra("android.intent.extra.TEXT", string);
                    this$activity.startActivity(Intent.createChooser(intent, "Choose one"));
                    return;
                } catch (Exception e) {
                    // Any failure starting the chooser is recorded in Crashlytics, and nothing is
                    // shown to the user.
                    FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                    reporter.recordException(e);
                    return;
                }
            }
            case 2: {
                clickTag = SettingActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$activity, "this$0");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger instance = AnalyticsLogger.instance;
                instance.getClass();
                Bundle bundle = new Bundle();
                FirebaseAnalytics fba = instance.analytics;
                if (fba != null) {
                    fba.logEvent("SettingScr_Orientation_Clicked", bundle);
                }
                // Same gate as the quality button: while isAppReady reports true, only a message
                // is shown.
                if (this$activity.isAppReady()) {
                    SettingViewHelper.showNotChangedMessage(this$activity);
                    return;
                } else {
                    // A new dialog replaces the reference on each click, and OK later dismisses it
                    // through orientationDialog.
                    this$activity.orientationDialog = new Dialog(this$activity);

                    Dialog dialog = this$activity.orientationDialog;
                    if (dialog != null) {
                        dialog.setContentView(R.layout.dialog_orientation);
                    }
                    Dialog dialog2 = this$activity.orientationDialog;
                    if (dialog2 != null) {
                        Window window = dialog2.getWindow();
                        if (window != null) {
                            window.setLayout(this$activity.dialogWidth, -2);
                        }
                    }
                    Dialog dialog3 = this$activity.orientationDialog;
                    Intrinsics.checkNotNull(dialog3);
                    RadioGroup rdgOrientation = dialog3.findViewById(R.id.rdg_orientation);
                    Dialog dialog4 = this$activity.orientationDialog;
                    Intrinsics.checkNotNull(dialog4);
                    final RadioButton rdbPort = dialog4.findViewById(R.id.rdb_portrait);
                    Dialog dialog5 = this$activity.orientationDialog;
                    Intrinsics.checkNotNull(dialog5);
                    final RadioButton rdbLand = dialog5.findViewById(R.id.rdb_landscape);
                    Dialog dialog6 = this$activity.orientationDialog;
                    Intrinsics.checkNotNull(dialog6);
                    final RadioButton rdbAuto = dialog6.findViewById(R.id.rdb_auto);

                    SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                    Intrinsics.checkNotNull(sharedPreferences);
                    // A missing preference gives an empty string, which, like any value other than
                    // LAND_SCAPE or PORTRAIT, preselects auto. areEqual also copes with a null
                    // orientation.
                    this$activity.orientation = sharedPreferences.getString("PREFS_ORIENTATION", "");

                    if (Intrinsics.areEqual(this$activity.orientation, "LAND_SCAPE")) {
                        rdbLand.setChecked(true);
                    } else if (Intrinsics.areEqual(this$activity.orientation, "PORTRAIT")) {
                        rdbPort.setChecked(true);
                    } else {
                        rdbAuto.setChecked(true);
                    }

                    // Set after the preselection, so the setChecked calls above do not fire
                    // OrientationListener.
                    rdgOrientation.setOnCheckedChangeListener(new OrientationListener(this$activity));

                    Dialog dialog7 = this$activity.orientationDialog;
                    if (dialog7 != null) {
                        View findViewById = dialog7.findViewById(R.id.txt_cancel);
                        if (findViewById != null) {
                            findViewById.setOnClickListener(new SettingActionClickListener(this$activity, 3));
                        }
                    }
                    Dialog dialog8 = this$activity.orientationDialog;
                    if (dialog8 != null) {
                        View findViewById2 = dialog8.findViewById(R.id.txt_ok);
                        if (findViewById2 != null) {
                            // OK returns to this class with option 4, reaching the default branch
                            // that saves the choice.
                            findViewById2.setOnClickListener(new SettingsMenuClickListener(this$activity, 4));
                        }
                    }
                    Dialog dialog9 = this$activity.orientationDialog;
                    if (dialog9 != null) {
                        dialog9.show();
                        return;
                    }
                }
                return;
            }
            case 3: {
                // Only closes the quality dialog. The unsaved resolution stays in the activity
                // field, but the next quality dialog reloads it from preferences.
                Intrinsics.checkNotNullParameter(this$activity, "$this_showQualityDialog");
                Dialog dialog10 = this$activity.qualityDialog;
                if (dialog10 != null) {
                    dialog10.dismiss();
                    return;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this$activity, "$this_showOrientationDialog");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger instance = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(instance);
                String orientation = this$activity.orientation;
                // A null orientation is logged as an empty string, so the bundle never carries
                // null.
                if (orientation == null) {
                    orientation = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("Orientation_Type", orientation);
                FirebaseAnalytics fba = instance.analytics;
                if (fba != null) {
                    fba.logEvent("Congrats_Orientation_Type", bundle);
                }
                String currentOrientation = this$activity.orientation;
                SharedPreferences item2 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(item2);
                SharedPreferences.Editor editItem = item2.edit();
                Intrinsics.checkNotNullExpressionValue(editItem, "sharedPreferences!!.edit()");
                // Persisted with apply, so the orientation dialog's next opening reads the new
                // value at once.
                editItem.putString("PREFS_ORIENTATION", currentOrientation).apply();
                // LAND_SCAPE and PORTRAIT get their own labels; Auto and any other string show the
                // auto label.
                if (Intrinsics.areEqual(this$activity.orientation, "PORTRAIT")) {
                    SettingBinding binding2 = (SettingBinding) this$activity.getBinding();
                    String str = this$activity.getString(R.string.portrait);
                    binding2.orientationText.setText(str);
                } else if (Intrinsics.areEqual(this$activity.orientation, "LAND_SCAPE")) {
                    SettingBinding binding3 = (SettingBinding) this$activity.getBinding();
                    String string = this$activity.getString(R.string.landscape);
                    binding3.orientationText.setText(string);
                } else {
                    SettingBinding binding4 = (SettingBinding) this$activity.getBinding();
                    String string2 = this$activity.getString(R.string.auto);
                    binding4.orientationText.setText(string2);
                }
                Dialog dialog11 = this$activity.orientationDialog;
                if (dialog11 != null) {
                    dialog11.dismiss();
                    return;
                }
                break;
            }
        }
    }
}
