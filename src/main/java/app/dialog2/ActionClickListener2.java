/*
 * Routes click events from buttons on several screens to the matching action, picked by an integer
 * action id fixed when the listener is built. Each listener keeps one target object and one id,
 * and onClick casts the target to the type that id expects before acting on it. Branches close
 * dialogs, log analytics events, switch the audio source, share selected media, or open a delete
 * confirmation. Most branches first create the shared AnalyticsLogger singleton if needed, then
 * log a named event only when its FirebaseAnalytics is non-null.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting.AudioSourceSelectActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;
import app.binding.AudioSourceSelectBinding;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityMainBinding;
import app.dialog.DeleteFilesDialog;
import app.dialog.DeleteVideoDialog;
import app.main.util.ImageListKt;
import app.main.util.MainActivityKt;
import app.main.util.VideoListKt;
import billing2.MediaFilesKt;
import billing2.ViewAnimUtils;
import common.PositiveButtonListener;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import screenshot.DeleteScreenshotAction;
import video.DeleteVideoAction;

/**
 * One listener class serves many views; the pair (target, actionId) set in the constructor fully
 * decides what a click does.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick: 0 to 7 each have a case, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int actionId;

    /**
     * Must be the type the chosen branch casts to, for example OpenAppDialog for id 0; a
     * mismatched pair throws ClassCastException on the first click.
     */
    public final Object target;

    public ActionClickListener2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * The clicked view is ignored; behaviour depends only on the stored fields.
     */
    @Override
    public final void onClick(View view) {
        int id = this.actionId;
        Object target = this.target;
        
        // Each case ends in break, so exactly one branch runs per click.
        switch (id) {
            // Id 0 only dismisses the OpenAppDialog.
            case 0: {
                OpenAppDialog openAppDialog = (OpenAppDialog) target;
                ((Dialog) openAppDialog).dismiss();
            }
            break;

            // Id 1 handles choosing internal audio on the audio source screen.
            case 1:{
                AudioSourceSelectActivity activity = (AudioSourceSelectActivity) target;

                // Without audio permission nothing is selected; the else branch logs a different
                // event and shows a guide toast instead.
                if (activity.getPermissionHelper().isAudioPermissionGranted(activity)) {
                    // Creates the logger singleton on first use, so the read below never sees
                    // null; the same pattern repeats in every logging branch.
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger logger = AnalyticsLogger.instance;
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("AudioScr_InternalAudio_Clicked", bundle);
                    }

                    // API level 29 is Android 10; internal audio is selected only from that level
                    // up.
                    if (Build.VERSION.SDK_INT >= 29) {

                        activity.selectInternalAudio();
                    } else {
                        // On older versions an explanatory dialog is shown and the radio buttons
                        // are reset, internal unchecked and microphone checked, so the UI does not
                        // show an option that was refused.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.internal_audio_is_not_available));
                        String string = activity.getString(R.string.available_on_android_10);
                        builder.setMessage(string);

                        // PositiveButtonListener is the handler for the "yes" button.
                        builder.setPositiveButton(android.R.string.yes, new PositiveButtonListener()).create().show();
                        ((AudioSourceSelectBinding) activity.getBinding()).rdbInternal.setChecked(false);
                        ((AudioSourceSelectBinding) activity.getBinding()).rdbMicro.setChecked(true);
                    }
                } else {
                    // Permission missing: log the denial and tell the user how to grant it.
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger logger = AnalyticsLogger.instance;
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("AudioPermission_NotAllowToast__Show", bundle);
                    }

                    activity.showToast(activity.getString(R.string.guide_permission_audio));
                }
            }
            break;

            // Id 2 shares the items selected on the main screen, from whichever page is visible.
            case 2:{
                MainActivity activity = (MainActivity) target;
                boolean isRunning = MainActivity.isRunning;

                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger logger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScrSelect_ShareButton_Clicked", bundle);
                }

                // Does nothing while the activity is paused or when the share icon's alpha is
                // anything but exactly 1.0f, so a dimmed icon ignores taps.
                if (!activity.isPaused() && ((ActivityMainBinding) activity.getBinding()).layoutSelected.icShare.getAlpha() == 1.0f) {
                    // Page 0 is the home fragment with videos; every other page index goes to the
                    // screenshot fragment.
                    if (((ActivityMainBinding) activity.getBinding()).viewPager.getCurrentItem() == 0) {
                        if (activity.getHomeFragment().isAdded()) {
                            // With no pending floating request the selection is shared at once;
                            // with one, sharing waits if the fragment is still busy.
                            if (activity.pendingFloatingRequest) {
                                // While videos are loading, startDeferredShare is called and
                                // isPendingRefresh is set on the fragment instead of sharing now.
                                if (!activity.getHomeFragment().isLoadingVideos) {
                                    VideoListKt.shareSelected(activity.getHomeFragment(), false);
                                } else {
                                    MainActivityKt.startDeferredShare(activity);
                                    activity.getHomeFragment().isPendingRefresh = true;
                                }
                            } else {
                                VideoListKt.shareSelected(activity.getHomeFragment(), false);
                            }
                        }
                    } else if (activity.getScreenshotFragment().isAdded()) {
                        // Same rule as the video page, using shouldDeferShare and pendingShare on
                        // the screenshot fragment.
                        if (activity.pendingFloatingRequest) {
                            if (!activity.getScreenshotFragment().shouldDeferShare) {
                                ImageListKt.shareSelected(activity.getScreenshotFragment(), false);
                            } else {
                                MainActivityKt.startDeferredShare(activity);
                                activity.getScreenshotFragment().pendingShare = true;
                            }
                        } else {
                            ImageListKt.shareSelected(activity.getScreenshotFragment(), false);
                        }
                    }
                }
            }
            break;

            // Id 3 only dismisses the DeleteVideoDialog.
            case 3:{
                DeleteVideoDialog deleteVideoDialog = (DeleteVideoDialog) target;
                ((Dialog) deleteVideoDialog).dismiss();
            }
            break;

            // Id 4 is the cancel path of the overlay-required dialog.
            case 4:{
                DialogRequiredOverlay dialogRequiredOverlay = (DialogRequiredOverlay) target;
                // pendingResume is set before dismiss so it is already true when dismissal runs;
                // the cancel callback is optional and runs last.
                dialogRequiredOverlay.pendingResume = true;
                dialogRequiredOverlay.dismiss();
                Function0<Unit> onCancelClick = dialogRequiredOverlay.onCancelClick;
                if (onCancelClick != null) {
                    onCancelClick.invoke();
                }
            }
            break;

            // Id 5 closes the preview screen.
            case 5:{

                PreviewActivity previewActivity = (PreviewActivity) target;

                // An empty file path shows a long "image not found" toast (duration 1 is
                // Toast.LENGTH_LONG); the activity is finished in both cases.
                if ("".equals(previewActivity.filePath)) {

                    Toast.makeText(
                            previewActivity,
                            R.string.image_not_found,
                            1
                    ).show();
                } else {
                    ((ViewAnimUtils) previewActivity.configHolder.getValue()).getClass();
                }
                previewActivity.finish();
            }
            break;

            // Id 6 asks for confirmation before deleting the previewed screenshot.
            case 6: {

                PreviewScreenshotActivity previewScreenshotActivity = (PreviewScreenshotActivity) target;


                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger logger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("ViewScreenShoot_DeleteButton_Clicked", bundle);
                }

                // Both getValue calls return the same DeleteFilesDialog from the lazy, so the
                // confirm action is attached to the instance that is then shown.
                Lazy deleteDialogLazy = previewScreenshotActivity.deleteFilesDialog$delegate;
                ((DeleteFilesDialog) deleteDialogLazy.getValue()).onConfirmAction = new DeleteScreenshotAction(previewScreenshotActivity);

                ((DeleteFilesDialog) deleteDialogLazy.getValue()).show();
            }

            break;

            // Id 7 shares the video from the landscape player.
            case 7: {
                ViewVideoVideoLandscapeActivity viewVideoVideoLandscapeActivity = (ViewVideoVideoLandscapeActivity) target;
                int defaultFlag = ViewVideoVideoLandscapeActivity.defaultFlag;
                // The logged event name depends on showPreviewEvent, separating the preview screen
                // from the main player.
                if (viewVideoVideoLandscapeActivity.showPreviewEvent) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger logger = AnalyticsLogger.instance;
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("PlayVideoPreviewScr_ShareButton_Clicked", bundle);
                    }
                } else {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger logger = AnalyticsLogger.instance;
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("PlayVideoMainScr_ShareButton_Clicked", bundle);
                    }
                }

                // Sharing needs a video URL; when it is null an error toast is shown and nothing
                // is shared.
                if (viewVideoVideoLandscapeActivity.videoUrl != null) {
                    MediaFilesKt mediaFiles = viewVideoVideoLandscapeActivity.getAdManager();
                    String videoUrl = viewVideoVideoLandscapeActivity.videoUrl;
                    mediaFiles.getClass();
                    MediaFilesKt.shareVideo(viewVideoVideoLandscapeActivity, videoUrl);
                } else {
                    viewVideoVideoLandscapeActivity.showToast(viewVideoVideoLandscapeActivity.getString(R.string.error));
                }
            }

            break;

            // Every other id deletes from the portrait player, so target must be a
            // ViewVideoVideoPortraitActivity.
            default:{
                ViewVideoActivity viewVideoVideoPortraitActivity = (ViewVideoVideoPortraitActivity) target;
                int defaultFlag2 = ViewVideoVideoPortraitActivity.defaultFlag;
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger logger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("PlayVideoMainScr_DeleteButton_Clicked", bundle);
                }

                // The presenter lazy yields the DeleteFilesDialog; DeleteVideoAction is set as its
                // confirm action before it is shown.
                Lazy deleteDialogLazy = viewVideoVideoPortraitActivity.presenter;
                ((DeleteFilesDialog) deleteDialogLazy.getValue()).onConfirmAction = new DeleteVideoAction(viewVideoVideoPortraitActivity);

                ((DeleteFilesDialog) deleteDialogLazy.getValue()).show();
            }
        }
    }
}
