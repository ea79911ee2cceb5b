/*
 * A Koin definition lambda that returns a new ViewAnimUtils per invocation. Nothing is looked up
 * in the scope and the parameters go unread.
 */
package app.di;

import billing2.ViewAnimUtils;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Creates the ViewAnimUtils of the SettingActivity scope. Its inputs are ignored.
 */
public final class ViewAnimUtilsSettingFactory extends Lambda implements Function2 {

    /**
     * A stateless shared instance; this class and ViewAnimUtilsStartFactory build identical
     * objects.
     */
    public static final ViewAnimUtilsSettingFactory INSTANCE = new ViewAnimUtilsSettingFactory();


    public ViewAnimUtilsSettingFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            return new ViewAnimUtils();
        }
    }
}
