/*
 * A Koin definition lambda that returns the LocalBroadcastManager for the application context Koin
 * was started with. The scope is used only to reach that context, and the parameters are never
 * read.
 */
package app.di;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Builds the single LocalBroadcastManager of the application context.
 */
public final class BroadcastSenderFactory extends Lambda implements Function2 {

    public static final BroadcastSenderFactory INSTANCE = new BroadcastSenderFactory();


    public BroadcastSenderFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            // getInstance keeps one manager per process, so every call of this lambda yields the
            // same object.
            return LocalBroadcastManager.getInstance(ModuleExtKt.androidContext(scope));
        }
    }
}
