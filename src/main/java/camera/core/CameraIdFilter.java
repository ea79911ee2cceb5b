/*
 * Keeps only the camera descriptors whose lens facing equals the value given at construction, in
 * input order.
 */
package camera.core;

import camerax.CameraDescriptor;
import camerax.CameraInfoFilter;
import checks.Conditions;

import java.util.ArrayList;
import java.util.List;

public final class CameraIdFilter implements CameraInfoFilter {
	public final int lensFacing;

	public CameraIdFilter(int lensFacing) {
		this.lensFacing = lensFacing;
	}

	@Override
	public final ArrayList filter(List cameraInfos) {
		ArrayList<CameraDescriptor> filteredInfos = new ArrayList<CameraDescriptor>();
		for (Object cameraInfoObj : cameraInfos) {
			CameraDescriptor cameraInfo = (CameraDescriptor) cameraInfoObj;
			// Every entry must be a CameraInfoInternal, or the require check fails before any lens
			// is compared, even for entries later in the list.
			Conditions.require(cameraInfo instanceof CameraInfoInternal, "The camera info doesn't contain internal implementation.");
			Integer lensFacing = ((CameraInfoInternal) cameraInfo).getLensFacing();
			// A camera whose lens facing is unknown (null) is never kept, whatever value the
			// filter holds.
			if (lensFacing != null && lensFacing.intValue() == this.lensFacing) {
				filteredInfos.add(cameraInfo);
			}
		}
		return filteredInfos;
	}
}
