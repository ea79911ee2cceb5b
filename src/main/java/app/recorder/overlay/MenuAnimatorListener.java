/*
 * Locks the menu while its open animation runs. On start it disables the menu views and reports
 * onMenuOpening; on end it re-enables them, shows the content and reports onMenuOpened.
 */
package app.recorder.overlay;

import android.animation.Animator;
import android.util.Log;

import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuShow;

public final class MenuAnimatorListener implements Animator.AnimatorListener {
	public MenuAnimatorListener(FloatingMenuShow menu) {
		this.menu = menu;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Android calls onAnimationEnd after a cancel as well, so the views are re-enabled either
		// way.
		FloatingMenuShow.setEnableViewOf(this.menu, true);
		Log.d("Tag_Sam", "onAnimationEnd: 111");
		this.menu.showContent();
		this.menu.recorderController.onMenuOpened();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
		FloatingMenuShow.setEnableViewOf(this.menu, false);
		this.menu.recorderController.onMenuOpening();
	}

	public final FloatingMenuShow menu;
}
