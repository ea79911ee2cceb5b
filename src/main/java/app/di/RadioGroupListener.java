/*
 * A Koin definition lambda that returns a new VideoViewModel on every invocation; no scope lookup
 * happens.
 */
package app.di;

import app.video.loader.VideoViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Creates the VideoViewModel of the MainActivity scope. Its inputs are ignored.
 */
public final class RadioGroupListener extends Lambda implements Function2 {

    /**
     * A stateless shared instance for the module declaration.
     */
    public static final RadioGroupListener INSTANCE = new RadioGroupListener();


    public RadioGroupListener() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            // The view model is built with no arguments, so it depends on nothing bound in the
            // scope.
            return new VideoViewModel();
        }
    }
}
