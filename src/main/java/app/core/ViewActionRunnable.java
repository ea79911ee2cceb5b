/*
 * Runs one UI or service action on a single target object, picked by an int type set at
 * construction. Types 2 to 9 re-enable a clicked view, show a billing connection-error toast,
 * reset and reload the screenshot or video list, start a virtual display or a recording, hide
 * floating camera controls, or end a floating menu animation. The target is cast to the expected
 * class without checks, so a mismatch throws ClassCastException. A type with no matching case does
 * nothing.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentScreenshotBinding;
import app.binding.VideoListBinding;
import app.videolist.ScreenshotFragment;
import app.videolist.VideoListFragment;

/*
import camera.core.CameraCallback;
import capturecontrol.CaptureResultListener;
*/

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.ScreenShotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingCameraView;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuAnimatorListener;
/*
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
*/

import kotlin.jvm.internal.Intrinsics;

public final class ViewActionRunnable implements Runnable {
    public final Object target;
    public final int type;

    public ViewActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            /*
               Library-internal lambdas that the minifier merged into this class; the libraries
               run their own copies. Kept as written, out of the build.
            case 0:
                CameraController controller = (CameraController) target;
                CaptureResultListener resultListener = controller.captureControl.resultListener;
                // Registers the capture control's result listener with the session callback, so it
                // gets capture results.
                controller.sessionCallback.resultListeners.add(resultListener);
                return;
            case 1:
                ((CameraCallback) target).onStart();
                return;
            */
            case 2:
                View view = (View) target;
                // Throws on a null target before anything else runs; the view is then re-enabled,
                // which is all this type does.
                Intrinsics.checkNotNullParameter(view, "$this_onClick");
                view.setEnabled(true);
                return;
            case 3:
                BillActivity billActivity = (BillActivity) target;
                Intrinsics.checkNotNullParameter(billActivity, "this$0");

                // The message is read from string resources on each run, so it follows the
                // activity's current locale.
                billActivity.showToast(billActivity.getString(R.string.connection_error));
                return;
            case 4:
                ScreenshotFragment screenshotFragment = (ScreenshotFragment) target;
                Intrinsics.checkNotNullParameter(screenshotFragment, "this$0");

                ((Handler) screenshotFragment.handler.getValue()).removeCallbacksAndMessages(null);
                // By this point every queued callback and message on the fragment's handler has
                // been removed by passing null; the spinner is then stopped only while it is
                // showing.
                if (((FragmentScreenshotBinding) screenshotFragment.getBinding()).swipeRefreshLayout.isRefreshing()) {
                    ((FragmentScreenshotBinding) screenshotFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
                }
                // Reload happens only while the fragment is attached to an activity and has an
                // adapter. The list is cleared and the adapter notified, so it reports an empty
                // list before checkPermissionAndLoad is called.
                if (screenshotFragment.getActivity() != null && screenshotFragment.adapter != null) {
                    screenshotFragment.screenshots.clear();
                    RecyclerView.Adapter adapter = screenshotFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    screenshotFragment.checkPermissionAndLoad();
                    return;
                }
                return;
            case 5:
                VideoListFragment videoListFragment = (VideoListFragment) target;
                int initialCount = VideoListFragment.initialCount;
                Intrinsics.checkNotNullParameter(videoListFragment, "this$0");

                ((Handler) videoListFragment.handler.getValue()).removeCallbacksAndMessages(null);
                // Same reset as the screenshot case, applied to the video list: the handler queue
                // is cleared and the spinner is stopped if active.
                if (((VideoListBinding) videoListFragment.getBinding()).swipeRefreshLayout.isRefreshing()) {
                    ((VideoListBinding) videoListFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
                }
                // Here the reload path is requestStoragePermission, called after the videos list
                // is emptied and the adapter notified. A detached fragment or a null adapter skips
                // all three steps.
                if (videoListFragment.getActivity() != null && videoListFragment.adapter != null) {
                    videoListFragment.videos.clear();
                    RecyclerView.Adapter videoAdapter = videoListFragment.adapter;
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                    }
                    videoListFragment.requestStoragePermission();
                    return;
                }
                return;
            case 6:
                ScreenShotActivity screenShotActivity = (ScreenShotActivity) target;
                Intrinsics.checkNotNullParameter(screenShotActivity, "this$0");
                // Delegates straight to the activity; nothing is checked beyond the null guard.
                screenShotActivity.startVirtualDisplay();
                return;
            case 7:
                RecorderService recorderService = (RecorderService) target;
                Intrinsics.checkNotNullParameter(recorderService, "this$0");
                recorderService.startRecording();
                return;
            case 8:
                FloatingCameraView floatingCameraView = (FloatingCameraView) target;
                // Unlike the activity and service cases, no null check runs here, so a null target
                // fails on the hideControls call.
                floatingCameraView.hideControls();
                return;
            // Calls onAnimationEnd on the animationListener of the listener's menu; if either
            // field is null, this throws NullPointerException.
            case 9:
                ((FloatingMenuAnimatorListener) target).menu.animationListener.onAnimationEnd();
                return;
            /*
               Library-internal lambdas that the minifier merged into this class; the libraries
               run their own copies. Kept as written, out of the build.
            default:
                ((HlsSampleStreamWrapper.Callback) target).onPrepared();
                return;
            */
        }
    }
}
