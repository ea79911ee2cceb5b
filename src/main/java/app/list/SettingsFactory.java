/*
 * Zero-argument Kotlin function whose shared INSTANCE builds a new MediaFilesKt on every call,
 * used by VideoAdapter as a lazy initializer.
 */
package app.list;

import billing2.MediaFilesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsFactory extends Lambda implements Function0 {
    public static final SettingsFactory INSTANCE = new SettingsFactory();

    public SettingsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new MediaFilesKt();
    }
}
