package app.viewmodel;

import androidx.lifecycle.q_2;
import androidx.lifecycle.r_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fails fast if the store is read before it has been assigned.
 */
public final class StoreHolder implements q_2 {

    public r_2 store;

    @Override
    public final r_2 B() {
        r_2 store = this.store;
        Intrinsics.checkNotNull(store);
        return store;
    }
}
