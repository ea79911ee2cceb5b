/*
 * Finishes a remove-target slide: when the animation was hiding the view, its content is hidden
 * once the animation ends, while a showing animation leaves it visible.
 */
package app.recorder.overlay;

import android.animation.Animator;

import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingRemoveView;

public final class RemoveViewAnimatorListener implements Animator.AnimatorListener {
	public RemoveViewAnimatorListener(FloatingRemoveView view,
		boolean willShow) {
		this.view = view;
		this.willShow = willShow;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Android also calls this after a cancel, so a cancelled hide still hides the content.
		if (!this.willShow) {
			this.view.hideContent();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	public final FloatingRemoveView view;
	public final boolean willShow;
}
