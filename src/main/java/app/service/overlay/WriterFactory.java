package app.service.overlay;

import billing2.PermissionManager;

import yc.a_2;

import zc.j_2;

// Internal lambda factory that creates and returns a new PermissionManager instance.

public final class WriterFactory extends j_2 implements a_2 {
    public static final WriterFactory INSTANCE = new WriterFactory();

    public WriterFactory() {
        super(0);
    }

    @Override
    public final Object j() {
        // A new PermissionManager on each call; ScreenRecordController uses INSTANCE as the source
        // for lazyWriter.
        return new PermissionManager();
    }
}
