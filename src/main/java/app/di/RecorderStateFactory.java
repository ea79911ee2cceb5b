/*
 * Koin definition lambda that ignores both the Scope and the parameters and returns a new
 * PermissionManager.
 */
package app.di;

import billing2.PermissionManager;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class RecorderStateFactory extends Lambda implements Function2 {

    public static final RecorderStateFactory INSTANCE = new RecorderStateFactory();


    public RecorderStateFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scoped = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // RecorderServiceModule registers this as scoped, so it runs once within each
            // RecorderService scope.
            return new PermissionManager();
        }
    }
}
