/*
 * Pairs a DualSurfacesCapture request with the CaptureResult returned for it, exposing both as
 * public final fields under the CaptureResultProvider type.
 */
package app.core;

import android.hardware.camera2.CaptureResult;

import camera.core.CaptureResultProvider;
import camera.core.DualSurfacesCapture;

public final class CaptureResultHolder implements CaptureResultProvider {
    public final DualSurfacesCapture request;
    public final CaptureResult result;

    public CaptureResultHolder(DualSurfacesCapture dualSurfacesCapture, CaptureResult captureResult) {
        this.request = dualSurfacesCapture;
        this.result = captureResult;
    }
}
