/*
 * Moves a floating menu window horizontally by copying each frame's animated integer into its
 * window x position.
 */
package app.recorder.overlay;

import android.animation.ValueAnimator;

import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMnuView;

public final class MenuXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public MenuXUpdateListener(FloatingMnuView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		final int oldY = FloatingMnuView.DEFAULT_VALUE;
		final int x = Math.round(((Integer) animation.getAnimatedValue()).intValue());
		this.view.layoutParams.x = x;
		// updateViewLayout only works on a view already added to the window manager, so the update
		// waits until attached.
		if (this.view.attached) {
			this.view.windowManager.updateViewLayout(this.view,
				this.view.layoutParams);
		}
	}

	public final FloatingMnuView view;
}
