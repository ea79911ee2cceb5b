/*
 * Runs a single 400 ms countdown whose tick interval equals its whole length. onTick does nothing,
 * and onFinish hands control to the stored listener.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot;

import android.os.CountDownTimer;

public final class ResetDelayTimer extends CountDownTimer {

    public final SSTransparentActivity.OnFinishedListener listener;

    public ResetDelayTimer(ResetFlagHandler handler) {
        super(400, 400);
        this.listener = handler;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.listener.onFinished();
    }
}
