/*
 * Koin definition lambda that builds a FloatingRemoveView from the Context, WindowManager and
 * RecorderService found in the calling Scope; the parameters are not read. As a scoped entry of
 * RecorderServiceModule, it yields one view per service scope.
 */
package app.di;

import android.content.Context;
import android.view.WindowManager;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingRemoveView;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

public final class FloatingRemoveViewFactory extends Lambda implements Function2 {

    public static final FloatingRemoveViewFactory INSTANCE = new FloatingRemoveViewFactory();


    public FloatingRemoveViewFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scoped = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // The three lookups run in argument order, and the first one the scope can't satisfy
            // throws, so the view is never half-built.
            return new FloatingRemoveView(
                    (Context) scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                    (WindowManager) scoped.get(Reflection.getOrCreateKotlinClass(WindowManager.class), null, null),
                    (RecorderService) scoped.get(Reflection.getOrCreateKotlinClass(RecorderService.class), null, null)
            );
        }
    }
}
