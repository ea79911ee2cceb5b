/*
 * A deferrable surface that wraps an Android surface already known at construction. Its future is
 * returned already completed with that surface.
 */
package camera.core;

import android.view.Surface;

import async.FutureResult;
import futures.FutureUtils;

public final class SurfaceSource extends DeferrableSurface {
	public final Surface surface;

	public SurfaceSource(Surface surface) {
		this.surface = surface;
	}

	@Override
	public final FutureResult<Surface> getSurfaceFuture() {
		return FutureUtils.immediate(surface);
	}
}
