package utils;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * The empty parameter Bundle an analytics event is logged with; the logger must exist.
 */
public final class AnalyticsBundles {
    private AnalyticsBundles() {
    }

    public static Bundle createBundle(Object logger) {
        Intrinsics.checkNotNull(logger);
        return new Bundle();
    }
}
