/*
 * Wraps a string-to-integer ArrayMap for lookup by key and for listing the keys, with a shared
 * EMPTY instance. getValue returns null for a key that is not present.
 */
package camera.core;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

public class OptionsMap {
	public static final OptionsMap EMPTY = new OptionsMap(new ArrayMap());

	public final Map<String, Integer> values;

	public OptionsMap(ArrayMap arrayMap) {
		this.values = arrayMap;
	}

	public final Integer getValue(String key) {
		return values.get(key);
	}

	public final Set<String> getKeys() {
		return values.keySet();
	}
}
