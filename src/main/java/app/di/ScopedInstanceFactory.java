/*
 * Koin definition lambda that returns a new StoragePaths and uses neither the Scope nor the
 * parameters. Despite the shared simple name, it is not Koin's instance factory class.
 */
package app.di;

import billing2.StoragePaths;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ScopedInstanceFactory extends Lambda implements Function2 {

    public static final ScopedInstanceFactory INSTANCE = new ScopedInstanceFactory();


    public ScopedInstanceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scoped = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // AppModules and RecorderServiceModule register this as scoped under three different
            // qualifiers, giving one StoragePaths per scope.
            return new StoragePaths();
        }
    }
}
