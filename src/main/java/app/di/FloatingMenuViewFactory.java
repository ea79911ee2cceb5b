package app.di;

import android.content.Context;
import android.view.WindowManager;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMnuView;
import parameters.ParametersHolder;
import scopes.Scope;
import runtime.Lambda;
import runtime.Reflection;
import functions.Function2;

/**
 * Builds FloatingMnuView from three values resolved in the current scope. The parameters holder is
 * ignored.
 */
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
            // Context, WindowManager and RecorderService are resolved in this order. All three
            // must be resolvable in the scope.
            return new FloatingMnuView(
                    (Context) scoped.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                    (WindowManager) scoped.resolve(null, Reflection.getOrCreateKotlinClass(WindowManager.class), null),
                    (RecorderService) scoped.resolve(null, Reflection.getOrCreateKotlinClass(RecorderService.class), null)
            );
        }
    }
}
