/*
 * A Koin definition lambda that builds a DialogRequiredOverlay from the Context bound in the
 * resolving scope. It makes a new dialog per invocation and never reads the ParametersHolder, so
 * callers cannot pass it a different context.
 */
package app.di;

import android.content.Context;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

/**
 * Builds the DialogRequiredOverlay of the SettingActivity scope from the scope's Context.
 */
public final class OverlayRequiredFactory extends Lambda implements Function2 {

    /**
     * A stateless shared instance; it keeps no reference to any scope between calls.
     */
    public static final OverlayRequiredFactory INSTANCE = new OverlayRequiredFactory();


    public OverlayRequiredFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            // The only lookup is the unqualified Context; if the scope lacks one, Koin throws
            // before the dialog exists.
            return new DialogRequiredOverlay((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
    }
}
