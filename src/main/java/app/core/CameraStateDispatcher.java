/*
 * Fans each CameraDevice state event out to a fixed list of StateCallbacks, built once in the
 * constructor from a caller's list with EmptyStateCallback instances dropped. Every override walks
 * the list in insertion order and forwards the same device (and for onError, the same error code).
 * A callback that throws stops delivery to the callbacks after it.
 */
package app.core;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;

public final class CameraStateDispatcher extends CameraDevice.StateCallback {
    public final ArrayList callbacks = new ArrayList();

    public CameraStateDispatcher(ArrayList stateCallbacks) {
        Iterator it = stateCallbacks.iterator();
        while (it.hasNext()) {
            CameraDevice.StateCallback stateCallback = (CameraDevice.StateCallback) it.next();
            // Instances of EmptyStateCallback are skipped, so a list holding only those yields a
            // dispatcher that forwards to nobody.
            if (!(stateCallback instanceof EmptyStateCallback)) {
                this.callbacks.add(stateCallback);
            }
        }
    }

    @Override
    public final void onClosed(CameraDevice cameraDevice) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback) it.next()).onClosed(cameraDevice);
        }
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback) it.next()).onDisconnected(cameraDevice);
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int i) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback) it.next()).onError(cameraDevice, i);
        }
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback) it.next()).onOpened(cameraDevice);
        }
    }
}
