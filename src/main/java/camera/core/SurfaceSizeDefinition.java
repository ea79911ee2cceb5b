/*
 * An abstract set of the three sizes a camera setup uses: analysis, preview and record.
 */
package camera.core;

import android.util.Size;

public abstract class SurfaceSizeDefinition {
	public abstract Size getAnalysisSize();

	public abstract Size getPreviewSize();

	public abstract Size getRecordSize();
}
