/*
 * A Koin definition lambda that returns a new DialogHelper on each invocation. Whether Koin reuses
 * that object depends on how the definition is registered, not on this class.
 */
package app.di;

import billing2.DialogHelper;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Creates a DialogHelper with no dependencies. Its inputs are ignored.
 */
public final class DialogHelperFactory extends Lambda implements Function2 {

    /**
     * A stateless shared instance given to the module declaration.
     */
    public static final DialogHelperFactory INSTANCE = new DialogHelperFactory();


    public DialogHelperFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            return new DialogHelper();
        }
    }
}
