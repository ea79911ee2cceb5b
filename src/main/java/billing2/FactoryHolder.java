package billing2;

import yc.a_2;

import zc.j_2;

/**
 * One shared instance; every j() call returns a new MediaFilesKt.
 */
public final class FactoryHolder extends j_2 implements a_2 {

    public static final FactoryHolder FACTORY = new FactoryHolder();

    public FactoryHolder() {
        super(0);
    }

    @Override
    public final Object j() {
        return new MediaFilesKt();
    }
}
