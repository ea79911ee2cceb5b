/*
 * An interface for anything that reports a single enabled flag through isEnabled.
 */
package camera.core;

public interface Checkable {
	abstract boolean isEnabled();
}
