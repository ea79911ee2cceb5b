/*
 * Raises the use count of each surface in list order. If one surface throws
 * SurfaceClosedException, every count already raised is lowered again in reverse order and the
 * exception is rethrown. An empty list does nothing.
 */
package camera.core;

import java.util.List;

public final class ActionRunner {
	public static void startAllOrRollback(List<DeferrableSurface> surfaces) throws DeferrableSurface.SurfaceClosedException {
		if (!surfaces.isEmpty()) {
			int i = 0;
			try {
				do {
					DeferrableSurface surface = surfaces.get(i);
					surface.incrementUseCount();
					i++;
				} while (i < surfaces.size());
			} catch (DeferrableSurface.SurfaceClosedException e) {
				// Here i still points at the surface that threw, whose count was never raised, so
				// the rollback starts one step before it.
				for (i--; i >= 0; i--) {
					DeferrableSurface surface = surfaces.get(i);
					surface.decrementUseCount();
				}
				throw e;
			}
		}
	}
}
