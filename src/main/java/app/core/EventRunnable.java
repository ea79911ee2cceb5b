/*
 * Runs one deferred action chosen by an int type, carrying three untyped slots (target, listener,
 * payload) whose meaning depends on that type. Types 0 to 2 act on a camera controller or on a DRM
 * or media event dispatcher, and every other type hands work to a DelegatingExecutor's delegate.
 * Callers must pair each type with matching object kinds, since run() casts them without checks
 * and a mismatch throws ClassCastException.
 */
package app.core;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.util.concurrent.Executor;

import camera.core.CameraCallback;
import tasks.DelegatingExecutor;
import tasks.TaskScheduler;

public final class EventRunnable implements Runnable {
    public final Object payload;
    public final Object listener;
    public final Object target;
    public final int type;

    public EventRunnable(Object target, Object listener, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object payload = this.payload;
        Object listener = this.listener;
        Object target = this.target;
        switch (type) {
            case 0:
                CameraController controller = (CameraController) target;
                Executor executor = (Executor) listener;
                CameraCallback cameraCallback = (CameraCallback) payload;
                CameraController.CallbackSet callbackSet = controller.callbackSet;
                // The callback is added to the set's collection and mapped, keyed by the callback
                // itself, to the executor it is to be invoked on.
                callbackSet.callbacks.add(cameraCallback);
                callbackSet.executors.put(cameraCallback, executor);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) target,
                        (DrmSessionEventListener) listener, (Exception) payload);
                return;
            case 2:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) target,
                        (MediaSourceEventListener) listener, (MediaLoadData) payload);
                return;
            // Any type other than 0, 1 or 2 lands here: the runnable and completer are wrapped in
            // a ReleaseRunnable of kind 10 and submitted to the delegate executor.
            default:
                DelegatingExecutor delegatingExecutor = (DelegatingExecutor) target;
                Runnable runnable = (Runnable) listener;
                TaskScheduler.Completer completer = (TaskScheduler.Completer) payload;
                delegatingExecutor.getClass();
                delegatingExecutor.delegate.execute(new ReleaseRunnable(10, runnable, completer));
                return;
        }
    }
}
