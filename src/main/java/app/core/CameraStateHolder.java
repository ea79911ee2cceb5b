/*
 * Keeps a camera's session bookkeeping: three ordered session sets, a session map, a monitor
 * object, and a device state callback. The callback's disconnect and error events are posted to
 * the executor given at construction.
 */
package app.core;

import android.hardware.camera2.CameraDevice;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import camerautil.CameraExecutorProvider;

// Holds the session sets and the device state callback of a camera.
public final class CameraStateHolder {

    // Hands disconnect and error events to the executor; opening needs no work here.
    public final class DeviceStateCallback extends CameraDevice.StateCallback {

        public static final int defaultCode = 0;

        @Override
        public final void onDisconnected(CameraDevice device) {
            // The event is not handled on the calling thread; a task built with argument 3 is
            // posted to the holder's executor.
            CameraStateHolder.this.executor.execute(new androidx.activity.b_2(this, 3));
        }

        @Override
        public final void onError(CameraDevice device, int i) {
            // This posts the same task as onDisconnected, and the error code i is not passed on.
            CameraStateHolder.this.executor.execute(new androidx.activity.b_2(this, 3));
        }

        @Override
        public final void onOpened(CameraDevice device) {}
    }

    public final Object monitorObject = new Object();

    /**
     * LinkedHashSet keeps insertion order, so iteration visits sessions in the order they were
     * added.
     */
    public final LinkedHashSet openSessions = new LinkedHashSet<>();

    public final LinkedHashSet pendingSessions = new LinkedHashSet<>();

    public final LinkedHashSet closingSessions = new LinkedHashSet<>();

    public final HashMap sessionMap = new HashMap<>();

    public final DeviceStateCallback stateCallback = new DeviceStateCallback();

    public final Executor executor;

    /**
     * The executor is fixed here and receives every disconnect and error task.
     */
    public CameraStateHolder(CameraExecutorProvider executor) {
        this.executor = executor;
    }
}
