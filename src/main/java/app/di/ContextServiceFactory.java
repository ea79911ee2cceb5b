/*
 * Builds a DeleteFilesDialog exactly as ContextFactory does, taking the Context from the Scope
 * passed first and ignoring the parameters.
 */
package app.di;

import android.content.Context;

import app.dialog.DeleteFilesDialog;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

public final class ContextServiceFactory extends Lambda implements Function2 {

    public static final ContextServiceFactory INSTANCE = new ContextServiceFactory();


    public ContextServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope factory = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // AppModules registers this as a factory under the ViewVideoVideoPortraitActivity
            // scope, so each request creates a fresh dialog; a Context the scope can't resolve
            // makes the lookup fail.
            return new DeleteFilesDialog((Context) factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
    }
}
