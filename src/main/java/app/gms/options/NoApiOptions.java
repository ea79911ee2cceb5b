/*
 * Singleton options value that carries no settings. Every comparison in equals is between nulls
 * and so is true, which makes any two NoApiOptions equal. hashCode hashes a fixed array, so all
 * instances share one hash and the two methods stay consistent.
 */
package app.gms.options;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class NoApiOptions implements Api.c_2 {
    public static final NoApiOptions INSTANCE = new NoApiOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoApiOptions)) {
            return false;
        }
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null)
                && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
