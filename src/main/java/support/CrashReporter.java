package support;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

/**
 * Holds the last step of a recorder stop, run by the service's delayed stop block
 * (RecorderService.StopRecorderDelay.kt) 400 ms after the recorder was released.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    /**
     * Ends the stop once the file is closed: the stop overlay goes, the screens reset their record
     * button and the saved video is announced and opened.
     */
    public static void finishStop(RecorderService service) {
        service.finishStop();
    }
}
