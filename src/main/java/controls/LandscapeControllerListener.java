package controls;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;

/**
 * Keeps the landscape player's toolbar in step with the player controls: it shows and hides
 * together with them.
 */
public final class LandscapeControllerListener implements PlayerControlView.VisibilityListener {
    public final ViewVideoVideoLandscapeActivity activity;

    public LandscapeControllerListener(ViewVideoVideoLandscapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        this.activity.getBinding().toolbar.setVisibility(visibility);
    }
}
