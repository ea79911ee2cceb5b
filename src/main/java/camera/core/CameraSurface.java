/*
 * The contract for a camera output surface. It is configured with a listener and a dispatcher,
 * exposes its capacity, session config and Android surface, and can be closed.
 */
package camera.core;

import android.view.Surface;

import camerax.ImageFrame;
import camerax.SurfaceListener;
import dispatch.Dispatcher;

public interface CameraSurface {
	abstract void configure(SurfaceListener listener, Dispatcher dispatcher);

	abstract int getCapacity();

	abstract ImageFrame getSessionConfig();

	abstract Surface getSurface();

	abstract void close();

	interface Listener {
		abstract void onReady(CameraSurface surface);
	}
}
