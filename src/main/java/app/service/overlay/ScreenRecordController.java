/*
 * Holds one screen-recording session: the projection, recorder, virtual display, image reader,
 * capture settings, file names and the recording and paused flags. ScreenshotListener and
 * RecorderErrorListener read and write these public fields directly. RecorderConfig,
 * PermissionManager and MediaFilesKt are built lazily on first access. release() tears the session
 * down and clears the service's recording and paused state.
 */
package app.service.overlay;

import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.util.Log;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import billing2.RecorderConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ScreenRecordController {
    public MediaProjection projection;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay virtualDisplay;
    public int width, height, densityDpi;
    public boolean micEnabled;
    public String outputPath;
    public int frameRate;
    public float scaleFactor;
    public int videoSource;
    public boolean paused;
    public String lastFileName;
    public boolean recording;
    public String fileName;
    /**
     * Passed with fileName in the BrushScreenshotEvent sent after a screenshot is saved.
     */
    public boolean fromBrush;
    /**
     * Used for screenshots. ScreenshotListener closes it after saving a frame and points the
     * virtual display back at the recorder surface.
     */
    public ImageReader imageReader;

    public final RecorderService service;
    public final String mimeType;

    public final Lazy lazyHelper;
    public final Lazy lazyWriter;
    public final Lazy lazyScanner;

    public final ScreenshotListener screenshotListener;

    public ScreenRecordController(RecorderService recorderService) {
        this.service = recorderService;
        this.mimeType = "video/avc";

        // RecorderConfig needs the service, so it comes from a capturing lambda; the other two use
        // shared factory instances.
        this.lazyHelper = LazyKt.lazy(() -> new RecorderConfig(service));
        this.lazyWriter = LazyKt.lazy(WriterFactory.INSTANCE);
        this.lazyScanner = LazyKt.lazy(MediaScannerFactory.INSTANCE);
        // The listener keeps this controller to read fileName, imageReader, virtualDisplay and
        // mediaRecorder.
        this.screenshotListener = new ScreenshotListener(this);
    }

    /*
     * release() - releases the media recorder, the virtual display and the
     * media projection, and resets the recording and paused states.
     */
    public final void release() {
        // The flags are cleared before any release step that could throw.
        recording = false;
        service.setAppRecordingState( false );
        service.setAppPausedState( false );
        // Each resource has its own try block, so a failure in one still lets the next be
        // released. Failures are reported to Crashlytics.
        try {
            if (this.mediaRecorder != null) {
                this.mediaRecorder.release();
                this.mediaRecorder = null;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        try {
            if (this.virtualDisplay != null) {
                this.virtualDisplay.release();
                this.virtualDisplay = null;
            }
        } catch (Exception e) {
            Log.e("TAG", "arrangeScreenshotList: " + Log.getStackTraceString(e));
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        try {
            if (this.projection != null) {
                this.projection.stop();
            }
        } catch (Exception e) {
            Log.e("TAG", "arrangeScreenshotList: " + Log.getStackTraceString(e));
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Cleared outside the try, so projection is null after release even if stop() threw.
        this.projection = null;
    }
}
