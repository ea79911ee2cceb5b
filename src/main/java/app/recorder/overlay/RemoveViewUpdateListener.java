/*
 * Slides a remove-target window vertically by writing each animated integer into its window y
 * position. During a show animation it also shows the content, and it attaches a
 * RemoveViewAnimatorListener to handle the end step.
 */
package app.recorder.overlay;

import android.animation.ValueAnimator;

import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingRemoveView;

public final class RemoveViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public RemoveViewUpdateListener(FloatingRemoveView view,
		boolean willShow) {
		this.view = view;
		this.willShow = willShow;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		final int oldY = FloatingRemoveView.DEFAULT_FLAG;
		final int y = Math.round(((Integer) animation.getAnimatedValue()).intValue());
		this.view.layoutParams.y = y;
		this.view.windowManager.updateViewLayout(this.view,
			this.view.layoutParams);
		if (this.willShow) {
			this.view.showContent();
		}
		// Update callbacks fire on every frame, so remembering the animator adds the end listener
		// once per animator instead of once per frame.
		if (this.listenedAnimation != animation) {
			this.listenedAnimation = animation;
			animation
				.addListener(new RemoveViewAnimatorListener(this.view, this.willShow));
		}
	}

	public final FloatingRemoveView view;
	public final boolean willShow;
	private ValueAnimator listenedAnimation;
}
