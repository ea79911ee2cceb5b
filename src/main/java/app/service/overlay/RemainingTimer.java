/*
 * Derives elapsed seconds from the time left on an IntervalTimer, taking 100000000 ms as the
 * total, and stores them in the service's recordTimeMillis. While the app is in the foreground, it
 * shows the value on both floating menus and calls startRecordingInternal.
 */
package app.service.overlay;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import billing2.DateUtils;

import timer.IntervalTimer;

// Derives the elapsed recording time from the remaining milliseconds of the timer.
public final class RemainingTimer extends IntervalTimer {
    public final RecorderService service;

    public RemainingTimer(RecorderService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        RecorderService recorderService = this.service;
        // Example: with 99995000 ms left, (100000000 - 99995000) / 1000 gives 5, so the field
        // holds seconds even though its name says millis.
        long remainingTimeMillis = (((long) 100000000) - millisUntilFinished) / 1000L;
        recorderService.recordTimeMillis = remainingTimeMillis;
        if (recorderService.isAppInForeground()) {
            if (recorderService.hasOverlayPermission()) {
                recorderService.getFloatingMenu().setTime(DateUtils.TimeFormatter.formatDuration(remainingTimeMillis));
                recorderService.getFloatingMenuShow().setTime(DateUtils.TimeFormatter.formatDuration(remainingTimeMillis));
            }
            recorderService.recordTimeMillis = remainingTimeMillis;
            RecorderService.startRecordingInternal(recorderService);
        }
    }

    @Override
    public final void onFinish() {
    }
}
