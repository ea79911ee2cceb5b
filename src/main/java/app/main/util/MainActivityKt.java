/*
 * Helpers for the main screen that toggle views through the activity's binding, keep its screen
 * flags in step, and show the permission dialogs. The selection-bar, loading and tutorial helpers
 * check the current visibility before changing anything, so calling them twice does no harm. The
 * three update*Button methods read SharedPreferences and the permission checks to pick each
 * toolbar icon, and log a click event only when asked to. Every method is static and takes the
 * MainActivity, and each reads or writes public fields on it directly.
 */
package app.main.util;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import events.AnalyticsEvent;
import analytics.holder.AnalyticsLogger;
import app.base.BaseActivity;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityMainBinding;
import app.dialog.PermissionRequestDialog;
import app.dialog2.PermissionDenyAltDialog;
import app.dialog2.PermissionDenyDialog;
import app.listener.DialogShowListener;
import billing2.ImageLoader;
import billing2.PermissionManager;
import billing2.PrefsUtils;
import billing2.ViewAnimUtils;
import com.bumptech.glide.Glide;
import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import event.menu.FloatingMenuToggleEvent;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.EventBus;

public final class MainActivityKt {
    /**
     * Dims or restores the share and delete icons of the selection bar together, so both always
     * carry the same alpha.
     */
    public static final void setPanelAlpha(MainActivity mainActivity, float f) {
        ((ActivityMainBinding) mainActivity.getBinding()).layoutSelected.icShare.setAlpha(f);
        ((ActivityMainBinding) mainActivity.getBinding()).layoutSelected.icDelete.setAlpha(f);
    }

    /**
     * Builds the label from the count and the localized word, so a count of 3 becomes "3 "
     * followed by the selected string.
     */
    public static final void setSelectedCountText(MainActivity mainActivity, int count) {
        ((ActivityMainBinding) mainActivity.getBinding()).layoutSelected.tvSelected.setText(count + " " + mainActivity.getString(R.string.selected));
    }

    /**
     * Stores the flag on the activity and makes the fab clickable again; the fab is made clickable
     * whether the flag is true or false.
     */
    public static final void setSelectableState(MainActivity mainActivity, boolean pendingRefresh) {
        mainActivity.pendingRefresh = pendingRefresh;

        ((ActivityMainBinding) mainActivity.getBinding()).fab.setClickable(true);
    }

    public static final void hideLoading(MainActivity mainActivity) {
        View loadingView = ((ActivityMainBinding) mainActivity.getBinding()).rlLoading;
        boolean visible = loadingView.getVisibility() == View.VISIBLE;
        // The view is hidden only when it is currently VISIBLE, so calling this while it is
        // already hidden changes nothing.
        if (visible) {
            View loadingView2 = ((ActivityMainBinding) mainActivity.getBinding()).rlLoading;
            loadingView2.setVisibility(View.GONE);
        }
    }

    public static final void hideSelectIcon(MainActivity mainActivity) {
        View selectIcon = ((ActivityMainBinding) mainActivity.getBinding()).icSelect;
        selectIcon.setVisibility(View.GONE);
    }

    public static final void hideTutorial(MainActivity mainActivity) {
        // The flag is cleared even when the overlay is already hidden, so the activity never keeps
        // a tutorial state with no overlay on screen.
        mainActivity.tutorialShowing = false;
        View bgOverlay = ((ActivityMainBinding) mainActivity.getBinding()).bgOverlayTutorial;

        boolean overlayVisible = bgOverlay.getVisibility() == View.VISIBLE;

        // The tutorial views are torn down only when the overlay is showing, which keeps the
        // status-bar color change from running on every call.
        if (overlayVisible) {
            ((ActivityMainBinding) mainActivity.getBinding()).layoutTutorial.setAlpha(0f);
            View layoutTutorial = ((ActivityMainBinding) mainActivity.getBinding()).layoutTutorial;
            layoutTutorial.setVisibility(View.GONE);
            bgOverlay = ((ActivityMainBinding) mainActivity.getBinding()).bgOverlayTutorial;
            bgOverlay.setVisibility(View.GONE);

            // The status bar goes back to white only here, after the tutorial's own coloring has
            // been removed.
            BaseActivity.applyStatusBar(mainActivity, R.color.white);
        }
    }

    public static final void hideSelectedLayout(MainActivity mainActivity) {
        View view = mainActivity.getBinding().layoutSelected.getRoot();

        boolean visible = view.getVisibility() == View.VISIBLE;

        // Works only while the selection bar is up: it brings back the option row, hides the bar
        // and resets the select-all icon, so the next selection starts with the icon unchecked.
        if (visible) {
            View view2 = ((ActivityMainBinding) mainActivity.getBinding()).layoutOption;
            view2.setVisibility(View.VISIBLE);

            View view3 = mainActivity.getBinding().layoutSelected.getRoot();
            view3.setVisibility(View.GONE);

            mainActivity.getBinding().layoutSelected.icSelectAll.setImageResource(R.drawable.ic_selected_main);
            // The pending floating request is cleared only on this path, when an open selection
            // bar is actually closed.
            mainActivity.pendingFloatingRequest = false;
        }
    }

    /**
     * The activity argument is not used; the new state is broadcast to EventBus subscribers of
     * FloatingMenuToggleEvent.
     */
    public static final void postStateEvent(MainActivity mainActivity, boolean state) {
        EventBus.getDefault().post(new FloatingMenuToggleEvent(state));
    }

    public static final void showMicrophoneDialog(MainActivity aty) {
        MainActivity mainActivity = aty;
        // The dialog is built once and cached on the activity, so later calls reuse the same
        // instance and listener.
        if (aty.adHelper == null) {
            aty.adHelper = new PermissionDenyDialog(mainActivity, new PermissionDenyDialog.Listener()
            {

                @Override
                public final void onAllow() {
                    // AnalyticsLogger is created on first use and then stored in its static
                    // instance, so each handler shares one logger.
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    analyticsLogger.logEvent(new AnalyticsEvent("MicrophoneDlg1st_UnderstandBT_Clicked", new Bundle()));

                    // After the event is logged, the activity's audio toggle runs with false.
                    aty.toggleAudio(false);
                }

                @Override
                public final void onDeny() {
                    // Deny only logs the click; it changes no activity state.
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    analyticsLogger.logEvent(new AnalyticsEvent("MicrophoneDlg1st_DenyBT_Clicked", new Bundle()));
                }

            });
        }

        PermissionDenyDialog permissionDenyDialog = aty.adHelper;
        if (permissionDenyDialog != null) {
            // The show listener is set again on each call, before show(), so it is in place
            // whenever the cached dialog opens.
            permissionDenyDialog.setOnShowListener(new PermissionDialogShowListener(0));
        }
        PermissionDenyDialog permissionDenyDialog2 = aty.adHelper;
        if (permissionDenyDialog2 != null) {
            permissionDenyDialog2.show();
        }
    }

    public static final void showCameraDialog(MainActivity aty) {
        MainActivity mainActivity = aty;
        // Same caching as the microphone dialog, kept in a separate field so the two dialogs never
        // replace each other.
        if (aty.cameraDialogHelper == null) {
            aty.cameraDialogHelper = new PermissionDenyAltDialog(mainActivity, new PermissionDenyAltDialog.Listener()
            {

                @Override
                public final void onAllow() {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    analyticsLogger.logEvent(new AnalyticsEvent("CameraDlg1st_UnderstandBT_Clicked", new Bundle()));

                    // After the event is logged, the activity's camera toggle runs with false.
                    aty.toggleCamera(false);
                }

                @Override
                public final void onDeny() {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    analyticsLogger.logEvent(new AnalyticsEvent("CameraDlg1st_DenyBT_Clicked", new Bundle()));
                }

            });
        }

        PermissionDenyAltDialog permissionDenyAltDialog = aty.cameraDialogHelper;
        if (permissionDenyAltDialog != null) {
            // This dialog uses DialogShowListener with 1, while the microphone dialog uses
            // PermissionDialogShowListener with 0.
            permissionDenyAltDialog.setOnShowListener(new DialogShowListener(1));
        }
        PermissionDenyAltDialog permissionDenyAltDialog2 = aty.cameraDialogHelper;
        if (permissionDenyAltDialog2 != null) {
            permissionDenyAltDialog2.show();
        }
    }

    public static final void showPermissionDialog(MainActivity aty, String permission) {
        MainActivity mainActivity = aty;

        // Cleared before each new request dialog opens.
        aty.hasAskedStorage = false;
        // Unlike the deny dialogs, a new dialog is built on every call and replaces the one stored
        // on the activity.
        PermissionRequestDialog permissionRequestDialog = new PermissionRequestDialog(mainActivity, R.style.StyleDialog, permission);
        aty.permissionDialog = permissionRequestDialog;
        // Remembers which permission the user was sent to the settings screen for
        class PermissionCallback extends Lambda implements Function1
        {
            PermissionCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object result) {
                // The callback gets the permission type as a string; it calls equals on it, so a
                // null type would throw a NullPointerException.
                String type = (String)result;

                boolean bl = type.equals("STORAGE");

                MainActivity mainActivity = aty;

                // "STORAGE" sets pendingPageRefresh and clears pendingAudioResult; "CAMERA" does
                // the opposite; any other string leaves both flags as they are.
                if (bl) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    analyticsLogger.logEvent(new AnalyticsEvent("StorageDlg2nd_SettingButton_Clicked", new Bundle()));

                    mainActivity.pendingAudioResult = false;
                    mainActivity.pendingPageRefresh = true;
                } else {
                    boolean bl2 = type.equals("CAMERA");

                    if (bl2) {
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }
                        AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                        analyticsLogger.logEvent(new AnalyticsEvent("CameraDlg2nd_SettingButton_Clicked", new Bundle()));

                        mainActivity.pendingPageRefresh = false;
                        mainActivity.pendingAudioResult = true;
                    }
                }

                return Unit.INSTANCE;
            }
        }

        // The callback is set before show(), so it is already in place when the dialog reports a
        // result.
        permissionRequestDialog.onPermissionResult = new PermissionCallback();
        permissionRequestDialog.setOnShowListener(new PermissionTypeShowListener(permission));

        Dialog dialog = aty.permissionDialog;
        if (dialog != null) {
            // The dismiss listener gets the same permission string, so handling on close matches
            // the type the dialog was opened for.
            dialog.setOnDismissListener(new PermissionDialogDismissListener(permission, 0));
        }
        Dialog dialog2 = aty.permissionDialog;
        if (dialog2 != null) {
            dialog2.show();
        }
    }

    public static final void hideBottomBarWithFade(MainActivity mainActivity) {
        ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigationView.setVisibility(View.GONE);
        ((ActivityMainBinding) mainActivity.getBinding()).fab.setVisibility(View.GONE);
        // Once the bottom bar and fab are gone, a full-screen white view is shown and faded in,
        // covering the screen before the draw-permission layout is changed.
        View view = ((ActivityMainBinding) mainActivity.getBinding()).viewWhiteFull;
        view.setVisibility(View.VISIBLE);
        // The helper comes from the activity's lazy holder, so it is created on first use here.
        ViewAnimUtils viewAnimUtils = mainActivity.requestDrawHelper.getValue();
        View view2 = ((ActivityMainBinding) mainActivity.getBinding()).viewWhiteFull;
        class DrawLayoutCallback extends Lambda implements Function0
        {
            DrawLayoutCallback() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Runs when the fade-in ends and calls the activity's showRequestDrawLayout with
                // false.
                mainActivity.showRequestDrawLayout(false);
                return Unit.INSTANCE;
            }
        }
        viewAnimUtils.getClass();
        // fadeInView is static, so the helper instance only serves the getClass call on the line
        // before.
        ViewAnimUtils.fadeInView(view2, new DrawLayoutCallback());
    }

    public static final void showLoading(MainActivity mainActivity) {
        View loadingView = ((ActivityMainBinding) mainActivity.getBinding()).rlLoading;

        boolean visible = loadingView.getVisibility() == View.VISIBLE;

        // The view is shown only when it is not already visible, so repeated calls do not reset
        // it.
        if (!visible) {
            View loadingView2 = ((ActivityMainBinding) mainActivity.getBinding()).rlLoading;
            loadingView2.setVisibility(View.VISIBLE);
        }
    }

    public static final void showSelectIcon(MainActivity mainActivity) {
        View selectIcon = ((ActivityMainBinding) mainActivity.getBinding()).icSelect;
        selectIcon.setVisibility(View.VISIBLE);
    }

    public static final void updateCameraButton(MainActivity mainActivity, boolean logClick) {
        // The camera icon is ON only when overlay drawing is allowed, camera permission is granted
        // and the stored preference is true; any other case falls to OFF.
        boolean showCamera = false;
        if (mainActivity.getPermissionManager().canDrawOverlays(mainActivity)) {

            PermissionManager permissionManager = mainActivity.getPermissionManager();
            permissionManager.getClass();
            // Camera permission is checked only when overlays are allowed; without overlays
            // showCamera stays false.
            showCamera = PermissionManager.hasCameraPermission(mainActivity);
        }
        if (showCamera) {
            SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
            // With both permissions present, the stored preference decides the icon. For example,
            // overlay and camera both granted but the preference false gives the unselected icon,
            // and the preference is left as it is.
            showCamera = sharedPreferences.getBoolean("PREFS_IS_SHOWING_CAMERA", false);

            if (showCamera) {
                // Click events are logged only when the caller passes logClick, so refreshing the
                // icon without a tap logs nothing.
                if (logClick) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("MainScr_CameraButton_ON_Clicked", bundle);
                    }
                }

                Glide.with(mainActivity).load(R.drawable.ic_camera_selected).into(((ActivityMainBinding) mainActivity.getBinding()).icCamera);
            } else {
                if (logClick) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("MainScr_CameraButton_OFF_Clicked", bundle);
                    }
                }

                Glide.with(mainActivity).load(R.drawable.ic_camera_un_selected).into(((ActivityMainBinding) mainActivity.getBinding()).icCamera);
            }
        } else {
            // With a permission missing, the OFF click is logged if asked for, and the stored
            // preference is then forced to false.
            if (logClick) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScr_CameraButton_OFF_Clicked", bundle);
                }
            }

            SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply() writes the preference in the background, so the change is not guaranteed on
            // disk when this method returns.
            editor.putBoolean("PREFS_IS_SHOWING_CAMERA", false).apply();
            Glide.with(mainActivity).load(R.drawable.ic_camera_un_selected).into(((ActivityMainBinding) mainActivity.getBinding()).icCamera);
        }
    }

    /**
     * The floating icon is checked step by step: no overlay permission gives OFF; the preference
     * off gives OFF; app not ready gives ON; a ready app shows ON only when
     * BaseActivity.shouldShowFloatingMenu() is true and overlays are still allowed.
     */
    public static final void updateFloatingButton(MainActivity mainActivity, boolean logClick) {
        // Without overlay permission the icon is OFF and the method returns at once, so the
        // preference is not read.
        if (!mainActivity.getPermissionManager().canDrawOverlays(mainActivity)) {
            if (logClick) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScr_FloatButton_OFF_Clicked", bundle);
                }
            }

            ((ActivityMainBinding) mainActivity.getBinding()).icFloating.setImageResource(R.drawable.ic_floating_off);
            return;
        }

        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;

        boolean floatingEnabled = sharedPreferences.getBoolean("PREFS_SHOW_SW_FLOATING_MNU", false);

        // Overlay drawing allowed but the stored switch is off, so the icon shows OFF.
        if (!floatingEnabled) {
            if (logClick) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScr_FloatButton_OFF_Clicked", bundle);
                }
            }

            ((ActivityMainBinding) mainActivity.getBinding()).icFloating.setImageResource(R.drawable.ic_floating_off);
        } else if (!mainActivity.isAppReady()) {
            // While the activity reports it is not ready, an enabled switch shows ON without
            // consulting BaseActivity.shouldShowFloatingMenu().
            if (logClick) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScr_FloatButton_ON_Clicked", bundle);
                }
            }

            ((ActivityMainBinding) mainActivity.getBinding()).icFloating.setImageResource(R.drawable.ic_floating_on);
        } else if (BaseActivity.shouldShowFloatingMenu() && mainActivity.getPermissionManager().canDrawOverlays(mainActivity)) {
            // Ready app: for example, the switch is on and overlays are allowed but
            // BaseActivity.shouldShowFloatingMenu() returns false, which leads to the final branch
            // and the OFF icon.
            if (logClick) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScr_FloatButton_ON_Clicked", bundle);
                }
            }

            ((ActivityMainBinding) mainActivity.getBinding()).icFloating.setImageResource(R.drawable.ic_floating_on);
        } else {
            // Catch-all: the switch is on and the app is ready, but the menu check or the overlay
            // re-check failed, so the icon shows OFF.
            if (logClick) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScr_FloatButton_OFF_Clicked", bundle);
                }
            }

            ((ActivityMainBinding) mainActivity.getBinding()).icFloating.setImageResource(R.drawable.ic_floating_off);
        }
    }

    public static final void updateAudioButton(MainActivity mainActivity, boolean logClick) {
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        // The && stops early, so audio permission is checked only when the preference is true;
        // either being false gives the OFF icon.
        boolean audioEnabled = sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false) && mainActivity.getPermissionManager().hasAudioPermission(mainActivity);

        // storageHelper is a Kotlin Lazy that yields an ImageLoader, created on the first getValue
        // call in either branch.
        Lazy lazy = mainActivity.storageHelper;
        if (audioEnabled) {
            if (logClick) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScr_AudioButton_ON_Clicked", bundle);
                }
            }

            // The ON icon is loaded through ImageLoader rather than Glide, as the camera icon is.
            ImageLoader imageLoader = (ImageLoader) lazy.getValue();
            AppCompatImageView appCompatImageView = ((ActivityMainBinding) mainActivity.getBinding()).icAudio;
            imageLoader.loadResIntoAppImage(appCompatImageView, R.drawable.ic_audio_on);
        } else {
            if (logClick) {
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScr_AudioButton_OFF_Clicked", bundle);
                }
            }

            // The OFF icon takes the same ImageLoader path as the ON icon.
            ImageLoader imageLoader = (ImageLoader) lazy.getValue();
            AppCompatImageView appCompatImageView = ((ActivityMainBinding) mainActivity.getBinding()).icAudio;
            imageLoader.loadResIntoAppImage(appCompatImageView, R.drawable.ic_audio_off);
        }
    }

    public static final void showSelectedLayout(MainActivity mainActivity) {
        View view = mainActivity.getBinding().layoutSelected.getRoot();

        boolean visible = view.getVisibility() == View.VISIBLE;

        // Mirror of hideSelectedLayout: when the bar is hidden, it swaps the option row out and
        // the bar in; it leaves the select-all icon and the pending flag alone.
        if (!visible) {
            View view2 = ((ActivityMainBinding) mainActivity.getBinding()).layoutOption;
            view2.setVisibility(View.GONE);

            View view3 = mainActivity.getBinding().layoutSelected.getRoot();
            view3.setVisibility(View.VISIBLE);
        }
    }

    public static final void updateSelectAllIcon(MainActivity mainActivity, boolean allSelected) {
        // true shows the all-selected icon; false shows the same icon hideSelectedLayout resets
        // to.
        if (allSelected) {
            ((ActivityMainBinding) mainActivity.getBinding()).layoutSelected.icSelectAll.setImageResource(R.drawable.ic_selected_all);
        } else {
            ((ActivityMainBinding) mainActivity.getBinding()).layoutSelected.icSelectAll.setImageResource(R.drawable.ic_selected_main);
        }
    }

    /**
     * The names the list pages call the helpers above by.
     */
    public static final void setActionAlpha(MainActivity mainActivity, float alpha) {
        // Forwards straight to setPanelAlpha.
        setPanelAlpha(mainActivity, alpha);
    }

    public static final void setSelectAllChecked(MainActivity mainActivity, boolean allSelected) {
        // Forwards straight to updateSelectAllIcon.
        updateSelectAllIcon(mainActivity, allSelected);
    }

    public static final void updateSelectedCount(MainActivity mainActivity, int count) {
        // Forwards straight to setSelectedCountText.
        setSelectedCountText(mainActivity, count);
    }

    public static final void showSelectionBar(MainActivity mainActivity) {
        // Forwards straight to showSelectedLayout.
        showSelectedLayout(mainActivity);
    }

    public static final void resetSelectionBar(MainActivity mainActivity) {
        // Forwards straight to hideSelectedLayout, so the select-all icon and the pending floating
        // flag are reset as well.
        hideSelectedLayout(mainActivity);
    }

    public static final void enableActions(MainActivity mainActivity) {
        // Makes the select icon visible and changes nothing else.
        showSelectIcon(mainActivity);
    }

    public static final void disableActions(MainActivity mainActivity) {
        // Hides the select icon and changes nothing else.
        hideSelectIcon(mainActivity);
    }

    /**
     * The loader shown while a video is copied before it opens.
     */
    public static final void showProgressDialog(MainActivity mainActivity) {
        // Only makes the loading view visible; hiding it again is left to a later hideLoading
        // call.
        showLoading(mainActivity);
    }

    /**
     * A share of everything asked for while the list is still loading: the loader shows until the
     * load ends and the share runs.
     */
    public static final void startDeferredShare(MainActivity mainActivity) {
        // The body only shows the loading view; nothing here waits for the load or starts a share.
        showLoading(mainActivity);
    }

    /**
     * The names the Screenshots page calls showSelectIcon and hideSelectIcon by.
     */
    public static final void onScreenshotsAvailable(MainActivity mainActivity) {
        // Forwards to showSelectIcon.
        showSelectIcon(mainActivity);
    }

    /**
     * Forwards to hideSelectIcon.
     */
    public static final void onPermissionRequired(MainActivity mainActivity) {
        hideSelectIcon(mainActivity);
    }
}
