package billing2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * One shared instance; every invoke() call returns a new MediaFilesKt.
 */
public final class FactoryHolder extends Lambda implements Function0 {

    public static final FactoryHolder FACTORY = new FactoryHolder();

    public FactoryHolder() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new MediaFilesKt();
    }
}
