/*
 * Koin definition lambda that builds a FloatingMenuShow from four values looked up in the calling
 * Scope: Context, WindowManager, RecorderService and MenuListener. RecorderServiceModule registers
 * it as scoped, so within one RecorderService scope the lambda runs once and later requests share
 * the result.
 */
package app.di;

import android.content.Context;
import android.view.WindowManager;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuShow;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import app.recorder.overlay.MenuListener;

public final class FloatingMenuShowFactory extends Lambda implements Function2 {

    public static final FloatingMenuShowFactory INSTANCE = new FloatingMenuShowFactory();


    public FloatingMenuShowFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scoped = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // The arguments resolve left to right. If any of the four types can't be resolved from
            // the scope, the lookup throws and no view is built.
            return new FloatingMenuShow(
                    (Context) scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                    (WindowManager) scoped.get(Reflection.getOrCreateKotlinClass(WindowManager.class), null, null),
                    (RecorderService) scoped.get(Reflection.getOrCreateKotlinClass(RecorderService.class), null, null),
                    (MenuListener) scoped.get(Reflection.getOrCreateKotlinClass(MenuListener.class), null, null)
            );
        }
    }
}
