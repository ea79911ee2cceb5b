package app.videolist;

import billing2.ViewAnimUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() returns a new ViewAnimUtils. The shared INSTANCE is the factory itself.
 */
public final class ModelProviderFactory extends Lambda implements Function0 {
    public static final ModelProviderFactory INSTANCE = new ModelProviderFactory();

    @Override
    public final Object invoke() {
        return new ViewAnimUtils();
    }

    public ModelProviderFactory() {
        super(0);
    }
}
