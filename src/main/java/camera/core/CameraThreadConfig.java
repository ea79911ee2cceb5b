/*
 * An immutable pair of a camera executor and a scheduler handler. Both must be non-null at
 * construction, and equality compares by value against any ThreadConfig.
 */
package camera.core;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfig extends ThreadConfig {
	public final Executor cameraExecutor;
	public final Handler schedulerHandler;

	public CameraThreadConfig(Executor cameraExecutor, Handler schedulerHandler) {
		if (cameraExecutor == null) {
			throw new NullPointerException("Null cameraExecutor");
		}
		this.cameraExecutor = cameraExecutor;
		if (schedulerHandler == null) {
			throw new NullPointerException("Null schedulerHandler");
		}
		this.schedulerHandler = schedulerHandler;
	}

	@Override
	public final Executor getCameraExecutor() {
		return cameraExecutor;
	}

	@Override
	public final Handler getSchedulerHandler() {
		return schedulerHandler;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof ThreadConfig) {
			ThreadConfig that = (ThreadConfig) o;
			Executor executor = that.getCameraExecutor();
			// Compares through the getters, so a different ThreadConfig implementation with an
			// equal executor and an equal handler counts as equal to this one.
			return this.cameraExecutor.equals(executor) && this.schedulerHandler.equals(that.getSchedulerHandler());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Folds the two hashes together with the constant 1000003, so equal pairs always hash
		// alike, as equals requires.
		return (((this.cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ this.schedulerHandler.hashCode());
	}

	@Override
	public final String toString() {
		return "CameraThreadConfig{cameraExecutor=" + this.cameraExecutor + ", schedulerHandler=" + this.schedulerHandler + "}";
	}
}
