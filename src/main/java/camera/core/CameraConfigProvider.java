/*
 * An interface that supplies a camera config. Its nested factory builds a config factory from an
 * Android context.
 */
package camera.core;

import android.content.Context;

import app.core.ConfigFactory;

public interface CameraConfigProvider {
	public abstract CameraConfig getCameraConfig();

	public interface Factory {
		abstract ConfigFactory create(Context context);
	}
}
