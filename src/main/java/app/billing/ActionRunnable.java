package app.billing;

import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoActivity;

/**
 * Runs a screen's network hook on the UI thread after its network callback fired. kind 1 is the
 * screenshot viewer, kind 2 a video player; state is the connection state the callback received.
 */
public final class ActionRunnable implements Runnable {
    public final boolean state;
    public final Object activity;
    public final int kind;

    public ActionRunnable(boolean state, Object activity, int kind) {
        this.state = state;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((PreviewScreenshotActivity) this.activity).onNetworkChanged();
                return;
            default:
                ((ViewVideoActivity<?>) this.activity).onNetworkChanged();
        }
    }
}
