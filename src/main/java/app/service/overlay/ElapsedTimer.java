/*
 * Adds one to the service's recordTimeMillis on each IntervalTimer tick. While the app is in the
 * foreground, it shows the formatted value on both floating menus when overlay permission is
 * granted, then calls RecorderService.startRecordingInternal.
 */
package app.service.overlay;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import billing2.DateUtils;

import timer.IntervalTimer;

// Tracks elapsed recording time, adding one on every tick.
public final class ElapsedTimer extends IntervalTimer {
    public final RecorderService service;

    public ElapsedTimer(RecorderService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        RecorderService recorderService = this.service;
        // The counter grows even while the app is in the background, so the count keeps running
        // while the menus are not updated.
        recorderService.recordTimeMillis++;

        if (recorderService.isAppInForeground()) {
            if (recorderService.hasOverlayPermission()) {
                recorderService.getFloatingMenu().setTime(
                        DateUtils.TimeFormatter.formatDuration(recorderService.recordTimeMillis)
                );
                recorderService.getFloatingMenuShow().setTime(
                        DateUtils.TimeFormatter.formatDuration(recorderService.recordTimeMillis)
                );
            }
            // Called on every foreground tick, with or without overlay permission.
            RecorderService.startRecordingInternal(recorderService);
        }
    }

    @Override
    public final void onFinish() {
        // No action needed on finish for an elapsed timer.
    }
}
