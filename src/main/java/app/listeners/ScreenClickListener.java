/*
 * Dispatches a click to one of nine actions chosen by the integer kind, casting target to the type
 * its branch expects. The actions cover banner info, the open-app and delete-video dialog
 * confirms, microphone selection, FAQ navigation and leaving main-screen selection. The rest cover
 * video playback from the preview, toolbar toggling on the screenshot preview and a delete prompt
 * in the landscape player. The playback branch picks a player activity from a stored orientation
 * preference or, when none matches, from the video's measured size. It shows an error dialog when
 * the file is missing or cannot be read. Any throwable from a branch is rethrown unchanged through
 * rethrowUnchecked.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;


import app.binding.PreviewControlsBinding;
import app.dialog.DeleteFilesDialog;
import app.dialog.DeleteVideoDialog;
import app.dialog2.OpenAppDialog;
import app.main.util.MainActivityKt;
import analytics.holder.AnalyticsLogger;

import billing2.PrefsUtils;
import billing2.ViewAnimUtils;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.ads.cross.ViewCrossBanner;
import com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting.AudioSourceSelectActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.faq.FaqActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import faq.FaqGuideFragment;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import video.DeleteVideoAction;

/**
 * Uses the same kind and target scheme as ActionClickListener, but the same numbers map to
 * different actions here.
 */
public final class ScreenClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 7 have their own cases; any other value falls to the default delete-prompt
     * branch.
     */
    public final int kind;
    public final Object target;
    public ScreenClickListener(Object obj, int i) { this.kind = i; this.target = obj; }
    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0:
                    // Hands the click to the banner's static info handler.
                    ViewCrossBanner.handleAdsInfoClick((ViewCrossBanner) this.target);
                    break;
                case 1:
                    OpenAppDialog dialog = (OpenAppDialog) this.target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The dialog closes before the callback runs, so the callback always sees it
                    // dismissed; with no callback set, the click only dismisses.
                    dialog.dismiss();
                    Function0<Unit> function0 = dialog.onConfirm;
                    if (function0 == null) {
                        break;
                    } else {
                        function0.invoke();
                        break;
                    }
                case 2:
                    AudioSourceSelectActivity audioSourceSelectActivity = (AudioSourceSelectActivity) this.target;
                    Intrinsics.checkNotNullParameter(audioSourceSelectActivity, "this$0");
                    // Selecting the microphone needs audio permission; without it, the branch only
                    // logs an event and shows a guide toast.
                    if (audioSourceSelectActivity.getPermissionManager().hasAudioPermission(audioSourceSelectActivity)) {
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }
                        AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                        Bundle bundle = new Bundle();
                        FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent("AudioScr_Microphone_Clicked", bundle);
                        }
                        audioSourceSelectActivity.selectMicAudio();
                        break;
                    } else {
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }
                        AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                        Bundle bundle2 = new Bundle();
                        FirebaseAnalytics firebaseAnalytics2 = analyticsLogger2.analytics;
                        if (firebaseAnalytics2 != null) {
                            firebaseAnalytics2.logEvent("AudioPermission_NotAllowToast__Show", bundle2);
                        }
                        audioSourceSelectActivity.showToast(audioSourceSelectActivity.getString(R.string.guide_permission_audio));
                        break;
                    }
                case 3:
                    FaqGuideFragment guideFragment = (FaqGuideFragment) this.target;
                    Intrinsics.checkNotNullParameter(guideFragment, "this$0");
                    // Does nothing when getActivity() returns null. Otherwise its result must be a
                    // FaqActivity or the cast throws.
                    if (guideFragment.getActivity() != null) {
                        FaqActivity faqActivity = (FaqActivity) guideFragment.getActivity();
                        Intrinsics.checkNotNull(faqActivity);
                        faqActivity.showFaqFragment();
                        break;
                    }
                    break;
                case 4:
                    MainActivity mainActivity = (MainActivity) this.target;
                    boolean paused = MainActivity.isPaused;
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    // A blocked click does nothing; otherwise the selection bar is hidden before
                    // the selection state is reset.
                    if (!mainActivity.isClickBlocked()) {
                        MainActivityKt.hideSelectedLayout(mainActivity);
                        mainActivity.clearSelectionState();
                        break;
                    }
                    break;
                case 5:
                    DeleteVideoDialog dialog2 = (DeleteVideoDialog) this.target;
                    Intrinsics.checkNotNullParameter(dialog2, "this$0");
                    // Same dismiss-then-callback order as the open-app dialog.
                    dialog2.dismiss();
                    Function0<Unit> function02 = dialog2.onConfirm;
                    if (function02 == null) {
                        break;
                    } else {
                        function02.invoke();
                        break;
                    }
                case 6:
                    PreviewActivity previewActivity = (PreviewActivity) this.target;
                    Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger3 = AnalyticsLogger.instance;
                    Bundle bundle3 = new Bundle();
                    FirebaseAnalytics firebaseAnalytics3 = analyticsLogger3.analytics;
                    if (firebaseAnalytics3 != null) {
                        firebaseAnalytics3.logEvent("PreviewVideoScr_Play_Clicked", bundle3);
                    }
                    // On SDK 34 and above, the storage permission check is bypassed and control
                    // goes straight to the file check.
                    if (previewActivity.getPermissionManager().hasStoragePermission(previewActivity) || Build.VERSION.SDK_INT >= 34) {
                        // Starts as true and is cleared only after a successful probe of the
                        // video's size.
                        boolean openFailed = true;
                        // A missing file shows the error dialog without starting any player.
                        if (new File(previewActivity.filePath).exists()) {
                            SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                            // Throws NullPointerException if the shared preferences were never set
                            // up.
                            Intrinsics.checkNotNull(sharedPreferences);
                            // This is an exact, case-sensitive match because ignoreCase is false.
                            // A missing key reads as the empty string, which matches neither
                            // orientation value, so playback falls through to measuring the video.
                            if (StringsKt.equals(sharedPreferences.getString("PREFS_ORIENTATION_PREVIEW", ""), "LAND_SCAPE", false)) {
                                Intent intent = new Intent(previewActivity, ViewVideoVideoLandscapeActivity.class);
                                // The extras pass the file path, display name and rate flag to the
                                // player and mark the launch as coming from the preview, not from
                                // outside the app.
                                intent.putExtra("EXTRA_FROM_PREVIEW", true);
                                intent.putExtra("EXTRA_SHOW_RATE", previewActivity.showRate);
                                intent.putExtra("EXTRA_PREVIEW_NAME", previewActivity.previewName);
                                intent.putExtra("EXTRA_URL_VIDEO", previewActivity.filePath);
                                intent.putExtra("EXTRA_IS_OUTSIDE", false);
                                intent.putExtra("EXTRA_IS_OUTSIDE", false);
                                previewActivity.startActivity(intent);
                                break;
                            } else {
                                SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                                Intrinsics.checkNotNull(sharedPreferences2);
                                if (StringsKt.equals(sharedPreferences2.getString("PREFS_ORIENTATION_PREVIEW", ""), "PORTRAIT", false)) {
                                    Intent intent2 = new Intent(previewActivity, ViewVideoVideoPortraitActivity.class);
                                    intent2.putExtra("EXTRA_FROM_PREVIEW", true);
                                    intent2.putExtra("EXTRA_SHOW_RATE", previewActivity.showRate);
                                    intent2.putExtra("EXTRA_PREVIEW_NAME", previewActivity.previewName);
                                    intent2.putExtra("EXTRA_URL_VIDEO", previewActivity.filePath);
                                    intent2.putExtra("EXTRA_IS_OUTSIDE", false);
                                    previewActivity.startActivity(intent2);
                                    break;
                                } else {
                                    // Reached only when the stored orientation is neither the
                                    // landscape nor the portrait value.
                                    ViewAnimUtils viewAnimUtils = (ViewAnimUtils) previewActivity.configHolder.getValue();
                                    String videoPath = previewActivity.filePath;
                                    String previewName = previewActivity.previewName;
                                    boolean showRate = previewActivity.showRate;
                                    // This only dereferences the helper, so a null value throws
                                    // before the file is opened.
                                    viewAnimUtils.getClass();
                                    FileInputStream fileInputStream = null;
                                    MediaMetadataRetriever mediaMetadataRetriever = null;
                                    // -1 stands for a dimension the metadata did not provide.
                                    int videoHeight = -1;
                                    int videoWidth = -1;
                                    try {
                                        fileInputStream = new FileInputStream(videoPath);
                                        mediaMetadataRetriever = new MediaMetadataRetriever();
                                        // Metadata is read through the file descriptor of an
                                        // opened stream rather than from the path string.
                                        mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                                        String heightText = mediaMetadataRetriever.extractMetadata(19);
                                        String widthText = mediaMetadataRetriever.extractMetadata(18);
                                        // A missing value stays -1, while non-numeric text makes
                                        // parseInt throw and sends control to the catch block.
                                        videoHeight = heightText != null ? Integer.parseInt(heightText) : -1;
                                        videoWidth = widthText != null ? Integer.parseInt(widthText) : -1;
                                        mediaMetadataRetriever.release();
                                        fileInputStream.close();
                                        // Cleared only after both resources are released, so an
                                        // exception at any earlier step leaves openFailed true and
                                        // leads to the error dialog.
                                        openFailed = false;
                                    } catch (Exception e) {
                                        // The normal path's cleanup was skipped by the exception,
                                        // so it is repeated here; a failing close is only printed,
                                        // so the original error still gets logged and recorded.
                                        if (mediaMetadataRetriever != null) {
                                            mediaMetadataRetriever.release();
                                        }
                                        if (fileInputStream != null) {
                                            try {
                                                fileInputStream.close();
                                            } catch (IOException e2) {
                                                e2.printStackTrace();
                                            }
                                        }
                                        String stackTraceString = Log.getStackTraceString(e);
                                        Log.e("TAG", "arrangeScreenshotList: " + stackTraceString);
                                        // Sent to Crashlytics as a non-fatal exception; the user
                                        // sees the error dialog below instead of a crash.
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                    // Example: a video 1080 wide and 1920 tall gives 1920 >= 1080
                                    // and opens the portrait player. One 1920 wide and 1080 tall
                                    // opens landscape. When both values are missing, -1 >= -1 also
                                    // picks portrait.
                                    if (!openFailed) {
                                        // Videos at least as tall as they are wide open in the portrait player
                                        Intent intent3 = videoHeight >= videoWidth ? new Intent(previewActivity, ViewVideoVideoPortraitActivity.class) : new Intent(previewActivity, ViewVideoVideoLandscapeActivity.class);
                                        intent3.putExtra("EXTRA_FROM_PREVIEW", true);
                                        intent3.putExtra("EXTRA_PREVIEW_NAME", previewName);
                                        intent3.putExtra("EXTRA_SHOW_RATE", showRate);
                                        intent3.putExtra("EXTRA_URL_VIDEO", videoPath);
                                        intent3.putExtra("EXTRA_IS_OUTSIDE", false);
                                        previewActivity.startActivity(intent3);
                                    }
                                    if (openFailed) {
                                        previewActivity.showEditErrorDialog();
                                        break;
                                    }
                                }
                            }
                        } else {
                            previewActivity.showEditErrorDialog();
                            break;
                        }
                    } else {
                        // Below SDK 34 without storage permission, only a long toast is shown and
                        // no player starts.
                        Toast.makeText(previewActivity, R.string.permission_storage_granted, 1).show();
                        break;
                    }
                    break;
                case 7:
                    PreviewScreenshotActivity previewScreenshotActivity = (PreviewScreenshotActivity) this.target;
                    Intrinsics.checkNotNullParameter(previewScreenshotActivity, "this$0");
                    View toolbarView = ((PreviewControlsBinding) previewScreenshotActivity.getBinding()).clToolbar;
                    Intrinsics.checkNotNullExpressionValue(toolbarView, "binding.clToolbar");
                    View toolbarView2 = ((PreviewControlsBinding) previewScreenshotActivity.getBinding()).clToolbar;
                    Intrinsics.checkNotNullExpressionValue(toolbarView2, "binding.clToolbar");
                    // Flips the toolbar. When it is visible, 1 ^ 1 = 0 maps to GONE; when it is
                    // GONE or INVISIBLE, 1 ^ 0 = 1 maps to VISIBLE.
                    toolbarView.setVisibility((1 ^ (toolbarView2.getVisibility() == View.VISIBLE ? 1 : 0)) == 0 ? View.GONE : View.VISIBLE);
                    break;
                default:
                    // The target must be a ViewVideoVideoLandscapeActivity, or this cast throws
                    // before anything else happens.
                    ViewVideoActivity viewVideoActivity = (ViewVideoVideoLandscapeActivity) this.target;
                    int viewVideoFlag = ViewVideoVideoLandscapeActivity.defaultFlag;
                    Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
                    // Only the event name depends on showPreviewEvent; the dialog steps below run
                    // in both cases.
                    if (viewVideoActivity.showPreviewEvent) {
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }
                        AnalyticsLogger analyticsLogger4 = AnalyticsLogger.instance;
                        Bundle bundle4 = new Bundle();
                        FirebaseAnalytics firebaseAnalytics4 = analyticsLogger4.analytics;
                        if (firebaseAnalytics4 != null) {
                            firebaseAnalytics4.logEvent("PlayVideoPreviewScr_DeleteButton_Clicked", bundle4);
                        }
                    } else {
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }
                        AnalyticsLogger analyticsLogger5 = AnalyticsLogger.instance;
                        Bundle bundle5 = new Bundle();
                        FirebaseAnalytics firebaseAnalytics5 = analyticsLogger5.analytics;
                        if (firebaseAnalytics5 != null) {
                            firebaseAnalytics5.logEvent("PlayVideoMainScr_DeleteButton_Clicked", bundle5);
                        }
                    }
                    Lazy deleteDialog = viewVideoActivity.presenter;
                    ((DeleteFilesDialog) deleteDialog.getValue()).onConfirmAction = new DeleteVideoAction(viewVideoActivity);
                    ((DeleteFilesDialog) deleteDialog.getValue()).show();
                    break;
            }
        } catch (Throwable th) {
            // rethrowUnchecked never returns normally; the throw keyword here only lets the
            // compiler see that this path ends.
            throw rethrowUnchecked(th);
        }
    }
    /**
     * The cast to the type parameter T is unchecked and erased at runtime, so the original
     * throwable, checked or not, is thrown as it is without onClick having to declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
