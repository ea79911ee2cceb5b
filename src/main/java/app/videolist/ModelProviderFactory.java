package app.videolist;

import billing2.ViewAnimUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Each call to j() returns a new ViewAnimUtils. The shared instance e is the factory itself.
 */
public final class ModelProviderFactory extends Lambda implements Function0 {
    public static final ModelProviderFactory e = new ModelProviderFactory();

    @Override
    public final Object invoke() {
        return new ViewAnimUtils();
    }

    public ModelProviderFactory() {
        super(0);
    }
}
