package com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot;

/**
 * Timer callback that clears the activity's isBusy flag when invoked.
 */
public final class ResetFlagHandler implements SSTransparentActivity.OnFinishedListener {

    public final SSTransparentActivity activity;

    public ResetFlagHandler(SSTransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        this.activity.isBusy = false;
    }
}
