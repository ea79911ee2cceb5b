package app.core;

import android.os.HandlerThread;
import android.util.Log;
import android.view.View;

/*
import animation.ResultTask;
import animation.TaskListener;
import animation.TaskResult;
*/
import app.base.BaseActivity;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.OverlayLayoutBinding;
import app.binding.TransPermissionBinding;

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.RefreshIfReadyCallback;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.require_permission_overlay.TransPermissionActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.SSTransparentActivity;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingCameraView;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
/*
import com.google.android.exoplayer2.source.dash.DashMediaSource;
*/

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
/*
import logging.Logger;
*/
import kotlin.jvm.internal.Intrinsics;
/*
import usecase.PendingRequest;
*/
import androidx.camera.core.Preview;

/**
 * Type picks the action; target is cast to the class that action expects, so a mismatched pair
 * throws ClassCastException when run.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int type;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case returns, so no case falls through into the next.
        switch (this.type) {
            /*
               Library-internal lambdas that the minifier merged into this class; the libraries
               run their own copies. Kept as written, out of the build.
            case 0:
                FeatureCaptureSession.runDeferred((FeatureCaptureSession) this.target);
                return;
            */
            case 1:
                ((HandlerThread) this.target).quitSafely();
                return;
            /*
               Library-internal lambdas that the minifier merged into this class; the libraries
               run their own copies. Kept as written, out of the build.
            case 2:
                ((PendingRequest) this.target).future.cancel(true);
                return;
            case 3:
                androidx.camera.view.n_2 viewImplementation = (androidx.camera.view.n_2) this.target;
                androidx.camera.view.j_2.a_2 listener = viewImplementation.f;
                if (listener != null) {
                    ((androidx.camera.view.c_2) listener).a();
                    // The stored listener is cleared right after the call, so a second run finds
                    // null and skips it.
                    viewImplementation.f = null;
                    return;
                }
                return;
            case 4:
                ((androidx.emoji2.text.k_2.b_2) this.target).c();
                return;
            case 5:
                ResultTask task = (ResultTask) this.target;
                TaskResult taskResult = task.result;
                // Nothing is delivered until the task holds a result. A non-null value goes to the
                // success listeners; otherwise the exception goes to the failure listeners.
                if (taskResult != null) {
                    Object value = taskResult.value;
                    if (value != null) {
                        synchronized (task) {
                            // Listeners are copied under the task's lock, so a listener that
                            // changes the list during its callback cannot break the loop. The lock
                            // stays held for the whole delivery.
                            ArrayList listeners = new ArrayList(task.successListeners);
                            int size = listeners.size();
                            for (int i = 0; i < size; i++) {
                                ((TaskListener) listeners.get(i)).onResult(value);
                            }
                        }
                        return;
                    }
                    Throwable exception = taskResult.exception;
                    synchronized (task) {
                        ArrayList failureListeners = new ArrayList(task.failureListeners);
                        // With no failure listener the error is only logged and never rethrown.
                        if (failureListeners.isEmpty()) {
                            Logger.warning("Lottie encountered an error but no failure listener was added:", exception);
                            return;
                        }
                        int size2 = failureListeners.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            ((TaskListener) failureListeners.get(i2)).onResult(exception);
                        }
                        return;
                    }
                }
                return;
            */
            case 6:
                BillActivity billActivity = (BillActivity) this.target;
                int canceledResultCode = BillActivity.CANCELED_RESULT_CODE;
                Intrinsics.checkNotNullParameter(billActivity, "this$0");
                // The refresh is queued only while the activity is active, and it runs 1000 ms
                // later.
                if (billActivity.isActivityAlive()) {
                    BaseActivity.postDelayed2(1000L, new RefreshIfReadyCallback(billActivity));
                    return;
                }
                return;
            case 7:
                BaseActivity transPermissionActivity = (TransPermissionActivity) this.target;
                Intrinsics.checkNotNullParameter(transPermissionActivity, "this$0");
                View view = ((TransPermissionBinding) transPermissionActivity.getBinding()).button;
                Intrinsics.checkNotNullExpressionValue(view, "binding.btn");
                view.setVisibility(View.VISIBLE);
                return;
            case 8:
                SSTransparentActivity transparentActivity = (SSTransparentActivity) this.target;
                Intrinsics.checkNotNullParameter(transparentActivity, "this$0");
                ((OverlayLayoutBinding) transparentActivity.getBinding()).container.setVisibility(View.INVISIBLE);
                transparentActivity.finish();
                transparentActivity.overridePendingTransition(0, 0);
                return;
            case 9:
                RecorderService recorderService = (RecorderService) this.target;
                Intrinsics.checkNotNullParameter(recorderService, "this$0");
                // Views are hidden only when overlay permission is granted; otherwise nothing
                // happens.
                if (recorderService.hasOverlayPermission()) {
                    recorderService.hideAllViews();
                    return;
                }
                return;
            case 10:
                FloatingCameraView floatingCameraView = (FloatingCameraView) this.target;
                floatingCameraView.getClass();
                try {
                    // get() blocks until the provider future completes. If it fails or is
                    // interrupted, the catch logs and reports it, and no camera is chosen.
                    floatingCameraView.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) floatingCameraView.previewOwner.get();
                    floatingCameraView.preview = new Preview.Builder().build();
                    // The front camera is used whenever the device reports one; otherwise the back
                    // camera.
                    if (floatingCameraView.context.getPackageManager().hasSystemFeature("android.hardware.camera.front")) {
                        floatingCameraView.useFrontCamera();
                        return;
                    } else {
                        floatingCameraView.useBackCamera();
                        return;
                    }
                } catch (ExecutionException | InterruptedException exception) {
                    Log.e("TAG", "arrangeScreenshotList: " + Log.getStackTraceString(exception));
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    return;
                }
            /*
               Library-internal lambdas that the minifier merged into this class; the libraries
               run their own copies. Kept as written, out of the build.
            case 11:
                DefaultAnalyticsCollector.f((DefaultAnalyticsCollector) this.target);
                return;
            // Any type outside 0–11 runs this action.
            default:
                DashMediaSource.a((DashMediaSource) this.target);
                return;
            */
        }
    }
}
