/*
 * Holds a static placeholder provider built with Object.class in every type slot, a per-instance
 * map from keys to providers, and an atomic reference to a current key.
 */
package registry;

import h4.k_2;
import h4.t_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRegistry {

    /**
     * A single static instance is shared by every registry.
     */
    public static final t_2<?, ?, ?> emptyProvider = new t_2(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new k_2(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new o8.a_2(),
                    null
            )),
            null
    );

    public final i0.b_2<a5.k_2, t_2<?, ?, ?>> providers = new i0.b_2<>();

    /**
     * AtomicReference lets the current key be read and swapped across threads without a lock.
     */
    public final AtomicReference<a5.k_2> currentKey = new AtomicReference<>();

}
