package device;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the device's screen-capture service, which Robolectric lacks: the projection token
 * that the system's consent screen puts into its result when the user allows the capture.
 * MediaProjectionManager.getMediaProjection turns it into a real MediaProjection; the virtual
 * displays made from it are Robolectric's own. It grants video capture, no audio capture, and
 * tells whoever registered with it when the projection stops.
 */
public final class ScreenCaptureConsent extends Binder implements IMediaProjection {
    private static final String EXTRA_MEDIA_PROJECTION = "android.media.projection.extra.EXTRA_MEDIA_PROJECTION";

    private IMediaProjectionCallback callback;
    private boolean valid = true;
    private int displays;

    public ScreenCaptureConsent() {
        attachInterface(this, "android.media.projection.IMediaProjection");
    }

    /** The data of the consent screen's RESULT_OK, as the system returns it. */
    public static Intent grantedResult() {
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_MEDIA_PROJECTION, new ScreenCaptureConsent());
        return new Intent().putExtras(extras);
    }

    /** Virtual displays made on this projection. */
    public int displaysCreated() {
        return displays;
    }

    public boolean isStopped() {
        return !valid;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void start(IMediaProjectionCallback cb) {
        callback = cb;
    }

    @Override
    public void stop() {
        valid = false;
        if (callback != null) {
            try {
                callback.onStop();
            } catch (Exception e) {
                // the app side is gone
            }
        }
    }

    @Override
    public boolean canProjectAudio() {
        return false;
    }

    @Override
    public boolean canProjectVideo() {
        return true;
    }

    @Override
    public boolean canProjectSecureVideo() {
        return false;
    }

    @Override
    public int applyVirtualDisplayFlags(int flags) {
        return flags;
    }

    @Override
    public void registerCallback(IMediaProjectionCallback cb) {
        callback = cb;
    }

    @Override
    public void unregisterCallback(IMediaProjectionCallback cb) {
        if (callback == cb) {
            callback = null;
        }
    }

    @Override
    public ActivityOptions.LaunchCookie getLaunchCookie() {
        return null;
    }

    @Override
    public int getTaskId() {
        return -1;
    }

    @Override
    public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {
    }

    @Override
    public void setTaskId(int taskId) {
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void notifyVirtualDisplayCreated(int displayId) {
        displays++;
    }
}
