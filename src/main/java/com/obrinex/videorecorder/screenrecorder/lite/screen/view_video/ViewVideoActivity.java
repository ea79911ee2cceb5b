/*
 * Shared base for the video player screens. It reads the launch intent into public fields,
 * optionally logs a preview-show event, then calls three subclass hooks in a fixed order. The
 * delete dialog and the view model are built lazily on first access. A system delete request that
 * comes back accepted in onActivityResult runs the delete cleanup for this screen.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.view_video;

import events.AnalyticsEvent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.binding.LandscapePreviewBinding;
import app.billing.ActionRunnable;
import app.core.PreferenceUtils;
import app.dialog.DeleteFilesDialog;
import app.video.delete.VideoFileUtilsKt;
import app.video.loader.VideoViewModel;

import analytics.holder.AnalyticsLogger;

import billing2.MediaFilesKt;
import billing2.PrefsUtils;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import messages.VideoUrlEvent;

import androidx.viewbinding.ViewBinding;

public abstract class ViewVideoActivity<B extends ViewBinding> extends BaseActivity<B> {
   public Uri fileUri;
   public String videoName;
   public String videoUrl;
   /**
    * Set by a subclass when the video came from outside the app; subclasses read it to choose the
    * playback source and the back-navigation target.
    */
   public boolean isOutside;

   /**
    * When true, saveVideoUrl also posts the URL on the default EventBus.
    */
   public boolean openVideoWindow;
   public ExoPlayer exoPlayer;
   public boolean fromPreview;
   public boolean showPreviewEvent;
   /**
    * Built on the first get() with this activity, and not before.
    */
   public final Lazy<DeleteFilesDialog> presenter = LazyKt.lazy(new PresenterFactory());
   /**
    * Resolved through ViewModelProvider on first access, so the model is scoped to this activity
    * and survives configuration changes.
    */
   public final Lazy<VideoViewModel> viewModel$delegate = LazyKt.lazy(new ViewModelFactory());

   @Override
   public final void initBeforeCreate() {
   }

   @Override
   public final void setupUi() {
      // checkNotNull throws if the shared preferences were not initialized before this screen
      // starts.
      SharedPreferences preferences = PrefsUtils.sharedPreferences;
      Intrinsics.checkNotNull(preferences);
      preferences.getBoolean("PREFS_SHOW_ADS_FROM_PREVIEW", false);
      this.videoUrl = this.getIntent().getStringExtra("EXTRA_URL_VIDEO");
      // fromPreview and showPreviewEvent read the same extra, so they always start equal.
      // fromPreview picks the saveVideoUrl branch in subclasses; showPreviewEvent controls the
      // analytics event in observeData.
      this.fromPreview = this.getIntent().getBooleanExtra("EXTRA_FROM_PREVIEW", false);
      this.fileUri = this.getIntent().getParcelableExtra("EXTRA_URI_FILE");
      this.openVideoWindow = this.getIntent().getBooleanExtra("EXTRA_OPEN_VIDEO_WINDOW", false);
      this.showPreviewEvent = this.getIntent().getBooleanExtra("EXTRA_FROM_PREVIEW", false);
   }

   @Override
   public final void setupServices() {
   }

   @Override
   public final void bindEvents() {
      // networkCallback is inherited; each boolean state it receives is posted to the UI thread
      // through ConnectionStateCallback.
      networkCallback = new ConnectionStateCallback();
   }

   public abstract LandscapePreviewBinding createBinding2();

   @Override
   public final void observeData() {
      if (showPreviewEvent) {
         // The logger singleton is created on first use and shared with the subclasses' analytics
         // calls.
         if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
         }

         AnalyticsLogger logger = AnalyticsLogger.instance;
         Intrinsics.checkNotNull(logger);
         logger.logEvent(new AnalyticsEvent("PlayVideoPreviewScr_Show", new Bundle()));
      }

      // Order matters: readIntentExtras fills videoUrl, which loadPlaybackSource then uses to
      // build the player; click listeners are attached last.
      readIntentExtras();
      loadPlaybackSource();
      setupClickListeners();
   }

   public abstract void readIntentExtras();

   public abstract void setupClickListeners();

   public abstract void loadPlaybackSource();

   /**
    * Looks up the video id by its path and stores false for it in shared preferences. Only when
    * the screen was opened with EXTRA_OPEN_VIDEO_WINDOW does it broadcast the URL as a
    * VideoUrlEvent. A null url throws from checkNotNull before the lookup.
    */
   public final void saveVideoUrl(String url) {
      this.getAdManager();
      Intrinsics.checkNotNull(url);
      String videoId = MediaFilesKt.findVideoIdByPath(this, url);
      PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", videoId, false);
      if (this.openVideoWindow) {
         org.greenrobot.eventbus.EventBus.getDefault().post(new VideoUrlEvent(url));
      }

   }

   @Override
   public final void onNetworkChanged() {
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 1002 is the system delete request made for this video from API 30 on (VideoViewModel
      // .deleteWithRequest); once the user allowed it, the cleanup of a direct delete runs.
      if (requestCode == 1002 && resultCode == RESULT_OK) {
         VideoFileUtilsKt.deleteVideo(this);
      }
   }

   @Override
   public final B createBinding() {
      // Unchecked cast: subclasses declare B as the same binding type that createBinding2 returns.
      return (B) this.createBinding2();
   }

   private final class PresenterFactory extends Lambda implements Function0 {
      public PresenterFactory() {
         super(0);
      }

      @Override
      public DeleteFilesDialog invoke() {
         return new DeleteFilesDialog(ViewVideoActivity.this);
      }
   }

   private final class ViewModelFactory extends Lambda implements Function0 {
      public ViewModelFactory() {
         super(0);
      }

      @Override
      public VideoViewModel invoke() {
         return new ViewModelProvider(ViewVideoActivity.this).get(VideoViewModel.class);
      }
   }

   // Receives a boolean state and hands it to the UI thread.
   private final class ConnectionStateCallback extends Lambda implements Function1 {
      public ConnectionStateCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object state) {
         // The argument must be a Boolean; any other type throws ClassCastException here.
         boolean booleanValue = (Boolean) state;
         ViewVideoActivity<B> activity = ViewVideoActivity.this;
         activity.runOnUiThread(new ActionRunnable(booleanValue, activity, 2));
         return Unit.INSTANCE;
      }
   }
}
