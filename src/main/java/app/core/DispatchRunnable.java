/*
 * Packs a kind code, a target and an argument into one Runnable, so that a single class can carry
 * many different deferred actions to an executor. run() switches on kind, casts target and
 * argument to the types that case expects, and performs the action. Kinds 0 to 2 drive detaching
 * and releasing camera use cases through the CameraRequestHandler state machine. Kinds 3 to 10
 * each forward to one call on the target, and any other kind flushes a report queue and then
 * counts down a latch. A caller must pair each kind with matching target and argument types, or
 * the casts throw ClassCastException.
 */
package app.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import async.PendingResult;
import callbacks.ValueConsumer;
import concurrency.FutureUtils;
import executors.LazyUtils;
import futures.FutureAdapter;
import impl.CameraInstance;
import impl.CameraRegistry;
import camera.core.UseCaseAttachState;
import interop.CaptureOptionsControl;
import logging.Logger;
import model.CrashReport;
import reports.ReportQueue;
import runtime.DefaultTransport;
import runtime.TransportRuntimeHolder;
import runtime.TransportTarget;
import scheduler.DelegateTask;
import scheduler.DelegateTaskCompleter;
import transportapi.ReportTransport;
import transportapi.SendPriority;
import usecases.CameraUseCase;
import usecases.PreviewUseCase;
import usecases.SurfaceResult;
import wrappers.ObjectWrapperUtil;

// Runs one of several deferred actions, chosen by kind.
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the case in run(); values 0 to 10 have their own branches, and any other value takes
     * the report-flush default.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        int i = kind;

        switch(i) {
            case 0: {
                CameraRequestHandler camera = (CameraRequestHandler) target;
                CameraUseCase arg = (CameraUseCase) argument;
                camera.debugLog("Use case " + arg + " INACTIVE", (Throwable)null);
                // The key is getName() plus hashCode(), the same key format case 1 uses to look up
                // attachInfo; updateSessionConfig then rebuilds the session config without this
                // use case.
                camera.attachState.setInactive(arg.getName() + arg.hashCode());
                camera.updateSessionConfig();
                break;
            }
            case 1: {
                CameraRequestHandler camera = (CameraRequestHandler) target;
                Collection arg = (Collection) argument;
                ArrayList succeeded = new ArrayList();
                Iterator useCases = arg.iterator();

                while(useCases.hasNext()) {
                    CameraUseCase use = (CameraUseCase)useCases.next();
                    UseCaseAttachState useCaseAttachState = camera.attachState;
                    String name = use.getName() + use.hashCode();
                    HashMap attachInfo = useCaseAttachState.attachInfo;
                    // Only use cases that have an entry and are marked attached get removed and
                    // recorded, so unknown or already detached use cases in the collection are
                    // skipped.
                    if (attachInfo.containsKey(name) && ((UseCaseAttachState.Entry) attachInfo.get(name)).attached) {
                        camera.attachState.attachInfo.remove(use.getName() + use.hashCode());
                        succeeded.add(use);
                    }
                }

                // If nothing was detached, the session and camera state are left untouched.
                if (succeeded.isEmpty()) {
                    break;
                }

                camera.debugLog("Use cases [" + TextUtils.join(", ", succeeded) + "] now DETACHED for camera", (Throwable)null);
                Iterator ii = succeeded.iterator();

                while(ii.hasNext()) {
                    CameraUseCase use = (CameraUseCase)ii.next();
                    if (use instanceof PreviewUseCase) {
                        break;
                    }
                }

                camera.refreshUseCases();
                // When no attached use cases remain, the camera is closed. The switch on the state
                // ordinal picks the close path: ordinal 1 requires a null device and sets state 1;
                // ordinals 2 and 5 cancel a pending reopen and set state 5; ordinal 3 sets state 5
                // and closes the device; other states only log.
                if (camera.attachState.getAttachedUseCases().isEmpty()) {
                    camera.cameraControl.resetState();
                    camera.resetCaptureSession();
                    camera.cameraControl.setActive(false);
                    camera.captureSession = new CameraSession();
                    camera.debugLog("Closing camera.", (Throwable)null);
                    switch(StateUtil.ordinal(camera.state)) {
                        case 1:
                            Logger.checkState((String)null, camera.cameraDevice == null ? true : false);
                            camera.setState(1);
                            break;
                        case 2:
                        case 5:
                            // finishClose runs here only when cancelReopen reports that a reopen
                            // was actually cancelled.
                            boolean cancelled = camera.stateCallback.cancelReopen();
                            camera.setState(5);
                            if (cancelled) {
                                Logger.checkState((String)null, camera.isCloseComplete());
                                camera.finishClose();
                            }
                            break;
                        case 3:
                            camera.setState(5);
                            camera.closeCamera();
                            break;
                        default:
                            camera.debugLog("close() ignored due to being in state: ".concat(ObjectWrapperUtil.stateName(camera.state)), (Throwable)null);
                    }
                } else {
                    // Some use cases are still attached, so the config is rebuilt and the session
                    // reset; a new capture session is opened only when state equals 4.
                    camera.updateSessionConfig();
                    camera.resetCaptureSession();
                    if (camera.state == 4) {
                        camera.openCaptureSession();
                    }
                }
                break;
            }
            case 2: {
                CameraRequestHandler camera = (CameraRequestHandler) target;
                FutureAdapter.Completer arg = (FutureAdapter.Completer) argument;
                // The release future is created once and reused, so repeated release requests
                // share it; in state 8 an already completed future is stored instead.
                if (camera.releaseFuture == null) {
                    if (camera.state != 8) {
                        camera.releaseFuture = FutureAdapter.getFuture(new com.google.android.exoplayer2.analytics.f_2(camera, 0));
                    } else {
                        camera.releaseFuture = FutureUtils.immediate(null);
                    }
                }

                PendingResult<Void> releaseFuture = camera.releaseFuture;
                // Uses the same close paths as case 1, but each moves to state 7 instead of 5, and
                // ordinals 0 and 1 also call finishClose directly.
                switch(StateUtil.ordinal(camera.state)) {
                    case 0:
                    case 1:
                        Logger.checkState((String)null, camera.cameraDevice == null ? true : false);
                        camera.setState(7);
                        Logger.checkState((String)null, camera.isCloseComplete());
                        camera.finishClose();
                        break;
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        boolean cancelled = camera.stateCallback.cancelReopen();
                        camera.setState(7);
                        if (cancelled) {
                            Logger.checkState((String)null, camera.isCloseComplete());
                            camera.finishClose();
                        }
                        break;
                    case 3:
                        camera.setState(7);
                        camera.closeCamera();
                        break;
                    default:
                        camera.debugLog("release() ignored due to being in state: ".concat(ObjectWrapperUtil.stateName(camera.state)), (Throwable)null);
                }

                // The caller's completer is handed to FutureUtils.propagate together with the
                // shared release future on the direct executor, so every release request is tied
                // to that one future.
                FutureUtils.propagate(true, releaseFuture, arg, LazyUtils.directExecutor());
                break;
            }
            case 3:
                ((CaptureOptionsControl) target).clearOptions((FutureAdapter.Completer) argument);
                break;
            case 4:
                ValueConsumer consumer = (ValueConsumer) target;
                Surface surface = (Surface) argument;
                // Hands the consumer a SurfaceResult built from code 3 and the surface.
                consumer.accept(new SurfaceResult(3, surface));
                break;
            case 5:
                CameraRegistry registry = (CameraRegistry) target;
                CameraInstance instance = (CameraInstance) argument;
                // Holding registry.lock, the instance is removed; when the last releasing camera
                // is gone, the deinit completer is completed with null, and both it and the future
                // are cleared so a later deinit starts fresh.
                synchronized(registry.lock) {
                    registry.releasingCameras.remove(instance);
                    if (registry.releasingCameras.isEmpty()) {
                        registry.deinitCompleter.set((Object)null);
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                    break;
                }
            case 6:
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int jobCode = JobInfoSchedulerService.d;
                // Passing false to jobFinished tells JobScheduler the job does not need
                // rescheduling.
                jobService.jobFinished(jobParameters, false);
                break;
            case 7:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) target, (Exception) argument);
                break;
            case 8:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) target, (String) argument);
                break;
            case 9:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) target, (SurfaceTexture) argument);
                break;
            case 10:
                Runnable task = (Runnable) target;
                DelegateTask.Completer completer = (DelegateTask.Completer) argument;
                // An exception from the task is routed to the completer's owner through
                // setException instead of escaping onto the executor thread.
                try {
                    task.run();
                } catch (Exception exception) {
                    ((DelegateTaskCompleter) completer).owner.setException(exception);
                }
                break;
            default:
                // Default branch: flushes the queue's pending reports at the highest priority,
                // then releases whoever waits on the latch.
                ReportQueue queue = (ReportQueue) target;
                CountDownLatch latch = (CountDownLatch) argument;

                try {
                    ReportTransport<CrashReport> transport = queue.transport;
                    SendPriority priority = SendPriority.HIGHEST;
                    // Only a DefaultTransport can be flushed here; any other transport raises
                    // IllegalArgumentException, which the SQLException handler does not catch, so
                    // run() then exits before reaching countDown.
                    if (transport instanceof DefaultTransport) {
                        TransportTarget context = ((DefaultTransport) transport).context.withPriority(priority);
                        // The transport's target is copied with HIGHEST priority and passed to the
                        // shared runtime's uploader together with the value 1.
                        TransportRuntimeHolder.getInstance().uploader.upload(context, 1);
                    } else {
                        throw new IllegalArgumentException("Expected instance of TransportImpl.");
                    }
                } catch (SQLException ignored) {
                    // A failed flush still releases the latch below.
                }
                // Reached after a successful upload or a caught SQLException, so a waiting thread
                // is released in both cases.
                latch.countDown();
        }

    }
}
