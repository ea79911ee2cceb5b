/*
 * Shows a file that was just saved, either a video or a screenshot, whose path comes from the
 * EXTRA_PREVIEW_NAME extra and the folder StoragePaths gives for its kind. setupUi fills filePath,
 * isVideo and showRate, loads the thumbnail and icons, and logs video duration to analytics. It
 * also registers with EventBus and for the LISTENER_FINISH_PREVIEW local broadcast, and may show a
 * rating dialog; onDestroy undoes both registrations. State leaves this screen through the shared
 * preferences in PrefsUtils and through EventBus posts on back press and destroy. ShareTask reads
 * filePath to share the file while a progress overlay is shown.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.preview;

import actions.EditErrorOkListener;
import actions.PreviewClickListener;

import events.AnalyticsEvent;
import analytics.holder.AnalyticsLogger;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.binding.PreviewBinding;
import app.core.PreferenceUtils;
import app.dialog2.ActionClickHandler;
import app.dialog2.ActionClickListener2;
import app.listeners.ActionClickListener;
import app.listeners.ScreenClickListener;
import app.media.models.VideoModel;

import billing2.ImageLoader;
import billing2.PrefsUtils;
import billing2.StoragePaths;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dataevent.LoadingEvent;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.LazyKt;

import rating.RateDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

public final class PreviewActivity extends BaseActivity {

    /**
     * Lazily creates one ViewAnimUtils through ConfigFactory on the first getValue call; later
     * calls return that same object.
     */
    public final Lazy configHolder$delegate = LazyKt.lazy(ConfigFactory.INSTANCE);
    /** The same lazy value, under the name the play listener reads. */
    public final Lazy configHolder = configHolder$delegate;
    /**
     * Lazily holds one StoragePaths, which setupUi uses to pick the video or screenshot folder for
     * filePath.
     */
    public final Lazy pathHolder$delegate = LazyKt.lazy(PathHelperFactory.INSTANCE);
    /**
     * Full path of the previewed file; it stays empty until setupUi sets it, and ShareTask treats
     * an empty value as nothing to share.
     */
    public String filePath = "";
    /**
     * True when the preview name ends with the video extension; onDestroy uses it to choose which
     * delete flag and LoadingEvent to send.
     */
    public boolean isVideo;
    public String previewName;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Lazy ImageLoader tied to this activity; getPresenter returns the same instance on every
     * call, so all image loads share its display metrics.
     */
    public final Lazy presenter$delegate;
    public boolean fromViewVideo;
    /**
     * Closes this screen when the local broadcast LISTENER_FINISH_PREVIEW arrives; it is
     * registered in setupUi and unregistered in onDestroy.
     */
    public final BroadcastReceiver finishReceiver;
    /**
     * While false, onDestroy sets PREFS_DELETE_VIDEO or PREFS_DELETE_IMAGE and posts a matching
     * LoadingEvent.
     */
    public boolean keepFile;
    /**
     * Read from EXTRA_SHOW_RATE with a default of true; when false, the rating prompt is skipped.
     */
    public boolean showRate;

    public PreviewActivity() {
        this.presenter$delegate = LazyKt.lazy(new Function0<ImageLoader>() {
            @Override
            public ImageLoader invoke() {
                return new ImageLoader(PreviewActivity.this);
            }
        });
        this.finishReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Only this action finishes the screen; any other intent delivered here is
                // ignored.
                if ("LISTENER_FINISH_PREVIEW".equals(intent.getAction())) {
                    PreviewActivity.this.finish();
                }
            }
        };
    }

    public final ImageLoader getPresenter() {
        // Lazy computes the ImageLoader on first access and returns the cached one afterwards.
        return (ImageLoader) this.presenter$delegate.getValue();
    }

    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final void setupUi() {
        try {
            // Registered here and unregistered in onDestroy; onEvent supplies the subscriber
            // method that registration needs.
            EventBus.getDefault().register(this);
            EventBus.getDefault().post("");
            SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Clears the stored recording file name once the preview opens.
            edit.putString("PREFS_FILE_NAME_RECORDING", "").apply();
            ((PreviewBinding) getBinding()).ivHome.setVisibility(View.VISIBLE);
            ImageLoader presenter = getPresenter();
            AppCompatImageView appCompatImageView = ((PreviewBinding) getBinding()).ivHome;
            presenter.loadResIntoAppImage(appCompatImageView, R.drawable.ic_noti_home_save);
            // 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the parent layout takes the
            // full screen width and 95% of its height, so 2340 by 1080 pixels gives 2340 by 1026.
            if (getResources().getConfiguration().orientation == 2) {
                ImageLoader presenter2 = getPresenter();
                View view = ((PreviewBinding) getBinding()).layoutParent;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                DisplayMetrics displayMetrics = presenter2.metrics;
                layoutParams.width = (int) (((float) displayMetrics.widthPixels) * 1.0f);
                layoutParams.height = (int) (((float) displayMetrics.heightPixels) * 0.95f);
                view.setLayoutParams(layoutParams);
            }
            // 14 is ActivityInfo.SCREEN_ORIENTATION_LOCKED, which keeps the current orientation,
            // so a rotation does not undo the landscape sizing above.
            setRequestedOrientation(14);
            ImageLoader presenter3 = getPresenter();
            View view2 = ((PreviewBinding) getBinding()).imgPlay;
            presenter3.loadImageIntoView(R.drawable.ic_dialog_play, view2);
            ImageLoader presenter4 = getPresenter();
            View view3 = ((PreviewBinding) getBinding()).imgClosePreview;
            presenter4.loadImageIntoView(R.drawable.ic_close_save_d, view3);
            ImageLoader presenter5 = getPresenter();
            View view4 = ((PreviewBinding) getBinding()).imgDelete;
            presenter5.loadImageIntoView(R.drawable.ic_dialog_delete, view4);
            ImageLoader presenter6 = getPresenter();
            View view5 = ((PreviewBinding) getBinding()).imgShare;
            presenter6.loadImageIntoView(R.drawable.ic_dialog_share, view5);
            ImageLoader presenter7 = getPresenter();
            View view6 = ((PreviewBinding) getBinding()).imgClosePreview;
            presenter7.loadImageIntoView(R.drawable.ic_dialog_exit, view6);
            ImageLoader presenter8 = getPresenter();
            View view7 = ((PreviewBinding) getBinding()).imgView;
            presenter8.loadImageIntoView(R.drawable.ic_dialog_view, view7);
            // EXTRA_PREVIEW_NAME is a bare file name; the folder is prepended below according to
            // its extension.
            String stringExtra = getIntent().getStringExtra("EXTRA_PREVIEW_NAME");
            this.showRate = getIntent().getBooleanExtra("EXTRA_SHOW_RATE", true);
            this.fromViewVideo = getIntent().getBooleanExtra("EXTRA_FROM_VIEW_VIDEO", false);
            this.previewName = stringExtra;
            // Only names ending with the video extension take the video branch; a null name or any
            // other name is treated as a screenshot.
            if (stringExtra != null
                    && stringExtra.endsWith(getResources().getString(R.string.extension_video))) {
                this.filePath = ((StoragePaths) this.pathHolder$delegate.getValue()).getVideoFolderPath(this) + "/" + stringExtra;
                // AnalyticsLogger.instance is created on first use here, in observeData and in
                // onResume, so any of them may run first.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                getAdManager();
                File file = new File(this.filePath);
                long duration = 0L;
                // When the file is missing, duration stays 0 and the logged value is "0.0".
                if (file.exists()) {
                    FileInputStream stream = new FileInputStream(file.getAbsolutePath());
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    MediaPlayer player = null;
                    try {
                        // The retriever reads from the open file descriptor; its duration metadata
                        // is text in milliseconds, and a null result leaves duration at 0.
                        retriever.setDataSource(stream.getFD());
                        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (durationText != null) {
                            duration = Long.parseLong(durationText);
                        }
                    } catch (Exception e) {
                        // Falls back to MediaPlayer when the retriever cannot read the duration.
                        try {
                            // The first attempt opens the file through the FileProvider authority
                            // built from the package name; if that gives null, a plain path Uri is
                            // tried.
                            player = MediaPlayer.create(this,
                                    FileProvider.getUriForFile(this, getPackageName() + ".provider", file));
                            if (player == null) {
                                player = MediaPlayer.create(this, Uri.parse(file.getPath()));
                            }
                            if (player != null) {
                                int playerDuration = player.getDuration();
                                // getDuration returns -1 when no duration is known, and in that
                                // case duration stays 0.
                                if (playerDuration != -1) {
                                    duration = playerDuration;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Only the fallback path creates a player, so it may still be null here.
                    if (player != null) {
                        player.release();
                    }
                    retriever.release();
                    stream.close();
                }
                // Duration in milliseconds divided by 30000 and sent as text: 90000 ms gives
                // "3.0", and 45000 ms gives "1.5".
                String minutesValue = String.valueOf(duration / 30000.0f);
                Bundle bundle = new Bundle();
                bundle.putString("SecondsDivide30", minutesValue);
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.firebaseAnalytics;
                // When the logger has no FirebaseAnalytics object, the event is dropped.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("TimeRecord_Minutes_Number", bundle);
                }
                SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                String.valueOf(sharedPreferences2.getInt("PREFS_VIDEO_FRAME_RATE", 0));
                SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
                sharedPreferences3.getFloat("PREFS_VIDEO_BITRATE", 0.0f);
                SharedPreferences sharedPreferences4 = PrefsUtils.sharedPreferences;
                sharedPreferences4.getInt("PREFS_VIDEO_QUALITY_NEW", 0);
                SharedPreferences sharedPreferences5 = PrefsUtils.sharedPreferences;
                sharedPreferences5.getString("PREFS_ORIENTATION", "");
                // isVideo and the visibility changes below switch the screen to video mode: video
                // title, play button shown, view row hidden.
                this.isVideo = true;
                ((PreviewBinding) getBinding()).txtTitle.setText(R.string.video_saved);
                ((PreviewBinding) getBinding()).llView.setVisibility(View.GONE);
                ((PreviewBinding) getBinding()).imgPlay.setVisibility(View.VISIBLE);
                ImageLoader presenter9 = getPresenter();
                PreviewBinding previewBinding = (PreviewBinding) getBinding();
                String path = this.filePath;
                // Loads the video thumbnail as a bitmap.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(presenter9.activity);
                // Glide decodes a still frame of the video file as a bitmap and places it in the
                // thumbnail view.
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                        .load(path);
                ImageView imageView = previewBinding.imgThumbnailPreview;
                requestBuilder.into(imageView);
            } else {
                // Screenshot mode: the path is built in the screenshot folder, the image itself
                // becomes the thumbnail, and the view row replaces the play button.
                this.filePath = ((StoragePaths) this.pathHolder$delegate.getValue()).getScreenshotFolderPath(this) + "/" + stringExtra;
                this.isVideo = false;
                ((PreviewBinding) getBinding()).txtTitle.setText(R.string.screen_shot_saved);
                ImageLoader presenter10 = getPresenter();
                ImageView imageView2 = ((PreviewBinding) getBinding()).imgThumbnailPreview;
                presenter10.loadUriIntoImage(imageView2, this.filePath);
                ((PreviewBinding) getBinding()).llView.setVisibility(View.VISIBLE);
                ((PreviewBinding) getBinding()).imgPlay.setVisibility(View.GONE);
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("LISTENER_FINISH_PREVIEW");
            LocalBroadcastManager eventBus = getEventBus();
            BroadcastReceiver broadcastReceiver = this.finishReceiver;
            // Uses the LocalBroadcastManager from BaseActivity, so only broadcasts sent inside
            // this app reach finishReceiver.
            eventBus.registerReceiver(broadcastReceiver, intentFilter);
            getAdManager().scanFile(this.filePath, this, null);
            // A fresh recording is marked as saved; when the screen is opened from the video list,
            // the per-file preference key derived from the path is set to false instead.
            if (!this.fromViewVideo) {
                getAdManager().markVideoAsSaved(this, this.filePath);
            } else {
                String key = getAdManager().getPreferenceKey(this, this.filePath);
                PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", key, false);
            }
            SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
            // The rating prompt runs only while PREFS_SHOW_DIALOG_RATE is false and showRate is
            // true, and each such visit increments PREFS_COUNT_SAVED_SC.
            if (!sharedPreferences2.getBoolean("PREFS_SHOW_DIALOG_RATE", false) && this.showRate) {
                SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
                int i4 = sharedPreferences3.getInt("PREFS_COUNT_SAVED_SC", 0);
                SharedPreferences sharedPreferences4 = PrefsUtils.sharedPreferences;
                SharedPreferences.Editor edit3 = sharedPreferences4.edit();
                edit3.putInt("PREFS_COUNT_SAVED_SC", i4 + 1).apply();
                // The count before the increment decides: stored values 0, 2 and 4 show the
                // dialog, so it appears on the first, third and fifth counted visit.
                if (i4 % 2 == 0) {
                    // A failure to show the dialog is reported to Crashlytics and does not stop
                    // the rest of setup.
                    try {
                        new RateDialog(this).show();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
            // After the prompt check, a screen opened from the video list with showRate false has
            // it set back to true.
            if (!this.showRate && this.fromViewVideo) {
                this.showRate = true;
            }
        } catch (Throwable throwable) {
            // Checked exceptions from the file stream and retriever are rethrown unchanged without
            // being declared.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void bindEvents() {
        ((PreviewBinding) getBinding()).ivHome.setOnClickListener(new PreviewClickListener(this, 0));
        ((PreviewBinding) getBinding()).llView.setOnClickListener(new ActionClickListener2(this, 5));
        ((PreviewBinding) getBinding()).imgPlay.setOnClickListener(new ScreenClickListener(this, 6));
        ((PreviewBinding) getBinding()).llDelete.setOnClickListener(new ActionClickListener(this, 7));
        ((PreviewBinding) getBinding()).imgClosePreview.setOnClickListener(new ActionClickHandler(this, 3));
        ((PreviewBinding) getBinding()).llShare.setOnClickListener(new PreviewClickListener(this, 1));
    }

    @Override
    public final void observeData() {
        // Logs a show event each time it runs; onResume logs a separate view event.
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
        analyticsLogger.logEvent(new AnalyticsEvent("PreviewVideoScr_Show", new Bundle()));
    }

    @Override
    public final void setupServices() {
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout once the first lookup
        // succeeds.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_preview, null, false);
        // Tracks the id being looked up so a missing view can be named.
        int id = R.id.bg_shadow;
        // Each required view is looked up in a fixed order, and the first missing one ends the
        // chain; bg_shadow, layout_control, ll_edit, ll_title, rl_ads_google, rl_contain_ads and
        // rl_preview are only checked and are not kept in the binding.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg_shadow) != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.img_close_preview;
            View imgClosePreview = ViewBindings.findChildViewById(view, R.id.img_close_preview);
            if (imgClosePreview != null) {
                id = R.id.img_delete;
                View imgDelete = ViewBindings.findChildViewById(view, R.id.img_delete);
                if (imgDelete != null) {
                    id = R.id.img_edit;
                    View imgEdit = ViewBindings.findChildViewById(view, R.id.img_edit);
                    if (imgEdit != null) {
                        id = R.id.img_play;
                        View imgPlay = ViewBindings.findChildViewById(view, R.id.img_play);
                        if (imgPlay != null) {
                            id = R.id.img_share;
                            View imgShare = ViewBindings.findChildViewById(view, R.id.img_share);
                            if (imgShare != null) {
                                id = R.id.img_thumbnail_preview;
                                ImageView imgThumbnailPreview = (ImageView) ViewBindings.findChildViewById(view, R.id.img_thumbnail_preview);
                                if (imgThumbnailPreview != null) {
                                    id = R.id.img_view;
                                    View imgView = ViewBindings.findChildViewById(view, R.id.img_view);
                                    if (imgView != null) {
                                        id = R.id.ivHome;
                                        AppCompatImageView ivHome = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivHome);
                                        if (ivHome != null) {
                                            id = R.id.layout_control;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_control) != null) {
                                                id = R.id.layout_parent;
                                                ConstraintLayout layoutParent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_parent);
                                                if (layoutParent != null) {
                                                    id = R.id.layout_progress_share;
                                                    RelativeLayout layoutProgressShare = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_progress_share);
                                                    if (layoutProgressShare != null) {
                                                        id = R.id.ll_delete;
                                                        LinearLayout llDelete = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_delete);
                                                        if (llDelete != null) {
                                                            id = R.id.ll_edit;
                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_edit) != null) {
                                                                id = R.id.ll_share;
                                                                LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_share);
                                                                if (llShare != null) {
                                                                    id = R.id.ll_title;
                                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ll_title) != null) {
                                                                        id = R.id.ll_view;
                                                                        LinearLayout llView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_view);
                                                                        if (llView != null) {
                                                                            id = R.id.rl_ads_google;
                                                                            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_ads_google) != null) {
                                                                                id = R.id.rl_contain_ads;
                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_contain_ads) != null) {
                                                                                    id = R.id.rl_preview;
                                                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rl_preview) != null) {
                                                                                        id = R.id.txt_title;
                                                                                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txt_title);
                                                                                        if (txtTitle != null) {
                                                                                            // Reached only when every lookup succeeded; the
                                                                                            // binding holds fifteen views, counting the root.
                                                                                            return new PreviewBinding(rootLayout, imgClosePreview, imgDelete, imgEdit,
                                                                                                    imgPlay, imgShare, imgThumbnailPreview, imgView, ivHome,
                                                                                                    layoutParent, layoutProgressShare, llDelete, llShare,
                                                                                                    llView, txtTitle);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package, type and entry name of the last id tried.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onNetworkChanged() {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEvent(LoadingEvent deleteResultEvent) {
    }

    public final void showEditErrorDialog() {
        // The OK button's listener receives this activity so it can act on the screen.
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setMessage(R.string.title_dialog_video_edit_error)
                .setPositiveButton(R.string.yes, new EditErrorOkListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert).show();
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        sharedPreferences.getString("PREFS_ORIENTATION", "");
        SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
        sharedPreferences2.getInt("PREFS_VIDEO_FRAME_RATE", 0);
        SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
        sharedPreferences3.getFloat("PREFS_VIDEO_BITRATE", 0.0f);
        SharedPreferences sharedPreferences4 = PrefsUtils.sharedPreferences;
        sharedPreferences4.getInt("PREFS_VIDEO_QUALITY_NEW", 0);
    }

    @Override
    public final void onBackPressed() {
        // Before finishing, posts to EventBus subscribers a VideoModel built with null and zero
        // fields.
        EventBus.getDefault().post(new VideoModel(null, null, 0, 0L, null, null, 0, 0, 0L, false, 2047));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        BroadcastReceiver broadcastReceiver = this.finishReceiver;
        // Unregistered before super.onDestroy so that finishReceiver does not outlive the screen.
        if (broadcastReceiver != null) {
            getEventBus().unregisterReceiver(broadcastReceiver);
        }
        // Unless keepFile was set, the flag for the file kind is stored and a LoadingEvent is
        // posted: (true, false) for a video, (false, true) for an image.
        if (!this.keepFile) {
            if (this.isVideo) {
                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("PREFS_DELETE_VIDEO", true).apply();
                EventBus.getDefault().post(new LoadingEvent(true, false));
            } else {
                SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putBoolean("PREFS_DELETE_IMAGE", true).apply();
                EventBus.getDefault().post(new LoadingEvent(false, true));
            }
        }
        // setupUi registered this screen; it is dropped here so EventBus holds no destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // PREFS_ACTIVITY_ON_RESUME_PREVIEW is true only between onResume and onPause, so the
        // stored value tells whether this preview is in the foreground.
        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ACTIVITY_ON_RESUME_PREVIEW", false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
        analyticsLogger.logEvent(new AnalyticsEvent("PreviewVideoScr_View", new Bundle()));
        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ACTIVITY_ON_RESUME_PREVIEW", true);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast does nothing at
        // run time, so the original throwable propagates; callers write throw rethrow(...) so the
        // compiler sees that the path ends there.
        throw (T) thrown;
    }

    /**
     * Shares filePath through the system chooser from a background thread while
     * layoutProgressShare is shown, then publishes 1 when a share was started or 0 when there was
     * nothing to share.
     */
    public final class ShareTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public final Void doInBackground(Void... voidArr) {
            PreviewActivity activity = PreviewActivity.this;
            String path = activity.filePath;
            // An empty path means setupUi never set a file, so 0 is published and a failure toast
            // follows.
            if (path != null && path.length() > 0) {
                File file = new File(activity.filePath);
                // The FileProvider content Uri lets the receiving app read the file without a
                // plain file path.
                Uri uri = FileProvider.getUriForFile(activity, "com.obrinex.videorecorder.screenrecorder.lite.provider", file);
                if (activity.filePath.endsWith(activity.getResources().getString(R.string.extension_video))) {
                    new ShareCompat.IntentBuilder(activity).addStream(uri).setType("video/*")
                            .setChooserTitle(activity.getResources().getString(R.string.share_to)).startChooser();
                } else {
                    new ShareCompat.IntentBuilder(activity).addStream(uri).setType("image/*")
                            .setChooserTitle(activity.getResources().getString(R.string.share_to)).startChooser();
                }
                // The 2-second pause keeps the progress overlay on screen before onPostExecute
                // hides it.
                SystemClock.sleep(2000);
                publishProgress(new Integer[]{1});
            } else {
                SystemClock.sleep(2000);
                publishProgress(new Integer[]{0});
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ((PreviewBinding) getBinding()).layoutProgressShare.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            View view = ((PreviewBinding) getBinding()).layoutProgressShare;
            view.setVisibility(View.GONE);
        }

        @Override
        public final void onProgressUpdate(Integer... numArr) {
            // The base call receives a copy of the progress values, so the original array is left
            // untouched.
            super.onProgressUpdate(Arrays.copyOf(numArr, numArr.length));
            Integer num = numArr[0];
            // Only 0 shows the failure toast; 1 needs no message.
            if (num != null && num == 0) {
                Toast.makeText(PreviewActivity.this, R.string.share_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
