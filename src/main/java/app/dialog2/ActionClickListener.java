/*
 * Routes a click to one of nine actions chosen by the action code, with each branch casting the
 * stored target to the screen or dialog type it expects. Dialog branches dismiss first and then
 * call the dialog's callback, so callbacks run with the dialog already closed. Screen branches log
 * an analytics event through the lazily created AnalyticsLogger singleton, skipping the event when
 * its FirebaseAnalytics is null. They then go back, toggle a panel, enter selection mode or share
 * media. Shares use the stored path or URL and fall back to an error toast when it is null.
 */
package app.dialog2;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import analytics.holder.AnalyticsLogger;
import billing2.ImageLoader;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityMainBinding;
import app.binding.LandscapePreviewBinding;
import binding.ShowTouchBinding;
import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting.AudioSourceSelectActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.show_touch.ShowTouchActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.dialog.DeleteFilesDialog;
import app.list.MediaAdapter;
import app.list.VideoAdapter;
import app.main.util.MainActivityKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        Object target = this.target;
        int action = this.action ;
        switch(action) {
            case(0):
                final StillDenyDialog stillDenyDialog = (StillDenyDialog) target;
                boolean isClickDisabled = false;
                // Same 500 ms debounce as the deny button, and only accepted taps refresh the
                // timestamp. The timestamp belongs to the dialog, so an allow tap 200 ms after an
                // accepted deny tap on the same dialog is also dropped.
                if (SystemClock.elapsedRealtime() - stillDenyDialog.timestamp < 500L) {
                    isClickDisabled = true;
                }
                else {
                    stillDenyDialog.timestamp = SystemClock.elapsedRealtime();
                }

                if (!isClickDisabled) {
                    stillDenyDialog.dismiss();
                    // The dialog is dismissed before onAllow; unlike the deny path, no broadcast
                    // is sent.
                    stillDenyDialog.listener.onAllow();
                }
                return;
            case (1):
                final AudioSourceSelectActivity audioActivity = (AudioSourceSelectActivity) target;
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                final AnalyticsLogger analyticsLogger0 = AnalyticsLogger.instance;
                final Bundle param0 = androidx.activity.e_2.h(analyticsLogger0);
                FirebaseAnalytics f0 = analyticsLogger0.analytics;
                if (f0 != null) {
                    f0.logEvent("AudioScr_BackButton_Clicked", param0);
                }
                // The event is logged before going back, so it is recorded even though the screen
                // then leaves.
                audioActivity.onBackPressed();
                return ;
            case (2):
                final MainActivity mainActivity = ((MainActivity) target);
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                final AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                final Bundle param = androidx.activity.e_2.h(analyticsLogger);
                FirebaseAnalytics f = analyticsLogger.analytics;
                if (f != null) {
                    f.logEvent("MainScr_SelectButton_Clicked", param);
                }
                // The select event is logged before the double-click check, so a rejected double
                // click is still counted.
                if (!mainActivity.isDoubleClick()) {
                    // Panel alpha drops to 0.3 once the double-click check passes, even if neither
                    // fragment can enter selection below.
                    MainActivityKt.setPanelAlpha(mainActivity,0.3f );
                    // Page 0 of the view pager goes to the home fragment, and any other page index
                    // goes to the screenshot fragment.
                    if (((ActivityMainBinding) mainActivity.getBinding()).viewPager.getCurrentItem() == 0) {
                        if (mainActivity.getHomeFragment().canEnterSelection()) {
                            MainActivityKt.showSelectedLayout(mainActivity);
                            // selectionMode is set before notifyDataSetChanged so that every row
                            // rebinds in the new mode. A null adapter skips both steps.
                            final VideoAdapter homeAdapter = mainActivity.getHomeFragment().adapter;
                            if (homeAdapter != null) {
                                homeAdapter.selectionMode =true ;
                            }
                            // The same adapter is read again as a plain RecyclerView.Adapter only
                            // to call notifyDataSetChanged.
                            final RecyclerView.Adapter homeAdapter2 = mainActivity.getHomeFragment().adapter;
                            if (homeAdapter2 != null) {
                                homeAdapter2.notifyDataSetChanged();
                            }
                        }
                    } else if (mainActivity.getScreenshotFragment().canEnterSelection()) {
                        MainActivityKt.showSelectedLayout(mainActivity);
                        final MediaAdapter screenshotAdapter = mainActivity.getScreenshotFragment().adapter;
                        if (screenshotAdapter != null) {
                            screenshotAdapter.selectionMode = true;
                        }

                        // The screenshot adapter is re-read in the same way so its rows rebind
                        // with selectionMode already true.
                        final RecyclerView.Adapter screenshotAdapter2 = mainActivity.getScreenshotFragment().adapter;
                        if (screenshotAdapter2 != null) {
                            screenshotAdapter2.notifyDataSetChanged();
                        }
                    }
                }
                return ;
            case(3):
                ((DeleteFilesDialog) target).dismiss();
                // Confirm path: dismiss runs before onConfirmAction, and with no callback set the
                // button just closes the dialog.
                final Function0<Unit> onConfirmAction = ((DeleteFilesDialog) target).onConfirmAction;
                if (onConfirmAction != null) {
                    onConfirmAction.invoke();
                }
                return ;
            case(4):
                ((DialogRequiredOverlay) target).dismiss();
                // onAllowClick runs after dismiss; with no callback set, the allow button only
                // closes the overlay dialog.
                final Function0<Unit> onAllowClick = (((DialogRequiredOverlay) target).onAllowClick);
                if (onAllowClick != null) {
                    onAllowClick.invoke();
                }
                return ;
            case(5):
                final PreviewScreenshotActivity screenshotActivity = (PreviewScreenshotActivity) target;
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                final AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                final Bundle param2 = androidx.activity.e_2.h(analyticsLogger2);
                FirebaseAnalytics f2 = analyticsLogger2.analytics;
                if (f2 != null) {
                    f2.logEvent("ViewScreenShoot_ShareButton_Clicked", param2);
                }
                // A null imagePath shows the localized error string as a toast instead of sharing.
                // Otherwise the image path is passed to shareVideo, the same call the portrait
                // video branch uses.
                final String imagePath = screenshotActivity.imagePath;
                if (imagePath != null) {
                    screenshotActivity.getMediaFiles().shareVideo(screenshotActivity, imagePath);
                } else {
                    screenshotActivity.showToast(screenshotActivity.getString(R.string.error));
                }
                return ;
            case (6):
                final ShowTouchActivity showTouchActivity = ((ShowTouchActivity) target);
                // isAnimating is the show-touch panel's toggle flag, separate from the
                // tutorialOpen flag that ActionClickHandler uses for the tutorial panel. When
                // false, the panel opens with the close icon; when true, it hides and the open
                // icon returns.
                boolean anim = showTouchActivity.isAnimating;
                Lazy<ImageLoader> imageLoaderlazy = showTouchActivity.injectedLazy;
                if (!anim) {
                    ((ShowTouchBinding) showTouchActivity.getBinding()).showTouchPanel.setVisibility(View.VISIBLE);
                    ImageLoader imageloader = (ImageLoader) imageLoaderlazy.getValue();
                    AppCompatImageView image = ((ShowTouchBinding) showTouchActivity.getBinding()).imgOpenCloseShowTouch;
                    imageloader.loadResIntoAppImage(image, R.drawable.img_close_tutorial_open_dev);
                    showTouchActivity.isAnimating = true;
                } else {
                    ((ShowTouchBinding) showTouchActivity.getBinding()).showTouchPanel.setVisibility(View.GONE);
                    showTouchActivity.isAnimating = false;
                    ImageLoader imageloader = (ImageLoader) imageLoaderlazy.getValue();
                    AppCompatImageView image = ((ShowTouchBinding) showTouchActivity.getBinding()).imgOpenCloseShowTouch;
                    imageloader.loadResIntoAppImage(image, R.drawable.img_open_tutorial_dev);
                }
                return ;
            case (7):
                final ViewVideoVideoLandscapeActivity landscapeActivity = ((ViewVideoVideoLandscapeActivity) target);
                // showPreviewEvent only picks the event name: true logs the preview-screen back
                // event, false the main-screen one. Both cases then take the same
                // disable-and-go-back path.
                if (landscapeActivity.showPreviewEvent) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    final AnalyticsLogger analyticsLogger3 = AnalyticsLogger.instance;
                    final Bundle param3 = androidx.activity.e_2.h(analyticsLogger3);
                    FirebaseAnalytics f3 = analyticsLogger3.analytics;
                    if (f3 != null) {
                        f3.logEvent("PlayVideoPreviewScr_BackButton_Clicked", param3);
                    }
                } else {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    final AnalyticsLogger analyticsLogger4 = AnalyticsLogger.instance;
                    final Bundle param4 = androidx.activity.e_2.h(analyticsLogger4);
                    final FirebaseAnalytics f4 = analyticsLogger4.analytics;
                    if (f4 != null) {
                        f4.logEvent("PlayVideoMainScr_BackButton_Clicked", param4);
                    }
                }
                ((LandscapePreviewBinding)landscapeActivity.getBinding()).deleteButton.setEnabled(false);
                ((LandscapePreviewBinding)landscapeActivity.getBinding()).shareButton.setEnabled(false);
                ((LandscapePreviewBinding)landscapeActivity.getBinding()).backButton.setEnabled(false);
                // The delete, share and back controls are disabled before onBackPressed so taps
                // made during the exit do nothing.
                landscapeActivity.onBackPressed();
                return;
            default:
                // Any action code other than 0 to 7 arrives here and expects a
                // ViewVideoVideoPortraitActivity. This branch logs the share event, while
                // ActionClickHandler's default branch logs the back event for the same activity
                // type.
                final ViewVideoVideoPortraitActivity portraitActivity = ((ViewVideoVideoPortraitActivity) target);
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                final AnalyticsLogger analyticsLogger5 = AnalyticsLogger.instance;
                final Bundle param5 = androidx.activity.e_2.h(analyticsLogger5);
                FirebaseAnalytics f5 = analyticsLogger5.analytics;
                if (f5 != null) {
                    f5.logEvent("PlayVideoMainScr_ShareButton_Clicked", param5);
                }
                // A null videoUrl shows the localized error toast. Otherwise the URL is shared
                // through the activity's media helper.
                if (portraitActivity.videoUrl != null) {
                    portraitActivity.getMediaFiles().shareVideo(portraitActivity, portraitActivity.videoUrl);
                } else {
                    portraitActivity.showToast(portraitActivity.getString(R.string.error));
                }
                return ;
        }

    }
    /**
     * Selects the branch in onClick; values outside 0 to 7 fall through to the default.
     */
    public final int action;
    /**
     * Each branch casts this to the type it needs, so a mismatched pairing with action fails with
     * ClassCastException on click.
     */
    public final Object target;

    /**
     * Stores the target and code without checking them; the casts in onClick are the only check.
     */
    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

}
