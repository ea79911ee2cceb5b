/*
 * Dispatches a click to one of seven actions, chosen by the action code stored with the target at
 * construction. Each branch casts the stored target to the type it expects, so a code paired with
 * the wrong target type throws ClassCastException on click. Branches 3, 4 and the default share
 * one pattern: create the AnalyticsLogger singleton if absent, log a named event only when its
 * FirebaseAnalytics is non-null, then leave the screen. ActionClickListener uses the same codes
 * for StillDenyDialog (0) and ShowTouchActivity (6), where it runs the allow action and the
 * show-touch panel toggle instead.
 */
package app.dialog2;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import analytics.holder.AnalyticsLogger;
import billing2.ImageLoader;
import app.binding.LandscapePreviewBinding;
import app.binding.PreviewControlsBinding;
import binding.ShowTouchBinding;
import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.SSTransparentActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.show_touch.ShowTouchActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.dialog.DeleteFilesDialog;
import app.dialog.RenameDialog;
import app.media.models.VideoModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

public final class ActionClickHandler implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        Object target = this.target;
        int action = this.action ;
        switch(action) {
            case(0):
                final StillDenyDialog stillDenyDialog = ((StillDenyDialog) target);
                boolean isClickDisabled = false;
                // Debounce of 500 ms, and the timestamp moves only when a click is accepted. For
                // example, with the last accepted click at 1000 ms, a tap at 1300 is dropped (300
                // < 500), while a tap at 1600 is accepted and stores 1600.
                if (SystemClock.elapsedRealtime() - stillDenyDialog.timestamp < 500L) {
                    isClickDisabled = true;
                } else {
                    stillDenyDialog.timestamp = SystemClock.elapsedRealtime();
                }

                if (!isClickDisabled) {
                    // The dialog is dismissed first and the listener is told the user denied. Then
                    // the LISTENER_ENABLE_FLOATING_MAIN action is broadcast through the
                    // LocalBroadcastManager held in serviceLazy, so it reaches only receivers
                    // inside this app process.
                    stillDenyDialog.dismiss();
                    stillDenyDialog.listener.onDeny();
                    Intent intent = new Intent("LISTENER_ENABLE_FLOATING_MAIN");
                    ((androidx.localbroadcastmanager.content.LocalBroadcastManager) stillDenyDialog.serviceLazy.getValue()).sendBroadcast(intent);
                }
                return;
            // Cancel path of the delete dialog: it only closes and calls no confirm callback.
            case (1):
                ((DeleteFilesDialog) target).dismiss();
                return ;
            case (2):
                final RenameDialog renameDialog = (RenameDialog)target;
                // The dialog closes before onSubmit runs. onSubmit is optional and, when set,
                // receives the input's current text converted to a String.
                renameDialog.dismiss();
                final Function1<? super String, ?> onSubmit = renameDialog.onSubmit;
                if (onSubmit != null) {
                    onSubmit.invoke(String.valueOf(renameDialog.getBinding().input.getText()));
                }
                return ;
            case(3):
                final PreviewActivity previewActivity = ((PreviewActivity) target);
                // AnalyticsLogger.instance is created on first use and then reused by every branch
                // that logs.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                final AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                // The bundle returned by e_2.h becomes the event parameters. When analytics is
                // null the event is skipped, but the screen still closes.
                final Bundle param = androidx.activity.e_2.h(analyticsLogger);
                FirebaseAnalytics f = analyticsLogger.analytics;
                if (f != null) {
                    f.logEvent("PreviewVideoScr_X_Clicked", param);
                }
                // An all-default VideoModel is posted to the default EventBus before finish() is
                // called, so the post happens while this activity is still running.
                final VideoModel video = new VideoModel(null, null, 0, 0L, null, null, 0, 0, 0L, false, 2047);
                org.greenrobot.eventbus.EventBus.getDefault().post(video);
                previewActivity.finish();
                return ;
            case(4):
                final PreviewScreenshotActivity screenshotActivity = ((PreviewScreenshotActivity) target);
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                final AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                final Bundle param2 = androidx.activity.e_2.h(analyticsLogger2);
                FirebaseAnalytics f2 = analyticsLogger2.analytics;
                if (f2 != null) {
                    f2.logEvent("ViewScreenShoot_BackButton_Clicked", param2);
                }
                ((PreviewControlsBinding) screenshotActivity.getBinding()).deleteButton.setEnabled(false);
                ((PreviewControlsBinding) screenshotActivity.getBinding()).playerIcon.setEnabled(false);
                ((PreviewControlsBinding) screenshotActivity.getBinding()).backButton.setEnabled(false);
                // The delete, player and back controls disabled just above stay off while finish()
                // runs, so repeated taps during the close do nothing.
                screenshotActivity.finish();
                return ;
            // Slides the screenshot preview out, and nothing is logged for this action.
            case(5):
                ((SSTransparentActivity) target).slideOutPreview();
                return ;
            case(6):
                final ShowTouchActivity showTouchActivity = ((ShowTouchActivity) target);
                // tutorialOpen is the tutorial panel's toggle state. When false, the panel is
                // shown with the close icon and the flag becomes true. When true, the panel is
                // hidden, the flag becomes false and the open icon returns.
                boolean animating = showTouchActivity.tutorialOpen;
                Lazy<ImageLoader> imageLoaderlazy = showTouchActivity.injectedLazy;
                if (!animating) {
                    ((ShowTouchBinding) showTouchActivity.getBinding()).tutorialPanel.setVisibility(View.VISIBLE);
                    // The ImageLoader is taken from the lazy holder only inside each branch, at
                    // the moment an icon is swapped.
                    ImageLoader imageloader = (ImageLoader) imageLoaderlazy.getValue();
                    AppCompatImageView image = ((ShowTouchBinding) showTouchActivity.getBinding()).imgOpenClose;
                    imageloader.loadResIntoAppImage(image, R.drawable.img_close_tutorial_open_dev);
                    showTouchActivity.tutorialOpen = true;
                } else {
                    ((ShowTouchBinding) showTouchActivity.getBinding()).tutorialPanel.setVisibility(View.GONE);
                    showTouchActivity.tutorialOpen = false;
                    ImageLoader imageloader = (ImageLoader) imageLoaderlazy.getValue();
                    AppCompatImageView image = ((ShowTouchBinding) showTouchActivity.getBinding()).imgOpenClose;
                    imageloader.loadResIntoAppImage(image, R.drawable.img_open_tutorial_dev);
                }
                return;
            default:
                // Every action code not matched above, including negative values, lands here and
                // expects a ViewVideoVideoPortraitActivity.
                final ViewVideoVideoPortraitActivity portraitActivity = ((ViewVideoVideoPortraitActivity) target);
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                final AnalyticsLogger analyticsLogger3 = AnalyticsLogger.instance;
                final Bundle param3 = androidx.activity.e_2.h(analyticsLogger3);
                FirebaseAnalytics f3 = analyticsLogger3.analytics;
                if (f3 != null) {
                    f3.logEvent("PlayVideoMainScr_BackButton_Clicked", param3);
                }
                ((LandscapePreviewBinding) portraitActivity.getBinding()).deleteButton.setEnabled(false);
                ((LandscapePreviewBinding) portraitActivity.getBinding()).shareButton.setEnabled(false);
                ((LandscapePreviewBinding) portraitActivity.getBinding()).backButton.setEnabled(false);
                // The controls are disabled before onBackPressed so that taps made while the
                // screen goes back are ignored.
                portraitActivity.onBackPressed();
                return;
        }

    }

    /**
     * Only stores its arguments; the pairing of target type and code is checked at click time by
     * the casts in onClick.
     */
    public ActionClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Selects the switch branch in onClick; any value other than 0 to 6 runs the default branch.
     */
    public final int action;
    /**
     * The screen or dialog that the chosen branch casts and acts on; it is held for the lifetime
     * of this listener.
     */
    public final Object target;
}
