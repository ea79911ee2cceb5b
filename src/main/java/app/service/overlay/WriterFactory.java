package app.service.overlay;

import billing2.PermissionManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Internal lambda factory that creates and returns a new PermissionManager instance.

public final class WriterFactory extends Lambda implements Function0 {
    public static final WriterFactory INSTANCE = new WriterFactory();

    public WriterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // A new PermissionManager on each call; ScreenRecordController uses INSTANCE as the source
        // for lazyWriter.
        return new PermissionManager();
    }
}
