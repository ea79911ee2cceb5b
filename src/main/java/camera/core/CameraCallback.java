/*
 * A base callback with empty start, update and error hooks, so a subclass overrides only the hooks
 * it needs.
 */
package camera.core;

import capture.ProjectionHolder;

public abstract class CameraCallback {
	public void onStart() {
	}

	public void onUpdate(FrameData frameData) {
	}

	public void onError(ProjectionHolder holder) {
	}
}
