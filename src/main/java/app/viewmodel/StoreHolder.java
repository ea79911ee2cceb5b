/*
 * Minimal LifecycleOwner whose lifecycle is the public store field. store must be assigned first,
 * since getLifecycle throws NullPointerException while it is null.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class StoreHolder implements LifecycleOwner {

    public LifecycleRegistry store;

    @Override
    public final LifecycleRegistry getLifecycle() {
        LifecycleRegistry store = this.store;
        Intrinsics.checkNotNull(store);
        return store;
    }
}
