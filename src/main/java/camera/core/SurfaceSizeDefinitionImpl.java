/*
 * An immutable holder of the analysis, preview and record sizes, where only the analysis size may
 * be null. Equality compares by value against any SurfaceSizeDefinition, and toString prints all
 * three sizes.
 */
package camera.core;

import android.util.Size;

public final class SurfaceSizeDefinitionImpl extends SurfaceSizeDefinition {
	public final Size analysisSize;
	public final Size previewSize;
	public final Size recordSize;

	public SurfaceSizeDefinitionImpl(Size analysisSize, Size previewSize, Size recordSize) {
		// The analysis size is stored without a check and may be null. A null preview or record
		// size throws NullPointerException.
		this.analysisSize = analysisSize;
		if (previewSize == null) {
			throw new NullPointerException("Null previewSize");
		}
		this.previewSize = previewSize;
		if (recordSize == null) {
			throw new NullPointerException("Null recordSize");
		}
		this.recordSize = recordSize;
	}

	@Override
	public final Size getAnalysisSize() {
		return analysisSize;
	}

	@Override
	public final Size getPreviewSize() {
		return previewSize;
	}

	@Override
	public final Size getRecordSize() {
		return recordSize;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SurfaceSizeDefinition) {
			SurfaceSizeDefinition that = (SurfaceSizeDefinition) o;
			Size aSize = that.getAnalysisSize();
			// A null analysis size equals only another null analysis size. The preview and record
			// sizes are compared directly, because they are never null here.
			return (this.analysisSize == null ? aSize == null : this.analysisSize.equals(aSize)) && this.previewSize.equals(that.getPreviewSize()) && this.recordSize.equals(that.getRecordSize());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// A null analysis size adds 0 to the hash, matching how equals treats null. Each later
		// field is folded in with the constant 1000003.
		return (((((this.analysisSize == null ? 0 : this.analysisSize.hashCode()) ^ 1000003) * 1000003) ^ this.previewSize.hashCode()) * 1000003) ^ this.recordSize.hashCode();
	}

	@Override
	public final String toString() {
		return "SurfaceSizeDefinition{analysisSize=" + this.analysisSize + ", previewSize=" + this.previewSize + ", recordSize=" + this.recordSize + "}";
	}
}
