/*
 * A Koin definition lambda that returns a new ToastHelper per invocation, built with no
 * dependencies.
 */
package app.di;

import toast.ToastHelper;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Creates the ToastHelper of the MainActivity scope (the storage toast). Its inputs are ignored.
 */
public final class VideoViewModelFactory extends Lambda implements Function2 {

    /**
     * A stateless shared instance for the module declaration.
     */
    public static final VideoViewModelFactory INSTANCE = new VideoViewModelFactory();


    public VideoViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            // No scope lookup happens, so this resolves in any scope where the definition is
            // registered.
            return new ToastHelper();
        }
    }
}
