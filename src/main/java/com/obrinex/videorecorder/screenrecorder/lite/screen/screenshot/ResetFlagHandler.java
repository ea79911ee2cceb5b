package com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot;

/**
 * Timer callback that clears the activity's clickEnabled flag when invoked: a press held this long
 * is no tap.
 */
public final class ResetFlagHandler implements SSTransparentActivity.OnFinishedListener {

    public final SSTransparentActivity activity;

    public ResetFlagHandler(SSTransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        this.activity.clickEnabled = false;
    }
}
