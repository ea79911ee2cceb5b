/*
 * Routes a click to one action chosen by the integer kind given at construction. The target is the
 * banner, dialog or screen that the action works on, and each branch casts it to the type it
 * expects. A kind paired with the wrong target therefore throws ClassCastException on the first
 * click. Several branches first log an analytics event through a shared AnalyticsLogger that is
 * created on first use, and they skip the event when its analytics handle is null. The select-all
 * branch toggles selection on the main screen's video or screenshot page, using the activity's
 * pendingFloatingRequest field as the all-selected flag between clicks.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;


import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityMainBinding;
import app.dialog.CrossDialog;
import app.dialog.RenameDialog;
import app.list.MediaAdapter;
import app.list.VideoAdapter;
import app.main.util.MainActivityKt;
import app.main.util.ImageListKt;
import app.main.util.VideoListKt;
import app.media.models.ScreenShotModel;
import app.media.models.VideoModel;
import app.videolist.ScreenshotFragment;
import app.videolist.VideoListFragment;
import analytics.holder.AnalyticsLogger;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.ads.cross.ViewCrossBanner;
import com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting.AudioSourceSelectActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.faq.FaqActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.require_permission_overlay.TransPermissionActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.show_touch.ShowTouchActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import faq.FaqFragment;

import java.util.ArrayList;

import preview.DeleteCancelListener;
import preview.DeleteConfirmListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves every screen below, and each instance is tied to one branch for its whole life
 * because both fields are final.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch: 0 to 7 have their own cases, and every other value, negative ones
     * included, falls to the default branch that closes a ShowTouchActivity.
     */
    public final int kind;
    /**
     * Stored as Object and cast only inside onClick, so a type mismatch surfaces at click time,
     * not at construction.
     */
    public final Object target;
    public ActionClickListener(Object obj, int i) { this.kind = i; this.target = obj; }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Hands the whole click to the banner's static handler; nothing else happens here.
                ViewCrossBanner.handleOpenAdsClick((ViewCrossBanner) this.target);
                return;
            case 1:
                AudioSourceSelectActivity audioSourceSelectActivity = (AudioSourceSelectActivity) this.target;
                // Throws NullPointerException for a null target before any permission check or
                // logging.
                Intrinsics.checkNotNullParameter(audioSourceSelectActivity, "this$0");
                // Choosing no audio is applied only when audio permission is already granted;
                // without it the current choice stays, and only an analytics event and a guide
                // toast follow.
                if (audioSourceSelectActivity.getPermissionManager().hasAudioPermission(audioSourceSelectActivity)) {
                    // Creates the shared logger if no caller has done so yet, so the read below
                    // never sees a null instance.
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                    // A logger without an analytics instance drops the event silently instead of
                    // failing the click.
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("AudioScr_Mute_Clicked", bundle);
                    }
                    audioSourceSelectActivity.selectNoAudio();
                    return;
                }
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                Bundle bundle2 = new Bundle();
                FirebaseAnalytics firebaseAnalytics2 = analyticsLogger2.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent("AudioPermission_NotAllowToast__Show", bundle2);
                }
                // The toast text is a string resource, so it follows the device language.
                audioSourceSelectActivity.showToast(audioSourceSelectActivity.getString(R.string.guide_permission_audio));
                return;
            case 2:
                FaqFragment faqFragment = (FaqFragment) this.target;
                Intrinsics.checkNotNullParameter(faqFragment, "this$0");
                // getActivity() must return a non-null FaqActivity. Otherwise the cast or the null
                // check throws instead of closing the screen.
                Activity activity = (FaqActivity) faqFragment.getActivity();
                Intrinsics.checkNotNull(activity);
                activity.finish();
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                boolean paused = MainActivity.isPaused;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger3 = AnalyticsLogger.instance;
                Bundle bundle3 = new Bundle();
                FirebaseAnalytics firebaseAnalytics3 = analyticsLogger3.analytics;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.logEvent("MainScrSelect_SelectAllButton_Clicked", bundle3);
                }
                // The event above is logged before this check, so a blocked click is still counted
                // in analytics but changes nothing on screen.
                if (mainActivity.isClickBlocked()) {
                    return;
                }
                // Page 0 is the video list; any other page index is treated as the screenshot
                // page.
                if (((ActivityMainBinding) mainActivity.getBinding()).viewPager.getCurrentItem() != 0) {
                    // Nothing happens unless the page is added.
                    if (mainActivity.getScreenshotFragment().isAdded()) {
                        // True means the previous click selected everything, so this click undoes
                        // it: normal icon, selection cleared, panel dimmed to 0.3 alpha and the
                        // count reset to 0.
                        if (mainActivity.pendingFloatingRequest) {
                            mainActivity.pendingFloatingRequest = false;
                            ((ActivityMainBinding) mainActivity.getBinding()).layoutSelected.icSelectAll.setImageResource(R.drawable.ic_selected_main);
                            ImageListKt.clearSelection(mainActivity.getScreenshotFragment());
                            MainActivityKt.setPanelAlpha(mainActivity, 0.3f);
                            MainActivityKt.setSelectedCountText(mainActivity, 0);
                            return;
                        } else {
                            // The flag is set first, so the next click on this button takes the
                            // clearing branch above.
                            mainActivity.pendingFloatingRequest = true;
                            ((ActivityMainBinding) mainActivity.getBinding()).layoutSelected.icSelectAll.setImageResource(R.drawable.ic_selected_all);
                            ScreenshotFragment screenshotFragment = mainActivity.getScreenshotFragment();
                            Intrinsics.checkNotNullParameter(screenshotFragment, "<this>");
                            // Only screenshots with a path can be selected
                            for (ScreenShotModel screenShotModel : screenshotFragment.screenshots) {
                                if (!screenShotModel.isSelected && screenShotModel.path.length() > 0) {
                                    screenShotModel.isSelected = true;
                                }
                            }
                            MediaAdapter mediaAdapter = screenshotFragment.adapter;
                            if (mediaAdapter != null) {
                                // Selection mode is turned on before notifyDataSetChanged so the
                                // redrawn rows show their selected state; both steps are skipped
                                // when the adapter does not exist yet.
                                mediaAdapter.selectionMode = true;
                            }
                            if (mediaAdapter != null) {
                                mediaAdapter.notifyDataSetChanged();
                            }
                            MainActivityKt.setPanelAlpha(mainActivity, 1.0f);
                            // The count is rebuilt from the whole list rather than from items
                            // changed just now, so earlier selections are included. Example: with
                            // 5 screenshots of which one has an empty path, the count becomes 4.
                            ArrayList<ScreenShotModel> arrayList = mainActivity.getScreenshotFragment().screenshots;
                            ArrayList arrayList2 = new ArrayList();
                            for (Object obj : arrayList) {
                                if (((ScreenShotModel) obj).isSelected && ((ScreenShotModel) obj).path.length() > 0) {
                                    arrayList2.add(obj);
                                }
                            }
                            MainActivityKt.setSelectedCountText(mainActivity, arrayList2.size());
                            return;
                        }
                    }
                    return;
                }
                // The home fragment holds the video list; when it is not added, neither the flag
                // nor the UI changes.
                if (mainActivity.getHomeFragment().isAdded()) {
                    if (mainActivity.pendingFloatingRequest) {
                        mainActivity.pendingFloatingRequest = false;
                        ((ActivityMainBinding) mainActivity.getBinding()).layoutSelected.icSelectAll.setImageResource(R.drawable.ic_selected_main);
                        VideoListKt.clearSelection(mainActivity.getHomeFragment());
                        MainActivityKt.setPanelAlpha(mainActivity, 0.3f);
                        MainActivityKt.setSelectedCountText(mainActivity, 0);
                        return;
                    } else {
                        mainActivity.pendingFloatingRequest = true;
                        ((ActivityMainBinding) mainActivity.getBinding()).layoutSelected.icSelectAll.setImageResource(R.drawable.ic_selected_all);
                        VideoListFragment videoFragment = mainActivity.getHomeFragment();
                        Intrinsics.checkNotNullParameter(videoFragment, "<this>");
                        // Unlike screenshots, every video is selected with no path check, so the
                        // count below always equals the list size.
                        for (VideoModel videoModel : videoFragment.videos) {
                            if (!videoModel.isSelected) {
                                videoModel.isSelected = true;
                            }
                        }
                        VideoAdapter videoAdapter = videoFragment.adapter;
                        if (videoAdapter != null) {
                            videoAdapter.selectionMode = true;
                        }
                        if (videoAdapter != null) {
                            videoAdapter.notifyDataSetChanged();
                        }
                        MainActivityKt.setPanelAlpha(mainActivity, 1.0f);
                        // Same recount as for screenshots, filtering only on isSelected.
                        ArrayList<VideoModel> arrayList3 = mainActivity.getHomeFragment().videos;
                        ArrayList arrayList4 = new ArrayList();
                        for (Object obj2 : arrayList3) {
                            if (((VideoModel) obj2).isSelected) {
                                arrayList4.add(obj2);
                            }
                        }
                        MainActivityKt.setSelectedCountText(mainActivity, arrayList4.size());
                        return;
                    }
                }
                return;
            case 4:
                CrossDialog crossDialog = (CrossDialog) this.target;
                Intrinsics.checkNotNullParameter(crossDialog, "this$0");
                // The publisher view's visibility decides between revealing the text and opening
                // the policy page.
                View publisherView = crossDialog.getBinding().txtPublisher;
                Intrinsics.checkNotNullExpressionValue(publisherView, "binding.txtPublisher");
                // The first tap reveals the publisher text, a tap while it is shown opens the policy page
                if (publisherView.getVisibility() == View.VISIBLE) {
                    // The policy page opens with a generic VIEW intent started from the dialog's
                    // own context.
                    Context context = crossDialog.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // This only dereferences the helper, so a null actionViewUtils throws before
                    // any intent is built.
                    crossDialog.actionViewUtils.getClass();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://policy.studio.example/inhouse-ads"));
                    context.startActivity(intent);
                    return;
                }
                View publisherView2 = crossDialog.getBinding().txtPublisher;
                Intrinsics.checkNotNullExpressionValue(publisherView2, "binding.txtPublisher");
                // This tap only reveals the text; the policy page opens only on a later tap while
                // the text is shown.
                publisherView2.setVisibility(View.VISIBLE);
                return;
            case 5:
                RenameDialog renameDialog = (RenameDialog) this.target;
                Intrinsics.checkNotNullParameter(renameDialog, "this$0");
                // Closes the rename dialog without applying any new name.
                renameDialog.dismiss();
                return;
            case 6:
                TransPermissionActivity transPermissionActivity = (TransPermissionActivity) this.target;
                Intrinsics.checkNotNullParameter(transPermissionActivity, "this$0");
                transPermissionActivity.finish();
                return;
            case 7:
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger4 = AnalyticsLogger.instance;
                Bundle bundle4 = new Bundle();
                FirebaseAnalytics firebaseAnalytics4 = analyticsLogger4.analytics;
                if (firebaseAnalytics4 != null) {
                    firebaseAnalytics4.logEvent("PreviewVideoScr_Del_Clicked", bundle4);
                }
                // The title follows the media type of the preview; the message and both buttons
                // are the same for videos and images.
                int titleRes = previewActivity.isVideo ? R.string.delete_video : R.string.delete_image;
                // Yes runs DeleteConfirmListener on this activity and No runs
                // DeleteCancelListener; nothing is deleted until the user answers.
                AlertDialog.Builder negativeButton = new AlertDialog.Builder(previewActivity, R.style.AlertDialog).setTitle(titleRes).setMessage(R.string.ask_sure_delete).setPositiveButton(R.string.yes, new DeleteConfirmListener(previewActivity)).setNegativeButton(R.string.no, new DeleteCancelListener());
                // The standard platform alert icon is set on the builder before the dialog is
                // shown.
                negativeButton.setIcon(android.R.drawable.ic_dialog_alert);
                negativeButton.show();
                return;
            default:
                // Reached for every kind not matched above, so any unlisted value expects a
                // ShowTouchActivity target.
                ShowTouchActivity showTouchActivity = (ShowTouchActivity) this.target;
                Intrinsics.checkNotNullParameter(showTouchActivity, "this$0");
                showTouchActivity.finish();
                return;
        }
    }
}
