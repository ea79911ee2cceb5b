/*
 * Chooses and wraps a CaptureSession implementation. Builder collects an executor, a scheduled
 * executor, a handler and a camera state holder. When its int mode is 2 it records two named
 * steps, and build() then returns a FeatureCaptureSession that receives those steps; otherwise it
 * returns a BaseCaptureSession. Callers reach the result through the session field, whose
 * interface opens a session on a device, configures deferred surfaces within a timeout and stops.
 */
package app.core;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import camera.core.DeferredSurface;
import concurrency.ResultFuture;
import executors.CameraExecutorProvider;
import executors.ScheduledHandlerExecutor;
import params.SessionConfig;

public final class SessionFactory {

    public final CaptureSession session;

    public SessionFactory(BaseCaptureSession baseCaptureSession) {
        this.session = baseCaptureSession;
    }

    public static final class Builder {
        public final CameraStateHolder stateCallback;
        /**
         * Filled only by the constructor; build() hands this same set instance to
         * FeatureCaptureSession.
         */
        public final HashSet pendingSteps = new HashSet();
        public final Executor executor;
        public final ScheduledExecutorService scheduledExecutor;
        public final Handler handler;

        public Builder(CameraExecutorProvider cameraExecutorProvider, ScheduledHandlerExecutor scheduledHandlerExecutor, Handler handler, CameraStateHolder cameraStateHolder, int i) {
            this.executor = cameraExecutorProvider;
            this.scheduledExecutor = scheduledHandlerExecutor;
            this.handler = handler;
            this.stateCallback = cameraStateHolder;
            // Only mode 2 adds the step names; any other value leaves pendingSteps empty, so
            // build() falls back to BaseCaptureSession.
            if (i == 2) {
                pendingSteps.add("deferrableSurface_close");
            }
            if (i == 2) {
                pendingSteps.add("wait_for_request");
            }
        }

        public final SessionFactory build() {
            HashSet steps = this.pendingSteps;
            return steps.isEmpty() ? new SessionFactory(new BaseCaptureSession(this.stateCallback, this.executor, this.scheduledExecutor, this.handler)) : new SessionFactory(new FeatureCaptureSession(steps, this.stateCallback, this.executor, this.scheduledExecutor, this.handler));
        }
    }

    public interface CaptureSession {

        public ResultFuture<Void> openSession(CameraDevice cameraDevice, SessionConfig sessionConfig);

        public ResultFuture<List<Surface>> configureSurfaces(List<DeferredSurface> surfaces, long timeout);

        public boolean stop();
    }
}
