/*
 * Koin definition lambda that returns a new ScreenUtils, ignoring the Scope and the parameters.
 */
package app.di;

import billing2.ScreenUtils;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class SimpleScopedFactory extends Lambda implements Function2 {

    public static final SimpleScopedFactory INSTANCE = new SimpleScopedFactory();


    public SimpleScopedFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scoped = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // RecorderServiceModule registers this as scoped, so one ScreenUtils exists per
            // service scope and repeated lookups reuse it.
            return new ScreenUtils();
        }
    }
}
