package app.videolist;

import billing2.ViewAnimUtils;

import yc.a_2;

import zc.j_2;

/**
 * Each call to j() returns a new ViewAnimUtils. The shared instance e is the factory itself.
 */
public final class ModelProviderFactory extends j_2 implements a_2 {
    public static final ModelProviderFactory e = new ModelProviderFactory();

    @Override
    public final Object j() {
        return new ViewAnimUtils();
    }

    public ModelProviderFactory() {
        super(0);
    }
}
