package app.di;

import android.content.Context;

import app.dialog.DeleteFilesDialog;
import parameters.ParametersHolder;
import scopes.Scope;
import runtime.Lambda;
import runtime.Reflection;
import functions.Function2;

/**
 * Builds a DeleteFilesDialog under ViewVideoVideoPortraitActivity. The parameters holder is never
 * read.
 */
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
            // The Context is resolved from the scope, with no qualifier or parameters.
            return new DeleteFilesDialog((Context) factory.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null));
        }
    }
}
