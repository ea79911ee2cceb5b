/*
 * A Koin definition lambda that builds a RecorderConfig around the Context bound in the resolving
 * scope. It makes a fresh object per invocation and does not read the parameters.
 */
package app.di;

import android.content.Context;

import billing2.RecorderConfig;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

/**
 * Builds the RecorderConfig of the RecorderService scope from the scope's Context.
 */
public final class RecorderConfigFactory extends Lambda implements Function2 {

    /**
     * A stateless shared instance handed to the module declaration.
     */
    public static final RecorderConfigFactory INSTANCE = new RecorderConfigFactory();


    public RecorderConfigFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            // The Context comes from an unqualified scope lookup, which throws if none is bound.
            return new RecorderConfig((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
    }
}
