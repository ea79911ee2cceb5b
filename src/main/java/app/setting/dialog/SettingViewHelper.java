/*
 * Static helpers that work on SettingActivity's view binding. They slide a full-screen white
 * overlay in and out, keep the record audio switch in step with its stored preference, toggle an
 * icon highlight and set the bitrate label. Each method reads its views fresh from getBinding()
 * and writes preferences through PreferenceUtils and PrefsUtils.sharedPreferences.
 * handleRecordAudioToggle hands a RecordAudioToggleListener to MicPermissionDialog, and
 * UncheckSettingAction calls uncheckSetting.
 */
package app.setting.dialog;

import events.AnalyticsEvent;

import analytics.holder.AnalyticsLogger;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.e_2;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import helpers.AnimationEndAction;
import app.core.PreferenceUtils;
import app.dialog2.MicPermissionDialog;

import billing2.PrefsUtils;
import billing2.ViewAnimUtils;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SettingViewHelper {
    /**
     * Hides the overlay when it is visible or when hide is true. Otherwise it shows the overlay,
     * animates it in and calls onOverlayAnimated(false) on the activity.
     */
    public static final void animateWhiteOverlay(final SettingActivity settingActivity, final boolean hide) {
        Intrinsics.checkNotNullParameter(settingActivity, "<this>");
        // The offset is 16% of the overlay height, e.g. 160 px for a 1000 px view; a view that is
        // not laid out yet has height 0 and gives offset 0.
        float offset = ((SettingBinding) settingActivity.getBinding()).viewWhiteFull.getHeight() * 0.16f;
        View view = ((SettingBinding) settingActivity.getBinding()).viewWhiteFull;
        Intrinsics.checkNotNullExpressionValue(view, "binding.viewWhiteFull");
        boolean isVisible = view.getVisibility() == View.VISIBLE;
        if (isVisible || hide) {
            View view2 = ((SettingBinding) settingActivity.getBinding()).viewWhiteFull;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.viewWhiteFull");
            // The view is made GONE at once and then moved back to the offset by a zero-duration
            // animation, so the next show starts from below.
            view2.setVisibility(View.GONE);
            ((SettingBinding) settingActivity.getBinding()).viewWhiteFull.animate().translationY(offset).withEndAction(new AnimationEndAction()).setDuration(0L).start();
            return;
        }
        // Only a view still at translation 0 is pushed down to the offset; a view that is already
        // offset keeps its position before animating in.
        boolean isAtOrigin = ((SettingBinding) settingActivity.getBinding()).viewWhiteFull.getTranslationY() == 0.0f;
        if (isAtOrigin) {
            ((SettingBinding) settingActivity.getBinding()).viewWhiteFull.setTranslationY(offset);
        }
        View view3 = ((SettingBinding) settingActivity.getBinding()).viewWhiteFull;
        Intrinsics.checkNotNullExpressionValue(view3, "binding.viewWhiteFull");
        view3.setVisibility(View.VISIBLE);
        ViewAnimUtils viewAnimUtils = settingActivity.getViewAnimUtils();
        View view4 = ((SettingBinding) settingActivity.getBinding()).viewWhiteFull;
        Intrinsics.checkNotNullExpressionValue(view4, "binding.viewWhiteFull");
        // Runs once the overlay has been animated in
        final class OverlayShownCallback extends Lambda implements Function0 {
            OverlayShownCallback() {
                super(0);
            }

            @Override
            public final Object invoke() {
                int value = SettingActivity.companionValue;
                settingActivity.onOverlayAnimated(false);
                return Unit.INSTANCE;
            }
        }
        OverlayShownCallback callback = new OverlayShownCallback();
        viewAnimUtils.getClass();
        ViewAnimUtils.animateIn(view4, callback);
    }

    /**
     * When isAppReady() is false, enabling stores true if audio permission is already granted;
     * otherwise it shows MicPermissionDialog and leaves the outcome to RecordAudioToggleListener.
     * Disabling stores false. When isAppReady() is true, nothing is stored: a
     * Setting_NotChange_Show event is logged, a toast is shown and the switch is reset to the
     * stored value.
     */
    public static final void handleRecordAudioToggle(SettingActivity settingActivity, boolean enabled) {
        if (!settingActivity.isAppReady()) {
            if (enabled) {
                if (settingActivity.getPermissionManager().hasAudioPermission(settingActivity)) {
                    PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ENABLE_RECORD_AUDIO", true);
                    return;
                } else if (!settingActivity.getPermissionManager().hasAudioPermission(settingActivity)) {
                    MicPermissionDialog micPermissionDialog = new MicPermissionDialog(settingActivity, new RecordAudioToggleListener(settingActivity));
                    micPermissionDialog.show();
                    return;
                } else {
                    return;
                }
            }
            PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ENABLE_RECORD_AUDIO", false);
            return;
        }
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        Bundle bundle = e_2.h(logger);
        FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
        // The event is logged only if the logger holds a FirebaseAnalytics instance; the toast and
        // the switch reset run either way.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("Setting_NotChange_Show", bundle);
        }
        settingActivity.showToast(settingActivity.getString(R.string.setting_not_change));
        SettingBinding settingBinding = (SettingBinding) settingActivity.getBinding();
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        Intrinsics.checkNotNull(sharedPreferences);
        // A missing key reads as false, so the switch reverts to off when no choice has ever been
        // stored.
        boolean isEnabled = sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false);
        settingBinding.switchRecordAudio.setChecked(isEnabled);
    }

    /**
     * Tints imgIcon with color_FF4E00 and shows highlightView; resetIconColor below undoes both,
     * using grey and GONE.
     */
    public static final void highlightIcon(SettingActivity settingActivity) {
        Intrinsics.checkNotNullParameter(settingActivity, "<this>");
        SettingBinding settingBinding = (SettingBinding) settingActivity.getBinding();
        settingBinding.imgIcon.setColorFilter(ContextCompat.getColor(settingActivity, R.color.color_FF4E00));
        ((SettingBinding) settingActivity.getBinding()).highlightView.setVisibility(View.VISIBLE);
    }

    public static final void resetIconColor(SettingActivity settingActivity) {
        Intrinsics.checkNotNullParameter(settingActivity, "<this>");
        SettingBinding settingBinding = (SettingBinding) settingActivity.getBinding();
        settingBinding.imgIcon.setColorFilter(ContextCompat.getColor(settingActivity, R.color.grey));
        ((SettingBinding) settingActivity.getBinding()).highlightView.setVisibility(View.GONE);
    }

    /**
     * Gives the same event and toast as the ready branch of handleRecordAudioToggle, but sends the
     * event through logEvent with an AnalyticsEvent and touches no switch.
     */
    public static final void showNotChangedMessage(SettingActivity settingActivity) {
        Intrinsics.checkNotNullParameter(settingActivity, "<this>");
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        Intrinsics.checkNotNull(logger);
        logger.logEvent(new AnalyticsEvent("Setting_NotChange_Show", new Bundle()));
        settingActivity.showToast(settingActivity.getString(R.string.setting_not_change));
    }

    /**
     * Clears switchCamera only; no preference is written here.
     */
    public static final void uncheckSetting(SettingActivity settingActivity) {
        Intrinsics.checkNotNullParameter(settingActivity, "<this>");
        ((SettingBinding) settingActivity.getBinding()).switchCamera.setChecked(false);
    }

    /**
     * Scans bitrateOptions for an exact == match with bitrate; on a match the label is the bitrate
     * followed by Mbps. With no match, including an empty array, the label shows the auto string.
     * Floats are compared exactly, so a bitrate of 7.9999 would not match an option of 8 and would
     * show auto.
     */
    public static final void updateBitrateLabel(SettingActivity settingActivity) {
        for (float f : settingActivity.bitrateOptions) {
            if (f == settingActivity.bitrate) {
                String str = settingActivity.bitrate + " Mbps";
                ((SettingBinding) settingActivity.getBinding()).txtBitrate.setText(str);
                return;
            }
        }
        String string = settingActivity.getString(R.string.auto);
        ((SettingBinding) settingActivity.getBinding()).txtBitrate.setText(string);
    }
}
