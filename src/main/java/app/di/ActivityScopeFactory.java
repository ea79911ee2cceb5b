/*
 * Koin definition lambda that builds an ImageLoader for an activity scope, taking the Activity it
 * needs from the Scope passed as the first argument; the ParametersHolder argument is cast but
 * never read.
 */
package app.di;

import android.app.Activity;

import billing2.ImageLoader;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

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
            // Koin runs this once per activity scope where it is registered as scoped; the lookup
            // throws if that scope can't resolve an Activity.
            return new ImageLoader(
                    (Activity) scope.get(Reflection.getOrCreateKotlinClass(Activity.class), null, null)
            );
        }
    }
}
