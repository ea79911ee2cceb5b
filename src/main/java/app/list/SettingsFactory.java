package app.list;

import billing2.MediaFilesKt;

/**
 * A shared single instance used as the factory for the adapter's settings.
 */
public final class SettingsFactory extends zc.j_2 implements yc.a_2 {
    public static final SettingsFactory INSTANCE = new SettingsFactory();

    public SettingsFactory() {
        super(0);
    }

    @Override
    public final Object j() {
        return new MediaFilesKt();
    }
}
