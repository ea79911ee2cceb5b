package app.di;

import android.app.Activity;

import billing2.ImageLoader;
import parameters.ParametersHolder;
import scopes.Scope;
import runtime.Lambda;
import runtime.Reflection;
import functions.Function2;

/**
 * Builds the ImageLoader for the PreviewScreenshotActivity scope.
 */
public final class ActivityScopeFactory extends Lambda implements Function2 {

    public static final ActivityScopeFactory INSTANCE = new ActivityScopeFactory();


    public ActivityScopeFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            // The Activity is resolved from the scope, so the scope must be able to supply one.
            return new ImageLoader(
                    (Activity) scope.resolve(null, Reflection.getOrCreateKotlinClass(Activity.class), null)
            );
        }
    }
}
