/*
 * Portrait video player screen. After the base class has read the intent, it decides whether the
 * video came from outside the app or from within, logs the matching analytics event, picks a
 * playable source and builds an ExoPlayer into the bound player view. isOutside, set in
 * loadPlaybackSource, steers both the source choice in initPlayer and where back navigation leads.
 * initPlayer runs again on every resume and rebuilds the player only under the purchase and SDK
 * rule. The player is released on back press and on destroy.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.view_video;

import android.view.View;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;


import app.binding.LandscapePreviewBinding;
import app.dialog2.ActionClickHandler;
import app.dialog2.ActionClickListener;
import app.dialog2.ActionClickListener2;

import analytics.holder.AnalyticsLogger;

import billing2.MediaFilesKt;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import controls.PortraitControllerListener;

import kotlin.jvm.internal.Intrinsics;

import projection.ProjectionHolder;

public class ViewVideoVideoPortraitActivity extends ViewVideoActivity<LandscapePreviewBinding> {
   public static final int defaultFlag;
   public boolean showRate;

   @Override
   public final void readIntentExtras() {
      // Reads the same extra as setupUi, so videoUrl is set before loadPlaybackSource runs.
      this.videoUrl = this.getIntent().getStringExtra("EXTRA_URL_VIDEO");
      // Defaults to true when absent; onBackPressed passes the inverse on to the preview screen.
      this.showRate = this.getIntent().getBooleanExtra("EXTRA_SHOW_RATE", true);
   }

   @Override
   public final void setupClickListeners() {
      this.getBinding().backButton.setOnClickListener(new ActionClickHandler(this, 7));
      this.getBinding().shareButton.setOnClickListener(new ActionClickListener(this, 8));
      this.getBinding().deleteButton.setOnClickListener(new ActionClickListener2(this, 8));
   }

   @Override
   public final void loadPlaybackSource() {
      // Outside branch: logs the outside event, names the video from its path, hides sharing and
      // deleting, and marks the screen as outside.
      if (this.getIntent().getBooleanExtra("EXTRA_IS_OUTSIDE", false)) {
         if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
         }

         AnalyticsLogger logger = AnalyticsLogger.instance;
         Bundle bundle = new Bundle();
         FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
         // The event is dropped when the logger has no FirebaseAnalytics instance.
         if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("PlayVideoScr_Outside_Show", bundle);
         }

         this.getAdManager();
         String url = this.videoUrl;
         String path = url;
         // A null URL becomes an empty path, so the file-name helper never receives null.
         if (url == null) {
            path = "";
         }

         this.videoName = MediaFilesKt.fileNameWithoutExtension(path);
         // GONE, so the buttons take no layout space.
         this.getBinding().shareButton.setVisibility(View.GONE);
         this.getBinding().deleteButton.setVisibility(View.GONE);
         this.isOutside = true;
      } else {
         // In-app video: arriving from the preview saves the URL through the base class, which
         // throws on a null URL; otherwise the main-screen event is logged.
         if (this.fromPreview) {
            this.saveVideoUrl(this.videoUrl);
         } else {
            if (AnalyticsLogger.instance == null) {
               AnalyticsLogger.instance = new AnalyticsLogger();
            }

            AnalyticsLogger logger = AnalyticsLogger.instance;
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
            if (firebaseAnalytics != null) {
               firebaseAnalytics.logEvent("PlayVideoMainScr_Show", bundle);
            }
         }

         // Here the name comes from the caller rather than from the path; it is handed back to the
         // preview screen on back press.
         this.videoName = this.getIntent().getStringExtra("EXTRA_PREVIEW_NAME");
      }

      // Runs after isOutside is settled, because initPlayer reads it.
      this.initPlayer();
   }

   @Override
   public final LandscapePreviewBinding createBinding2() {
      return LandscapePreviewBinding.inflate(LayoutInflater.from(this));
   }

   public final void initPlayer() {
      this.getAdManager();
      String url = this.videoUrl;
      String checkedUrl = url;
      if (url == null) {
         checkedUrl = "";
      }

      boolean hasSource = true;
      String source;
      // A URL that hasSpecialChars flags is replaced by the path from EXTRA_PATH_VIEW_VIDEO, but
      // only for in-app videos. Outside videos always play from videoUrl.
      if (MediaFilesKt.hasSpecialChars(checkedUrl) && !this.isOutside) {
         source = this.getIntent().getStringExtra("EXTRA_PATH_VIEW_VIDEO");
      } else {
         source = this.videoUrl;
      }

      // A null or empty source shows the error toast and leaves any existing player untouched.
      if (source == null || source.length() == 0) {
         hasSource = false;
      }

      if (!hasSource) {
         this.showToast(this.getString(R.string.error));
      } else if (this.exoPlayer == null || !this.getBillingHelper().isPurchased(this) && Build.VERSION.SDK_INT < 34) {
         if (this.exoPlayer != null) {
            // The player being replaced is released first, so it stops decoding.
            this.exoPlayer.release();
         }
         this.exoPlayer = new ExoPlayer.Builder(this).build();
         ExoPlayer player = this.exoPlayer;
         if (player != null) {
            // Playback begins on its own once prepare() has buffered enough.
            player.setPlayWhenReady(true);
         }

         Uri uri = Uri.parse(source);
         player = this.exoPlayer;
         if (player != null) {
            // No start position is given, so a rebuilt player plays from the beginning rather than
            // where the old player stopped.
            player.setMediaItem(MediaItem.fromUri(uri));
         }

         player = this.exoPlayer;
         if (player != null) {
            player.prepare();
         }

         this.getBinding().playerView.setPlayer(this.exoPlayer);
         this.getBinding().playerView.setControllerAutoShow(true);
         // Keeps the display awake while this view shows the player.
         this.getBinding().playerView.setKeepScreenOn(true);
         PortraitControllerListener listener = new PortraitControllerListener(this);
         this.getBinding().playerView.setControllerVisibilityListener(listener);
      }

   }

   @Override
   public final void onBackPressed() {
      // The player is freed and nulled before leaving, so onDestroy finds nothing left to release.
      Player player = this.exoPlayer;
      if (player != null) {
         player.release();
      }

      this.exoPlayer = null;
      // Outside videos return to the main screen, where SINGLE_TOP and CLEAR_TOP reuse an existing
      // MainActivity and drop the screens above it. In-app videos go to the preview screen unless
      // ProjectionHolder.skipPreview is set; in that case the default back handling runs.
      if (this.isOutside) {
         Intent intent = new Intent(this, MainActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         Unit unit = Unit.INSTANCE;
         this.startActivity(intent, (Bundle) null);
         this.finish();
      } else if (!ProjectionHolder.skipPreview) {
         Intent intent = new Intent(this, PreviewActivity.class);
         intent.putExtra("EXTRA_PREVIEW_NAME", this.videoName);
         intent.putExtra("EXTRA_FROM_VIEW_VIDEO", true);
         // Inverted: an absent EXTRA_SHOW_RATE reads as true, so the preview receives false.
         intent.putExtra("EXTRA_SHOW_RATE", !this.showRate);
         intent.addFlags(335577088);
         Unit unit = Unit.INSTANCE;
         this.startActivity(intent, (Bundle) null);
         this.finish();
      } else {
         super.onBackPressed();
      }

   }

   @Override
   public final void onPause() {
      // Pausing stops playback but keeps the player, so onResume can reuse it.
      Player player = this.exoPlayer;
      if (player != null) {
         Intrinsics.checkNotNull(player);
         player.setPlayWhenReady(false);
      }

      this.getBinding().playerView.onPause();
      super.onPause();
   }

   @Override
   public final void onResume() {
      this.setFullscreen(this);
      // A kept player is not set to play again here, so it stays paused from onPause; a rebuilt
      // one starts from the beginning and plays.
      this.initPlayer();
      super.onResume();
   }

   @Override
   public final void onDestroy() {
      // A screen that finishes without going back (for example after a delete) still frees its
      // player.
      if (this.exoPlayer != null) {
         this.exoPlayer.release();
         this.exoPlayer = null;
      }
      super.onDestroy();
   }

   static {
      defaultFlag = 0;
   }
}
