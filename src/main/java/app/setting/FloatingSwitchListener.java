/*
 * Reacts to a change of the floating-menu switch by choosing an outcome from app readiness,
 * overlay permission and the activity's floatingStateRestored flag. When the app is ready, the
 * change is refused with a not-changed toast. In that case the switch is forced on if the floating
 * menu should show and overlays are allowed; otherwise it is set opposite to the new value. When
 * the app is not ready and overlays may be drawn, the choice is handled through
 * PREFS_SHOW_SW_FLOATING_MNU, the icon tint and the hide-floating switch. Without overlay
 * permission, the permission prompt is animated in and the switch is cleared, unless
 * floatingStateRestored is already set, in which case nothing happens.
 */
package app.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;
import app.base.BaseActivity;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import app.setting.dialog.SettingViewHelper;
import billing2.PrefsUtils;
import billing2.ViewAnimUtils;
import org.greenrobot.eventbus.EventBus;
import events.FloatingMenuToggleEvent;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state of its own: everything it reads or changes lives in the SettingActivity, the
 * PrefsUtils preferences and the AnalyticsLogger singleton.
 */
public final class FloatingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    public FloatingSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Fails fast if the activity given to the constructor was null, before any branch
        // dereferences it.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String str;
        // Readiness decides whether the change can be accepted at all; in this branch the user
        // only ever gets the not-changed toast.
        if (activity.isAppReady()) {
            if (BaseActivity.shouldShowFloatingMenu() && activity.getPermissionManager().canDrawOverlays(activity)) {
                // AnalyticsLogger.instance is created on first use, and every event block below
                // repeats this check, so whichever branch runs first creates it.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger);
                // Logs the ON click; the line after this block then forces switchFloating on
                // whatever the user chose, before the not-changed event and toast.
                str = "SettingScr_FloatingON_Clicked";
                Intrinsics.checkNotNullParameter(str, "name");
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                // The event is dropped silently when the logger has no FirebaseAnalytics attached;
                // the bundle carries no parameters.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(str, bundle);
                }
                ((SettingBinding) activity.getBinding()).switchFloating.setChecked(true);
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger2);
                str = "Setting_NotChange_Show";
                Intrinsics.checkNotNullParameter(str, "name");
                Bundle bundle2 = new Bundle();
                FirebaseAnalytics firebaseAnalytics2 = analyticsLogger2.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent(str, bundle2);
                }
                activity.showToast(activity.getString(R.string.setting_not_change));
            } else {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger3 = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(analyticsLogger3);
                str = "Setting_NotChange_Show";
                Intrinsics.checkNotNullParameter(str, "name");
                Bundle bundle3 = new Bundle();
                FirebaseAnalytics firebaseAnalytics3 = analyticsLogger3.analytics;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.logEvent(str, bundle3);
                }
                // Shows the not-changed toast and then sets the switch opposite to the new value,
                // undoing the toggle; for example, turning it on leads to setChecked(false).
                activity.showToast(activity.getString(R.string.setting_not_change));
                ((SettingBinding) activity.getBinding()).switchFloating.setChecked(!isChecked);
            }
        } else if (activity.getPermissionManager().canDrawOverlays(activity)) {
            // Reached when the app was not ready and overlays may be drawn; readiness is queried
            // again here, and the saving path below runs while it is still not ready.
            if (!activity.isAppReady()) {
                // PrefsUtils.sharedPreferences must be set before this listener fires;
                // checkNotNull throws otherwise.
                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences);
                SharedPreferences.Editor putBoolean = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(putBoolean, "sharedPreferences!!.edit()");
                // apply() stores the new switch value without waiting for the disk write, so the
                // UI updates below are not delayed.
                putBoolean.putBoolean("PREFS_SHOW_SW_FLOATING_MNU", isChecked).apply();
                // Turning on tints the icon with color_FF4E00 and shows the hide-floating switch;
                // turning off tints it grey and hides that switch with GONE, so it takes no layout
                // space.
                if (isChecked) {
                    SettingBinding binding = (SettingBinding) activity.getBinding();
                    int color = ContextCompat.getColor(activity, R.color.color_FF4E00);
                    binding.imgIcon.setColorFilter(color);
                    ((SettingBinding) activity.getBinding()).switchHideFloating.setVisibility(View.VISIBLE);
                } else {
                    SettingBinding binding = (SettingBinding) activity.getBinding();
                    int color = ContextCompat.getColor(activity, R.color.grey);
                    binding.imgIcon.setColorFilter(color);
                    ((SettingBinding) activity.getBinding()).switchHideFloating.setVisibility(View.GONE);
                }
                // Posted after apply(), whose in-memory update is immediate, so a subscriber
                // reading the same preferences already sees the new value.
                EventBus.getDefault().post(new FloatingMenuToggleEvent(isChecked));
            } else {
                SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(sharedPreferences2);
                // Restores only once: with a saved on value, overlays allowed and
                // floatingStateRestored still false, the hide-floating switch is checked and the
                // flag is set, so later changes take the other path.
                if (sharedPreferences2.getBoolean("PREFS_SHOW_SW_FLOATING_MNU", false) && !activity.floatingStateRestored
                        && activity.getPermissionManager().canDrawOverlays(activity)) {
                    ((SettingBinding) activity.getBinding()).switchHideFloating.setChecked(true);
                    activity.floatingStateRestored = true;
                    SettingViewHelper.highlightIcon(activity);
                } else {
                    // Otherwise the toggle is undone. The switch is set opposite to isChecked, and
                    // the event is named for that reversed value (ON when isChecked is false). The
                    // reversed value is also saved and mirrored by the icon colour.
                    SettingViewHelper.showNotChangedMessage(activity);
                    ((SettingBinding) activity.getBinding()).switchFloating.setChecked(!isChecked);
                    if (!isChecked) {
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }
                        AnalyticsLogger analyticsLogger5 = AnalyticsLogger.instance;
                        Intrinsics.checkNotNull(analyticsLogger5);
                        str = "SettingScr_FloatingON_Clicked";
                        Intrinsics.checkNotNullParameter(str, "name");
                        Bundle bundle5 = new Bundle();
                        FirebaseAnalytics firebaseAnalytics5 = analyticsLogger5.analytics;
                        if (firebaseAnalytics5 != null) {
                            firebaseAnalytics5.logEvent(str, bundle5);
                        }
                    } else {
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }
                        AnalyticsLogger analyticsLogger6 = AnalyticsLogger.instance;
                        Intrinsics.checkNotNull(analyticsLogger6);
                        str = "SettingScr_FloatingOFF_Clicked";
                        Intrinsics.checkNotNullParameter(str, "name");
                        Bundle bundle6 = new Bundle();
                        FirebaseAnalytics firebaseAnalytics6 = analyticsLogger6.analytics;
                        if (firebaseAnalytics6 != null) {
                            firebaseAnalytics6.logEvent(str, bundle6);
                        }
                    }
                    SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
                    Intrinsics.checkNotNull(sharedPreferences3);
                    SharedPreferences.Editor putBoolean2 = sharedPreferences3.edit();
                    Intrinsics.checkNotNullExpressionValue(putBoolean2, "sharedPreferences!!.edit()");
                    putBoolean2.putBoolean("PREFS_SHOW_SW_FLOATING_MNU", !isChecked).apply();
                    if (!isChecked) {
                        SettingViewHelper.highlightIcon(activity);
                    } else {
                        SettingViewHelper.resetIconColor(activity);
                    }
                }
            }
        } else if (!activity.floatingStateRestored) {
            // Overlay permission is missing and the state was not yet restored: the
            // permission-screen event is logged, then the request layout is shown and the switch
            // cleared.
            if (AnalyticsLogger.instance == null) {
                AnalyticsLogger.instance = new AnalyticsLogger();
            }
            AnalyticsLogger analyticsLogger8 = AnalyticsLogger.instance;
            Intrinsics.checkNotNull(analyticsLogger8);
            str = "PermissionScr_Show";
            Intrinsics.checkNotNullParameter(str, "name");
            Bundle bundle8 = new Bundle();
            FirebaseAnalytics firebaseAnalytics8 = analyticsLogger8.analytics;
            if (firebaseAnalytics8 != null) {
                firebaseAnalytics8.logEvent(str, bundle8);
            }
            ((SettingBinding) activity.getBinding()).layoutRequestDraw.animationView.playAnimation();
            // animateVisibility(true, ...) reveals layoutRequestPermissionDraw inside root after
            // its animationView has started playing.
            ViewAnimUtils viewAnimUtils = activity.getViewAnimUtils();
            LinearLayoutCompat layoutRequestDrawOverlay = ((SettingBinding) activity.getBinding()).layoutRequestDraw.layoutRequestPermissionDraw;
            Intrinsics.checkNotNullExpressionValue(layoutRequestDrawOverlay, "binding.layoutRequestDra…youtRequestPermissionDraw");
            ConstraintLayout root = ((SettingBinding) activity.getBinding()).root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            viewAnimUtils.getClass();
            ViewAnimUtils.animateVisibility(true, layoutRequestDrawOverlay, root);
            ((SettingBinding) activity.getBinding()).switchFloating.setChecked(false);
            // Together with the setChecked(false) before it, both the switch and the icon show the
            // off state while permission is pending.
            SettingViewHelper.resetIconColor(activity);
        }
    }
}
