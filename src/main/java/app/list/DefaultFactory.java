/*
 * A shared, stateless Function0 whose every invoke call builds and returns a new MediaFilesKt,
 * usable as a lazy initializer.
 */
package app.list;

import billing2.MediaFilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactory extends Lambda implements Function0 {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    public DefaultFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new MediaFilesKt();
    }
}
