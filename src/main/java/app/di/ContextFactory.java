/*
 * Koin definition lambda that builds a DeleteFilesDialog from the Context resolved in the calling
 * Scope; the ParametersHolder argument is cast but never read.
 */
package app.di;

import android.content.Context;

import app.dialog.DeleteFilesDialog;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

public final class ContextFactory extends Lambda implements Function2 {

    public static final ContextFactory INSTANCE = new ContextFactory();


    public ContextFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            // MainScreenModule and PreviewScreenshotModule register this as a factory, so every
            // request creates a new dialog; the lookup fails if the scope can't resolve a Context.
            return new DeleteFilesDialog((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
    }
}
