/*
 * Future transform that, once the surface list arrives, opens a capture session by calling
 * FeatureCaptureSession.openAfterSurfaces with the session, device and config fixed at
 * construction. The incoming list is cast but not used, so only its arrival matters.
 */
package app.core;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import concurrency.ResultFuture;
import futures.FutureTransform;
import params.SessionConfig;

public final class SessionOpener implements FutureTransform {
    public final FeatureCaptureSession session;
    public final CameraDevice device;
    public final SessionConfig config;

    public SessionOpener(FeatureCaptureSession featureCaptureSession, CameraDevice cameraDevice, SessionConfig sessionConfig) {
        this.session = featureCaptureSession;
        this.device = cameraDevice;
        this.config = sessionConfig;
    }

    @Override
    public final ResultFuture apply(Object input) {
        List list = (List) input;
        return FeatureCaptureSession.openAfterSurfaces(this.session, this.device, this.config);
    }
}
