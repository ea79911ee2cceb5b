/*
 * A config mix-in whose default method reads the integer input format stored under the imageInput
 * option key.
 */
package camera.core;

public interface ImageInputOptions extends Config {
	Option INPUT_FORMAT_OPTION = CameraConfig.Option.create(int.class, "camerax.core.imageInput.inputFormat");

	default int getInputFormat() {
		return (int) retrieveOption(INPUT_FORMAT_OPTION);
	}
}
