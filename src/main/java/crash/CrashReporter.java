package crash;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

/**
 * Resets the service before a recording is started again from the low-storage popup.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    /**
     * Clears what a refused start left behind: the countdown, the paused state and the elapsed
     * time.
     */
    public static void report(RecorderService service) {
        service.resetRecorderState();
    }
}
