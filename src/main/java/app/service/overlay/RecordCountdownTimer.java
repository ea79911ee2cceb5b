/*
 * Runs the countdown shown before recording starts. Each one-second tick marks the service as
 * start-pending, stores PREFS_COUNT_TIMING and shows the seconds left. On finish it closes the
 * countdown view, updates the floating menu, then posts a UiTaskRunner for the service.
 */
package app.service.overlay;

import android.os.CountDownTimer;
import android.os.Handler;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.CountTimerView;

import app.core.PreferenceUtils;

import billing2.PrefsUtils;

import app.base.UiTaskRunner;

public final class RecordCountdownTimer extends CountDownTimer {
    public static final int defaultValue = 0;
    public final RecorderService service;
    public final CountTimerView countView;

    public RecordCountdownTimer(RecorderService service, CountTimerView countView, long durationInMillis) {
        super(durationInMillis, 1000L);
        this.service = service;
        this.countView = countView;
    }

    @Override
    public final void onFinish() {
        if (service.hasOverlayPermission()) {
            countView.finishCount();
            service.getFloatingMenu().onCountdownFinished();
            service.getFloatingMenu().updateRecordState();
        }

        // Posted after 80 ms whether or not overlay permission is granted; the no-argument Handler
        // uses the calling thread's looper.
        new Handler().postDelayed(new UiTaskRunner(service, 1), 80L);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (service.hasOverlayPermission()) {
            service.startPending = true;

            PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_COUNT_TIMING", true);

            // Adds one so the display rounds up to whole seconds: with 2500 ms left, 2500 / 1000
            // is 2 and the view shows 3.
            String timeString = String.valueOf((millisUntilFinished / (long) 1000) + 1);
            countView.setTime(timeString);
        }
    }
}
