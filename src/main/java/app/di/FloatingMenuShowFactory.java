package app.di;

import android.content.Context;
import android.view.WindowManager;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuShow;
import parameters.ParametersHolder;
import scopes.Scope;
import runtime.Lambda;
import runtime.Reflection;
import functions.Function2;
import app.recorder.overlay.MenuListener;

/**
 * Builds FloatingMenuShow from four scope values. The parameters holder is ignored.
 */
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
            // Besides the Context, WindowManager and RecorderService the other floating views
            // need, this one also needs a MenuListener resolvable from the scope.
            return new FloatingMenuShow(
                    (Context) scoped.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                    (WindowManager) scoped.resolve(null, Reflection.getOrCreateKotlinClass(WindowManager.class), null),
                    (RecorderService) scoped.resolve(null, Reflection.getOrCreateKotlinClass(RecorderService.class), null),
                    (MenuListener) scoped.resolve(null, Reflection.getOrCreateKotlinClass(MenuListener.class), null)
            );
        }
    }
}
