/*
 * An abstract surface configuration that exposes an integer type code and an integer size code.
 */
package camera.core;

public abstract class SurfaceConfig {
	public abstract int getSize();

	public abstract int getType();
}
