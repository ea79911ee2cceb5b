/*
 * An immutable surface config that pairs a nonzero type code with a nonzero size code. Equality
 * compares by value against any SurfaceConfig, and toString prints readable names for both codes.
 */
package camera.core;

import app.core.PreferenceUtils;

public final class SurfaceConfigImpl extends SurfaceConfig {
	public final int configType;
	public final int configSize;

	public SurfaceConfigImpl(int configType, int configSize) {
		// Zero is taken as missing and rejected with NullPointerException, so both stored codes
		// are always nonzero.
		if (configType == 0) {
			throw new NullPointerException("Null configType");
		}
		this.configType = configType;
		if (configSize == 0) {
			throw new NullPointerException("Null configSize");
		}
		this.configSize = configSize;
	}

	@Override
	public final int getSize() {
		return configSize;
	}

	@Override
	public final int getType() {
		return configType;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SurfaceConfig) {
			SurfaceConfig other = (SurfaceConfig) o;
			// Both codes are compared with sameValue, and hashCode runs the same two codes through
			// valueHash.
			return PreferenceUtils.sameValue(this.configType, other.getType()) && PreferenceUtils.sameValue(this.configSize, other.getSize());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int i = PreferenceUtils.valueHash(this.configType);
		return ((i ^ 1000003) * 1000003) ^ PreferenceUtils.valueHash(this.configSize);
	}

	@Override
	public final String toString() {
		return "SurfaceConfig{configType=" + FileNameFormatter.typeName(this.configType) + ", configSize=" + NameBuilder.sizeName(this.configSize) + "}";
	}
}
