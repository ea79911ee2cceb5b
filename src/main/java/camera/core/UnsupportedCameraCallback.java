/*
 * A callback whose start, update and error hooks each throw NullPointerException through throw
 * null whenever they are called.
 */
package camera.core;

import capture.ProjectionHolder;

public final class UnsupportedCameraCallback extends CameraCallback {
	@Override
	public final void onStart() {
		throw null;
	}

	@Override
	public final void onUpdate(FrameData frameData) {
		throw null;
	}

	@Override
	public final void onError(ProjectionHolder holder) {
		throw null;
	}
}
