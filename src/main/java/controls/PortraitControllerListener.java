package controls;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;

/**
 * Keeps the portrait player's toolbar in step with the player controls: it shows and hides
 * together with them.
 */
public final class PortraitControllerListener implements PlayerControlView.VisibilityListener {
    public final ViewVideoVideoPortraitActivity activity;

    public PortraitControllerListener(ViewVideoVideoPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        this.activity.getBinding().toolbar.setVisibility(visibility);
    }
}
