/*
 * Koin definition lambda that builds a FloatingMnuView from the Context, WindowManager and
 * RecorderService resolved in the calling Scope, ignoring the call parameters.
 * RecorderServiceModule registers it as scoped, so one view exists per RecorderService scope.
 */
package app.di;

import android.content.Context;
import android.view.WindowManager;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMnuView;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

public final class FloatingMenuViewFactory extends Lambda implements Function2 {

    public static final FloatingMenuViewFactory INSTANCE = new FloatingMenuViewFactory();


    public FloatingMenuViewFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scoped = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // All three lookups must succeed; a type the scope can't resolve makes Koin throw
            // before the constructor runs.
            return new FloatingMnuView(
                    (Context) scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                    (WindowManager) scoped.get(Reflection.getOrCreateKotlinClass(WindowManager.class), null, null),
                    (RecorderService) scoped.get(Reflection.getOrCreateKotlinClass(RecorderService.class), null, null)
            );
        }
    }
}
