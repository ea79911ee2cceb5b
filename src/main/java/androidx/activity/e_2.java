package androidx.activity;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's own shared helper (not part of the androidx.activity library): the empty parameter
 * bundle for an analytics event, after the logger it is meant for is checked.
 */
public final class e_2 {
    private e_2() {
    }

    public static Bundle h(Object logger) {
        Intrinsics.checkNotNull(logger);
        return new Bundle();
    }
}
