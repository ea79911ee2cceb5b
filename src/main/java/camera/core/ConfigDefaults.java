/*
 * Holds a shared default config whose getCameraConfig returns the empty config bundle. It also
 * holds a nested provider whose getCameraConfig returns null.
 */
package camera.core;

public final class ConfigDefaults {
	public static final DefaultProvider DEFAULT_PROVIDER = new DefaultProvider();

	public static final class DefaultProvider implements Config {
		public final NullFactory nullFactory = new NullFactory();

		@Override
		public final CameraConfig getCameraConfig() {
			return ConfigBundle.EMPTY;
		}

		public static final class NullFactory implements CameraConfigProvider {
			@Override
			public final CameraConfig getCameraConfig() {
				return null;
			}
		}
	}
}
