/*
 * Alternates the floating menu between blink-on and blink-off every 600 ms. It reschedules itself
 * on the service's pause handler for as long as that handler is non-null.
 */
package app.service.overlay;

import android.os.Handler;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

public final class BlinkTask implements Runnable {
    public int tickCount; // incremented each run

    public final RecorderService service;

    public BlinkTask(RecorderService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        tickCount++; // increment tick

        // The first run makes tickCount 1 and calls blinkOff, so even ticks turn the blink on.
        // Setting pauseHandler to null ends the loop after the current run.
        if (tickCount % 2 == 0) {
            service.getFloatingMenu().blinkOn();
        } else {
            service.getFloatingMenu().blinkOff();
        }

        Handler handler = service.pauseHandler;
        if (handler != null) {
            // schedule next run
            handler.postDelayed(this, 600L);
        }
    }
}
