/*
 * Static helpers animate views with a decelerating fade-in and with Gravity-based slides that show
 * or hide a panel; one slide runs an action when it ends. Instance methods read a video's
 * orientation from its metadata and check whether a package is installed. They also open a
 * cross-promoted app or its store page, open an ads policy page, and wrap the slide helpers for
 * the main screen.
 */
package billing2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog2.OpenAppDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrinex.videorecorder.screenrecorder.lite.R;

import java.io.FileInputStream;
import java.io.IOException;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import kotlin.jvm.functions.Function0;

public final class ViewAnimUtils {
    /**
     * Set only by openApp, when the app is installed; null until then.
     */
    public OpenAppDialog host;

    public static void fadeInView(View view, Function0 function1) {
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        // 400 ms from fully transparent to opaque, slowing toward the end.
        animation.setDuration(400L);
        // false lets the fade keep its own interpolator instead of taking the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // function1 must be non-null, or the end of the fade throws.
                function1.invoke();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        // setAnimation, unlike startAnimation, does not invalidate the view, so the fade and
        // function1 run only once the view is next drawn.
        view.setAnimation(animationSet);
    }

    public static void animateVisibility(boolean isDownloadLayout,
                                         LinearLayoutCompat downloadLayout, ConstraintLayout constraintLayout) {
        // Slide(5) uses Gravity.RIGHT, so the panel slides in from and out to the right edge over
        // 200 ms.
        Transition transition = new Slide(5);
        transition.setDuration(200L);
        transition.addTarget(downloadLayout);
        // The transition must begin before the visibility change so it can record the old state;
        // in the other order the change happens without animation.
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        int visibility = isDownloadLayout ? View.VISIBLE : View.GONE;
        downloadLayout.setVisibility(visibility);
    }

    /**
     * Hides downloadLayout over 250 ms; function1 is run from TransitionEndListener.onTransitionEnd
     * rather than here.
     */
    public static void animateHideThenAction(LinearLayoutCompat downloadLayout,
                                             ConstraintLayout constraintLayout, Function0 function1) {
        // Gravity.BOTTOM: the panel slides down out of view.
        Transition transition = new Slide(80);
        transition.setDuration(250L);
        transition.addTarget(downloadLayout);
        transition.addListener(new TransitionEndListener(function1));
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        downloadLayout.setVisibility(View.GONE);
    }

    /**
     * The same fade-in as fadeInView.
     */
    public static void animateIn(View view, Function0 function1) {
        fadeInView(view, function1);
    }

    /**
     * True when the video is at least as tall as it is wide. A width or height that cannot be
     * read stays -1, so an unreadable file counts as portrait.
     */
    public final boolean isPortraitVideo(String videoPath) {
        FileInputStream fileInputStream = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        int videoHeight = -1;
        int videoWidth = -1;
        try {
            fileInputStream = new FileInputStream(videoPath);
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
            String heightText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String widthText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // A non-numeric value throws NumberFormatException, which the catch below logs and
            // reports like any other failure.
            videoHeight = heightText != null ? Integer.parseInt(heightText) : -1;
            videoWidth = widthText != null ? Integer.parseInt(widthText) : -1;
        } catch (Exception e) {
            Log.e("TAG", "isPortraitVideo: " + Log.getStackTraceString(e));
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Both resources are released even on failure, and errors while releasing are dropped
            // so that they cannot replace the result.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // A clip 1080 wide and 1920 tall gives true, 1920 by 1080 gives false, and a square clip
        // gives true.
        return videoHeight >= videoWidth;
    }

    /**
     * True when packageName is installed.
     */
    public final boolean isOpenApp(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 asks for basic info only; the method uses nothing but whether the lookup
            // succeeds.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The cross-promoted app: when installed, host asks through OpenAppDialog before launching it;
     * otherwise its store page opens (the web page, or the market link without a browser).
     */
    public final void openApp(Context context) {
        String packageApp = context.getResources().getString(R.string.package_eRecorder);
        if (isOpenApp(packageApp, context.getPackageManager())) {
            OpenAppDialog dialog = new OpenAppDialog(context);
            // Kept in host so that the shown dialog stays reachable after this method returns.
            host = dialog;
            dialog.getBinding().txtTitle.setText(context.getString(R.string.redirects));
            dialog.getBinding().txtContent.setText(context.getString(R.string.content_redirect_eRecorder));
            // Confirming launches the app through its launcher intent.
            dialog.onConfirm = new LaunchAppAction(context, packageApp);
            dialog.show();
        } else {
            try {
                // The web store page is tried first; the market scheme is used only when no
                // activity can open the web link.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageApp)));
            } catch (ActivityNotFoundException e) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageApp)));
                } catch (ActivityNotFoundException e2) {
                    // No activity can open either store link; nothing more to try.
                }
            }
        }
    }

    /**
     * Opens the page that explains the in-house ads.
     */
    public final void onBuildView(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://policy.example/inhouse-ads"));
        // ActivityNotFoundException is not caught here, so on a device with nothing to open the
        // link the call throws to the caller.
        context.startActivity(intent);
    }

    /**
     * The slide of the overlay-permission panel in and out, as the main screen calls it.
     */
    public final void showLayout(boolean show, LinearLayoutCompat layout, ConstraintLayout root) {
        animateVisibility(show, layout, root);
    }

    /**
     * onHidden runs when the 250 ms slide-down ends, not when this method returns.
     */
    public final void hideLayout(LinearLayoutCompat layout, ConstraintLayout root, Function0 onHidden) {
        animateHideThenAction(layout, root, onHidden);
    }
}
