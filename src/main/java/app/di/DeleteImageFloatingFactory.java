/*
 * A Koin definition lambda that builds a DialogDeleteImageFloating from three objects looked up in
 * the resolving scope. All three dependencies come from that scope, so the definition can only be
 * resolved where a Context, a WindowManager and a RecorderService are all bound. The
 * ParametersHolder argument is cast but not read.
 */
package app.di;

import android.content.Context;
import android.view.WindowManager;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.DialogDeleteImageFloating;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

/**
 * Builds DialogDeleteImageFloating from the Context, WindowManager and RecorderService of the
 * current scope, like the other floating views.
 */
public final class DeleteImageFloatingFactory extends Lambda implements Function2 {

    /**
     * A stateless shared instance; the same object can be handed to every module declaration that
     * needs it.
     */
    public static final DeleteImageFloatingFactory INSTANCE = new DeleteImageFloatingFactory();


    public DeleteImageFloatingFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            // The lookups run in argument order: Context, then WindowManager, then
            // RecorderService. A missing binding makes resolution fail at that lookup, before the
            // dialog is constructed.
            return new DialogDeleteImageFloating(
                    (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                    (WindowManager) scope.get(Reflection.getOrCreateKotlinClass(WindowManager.class), null, null),
                    (RecorderService) scope.get(Reflection.getOrCreateKotlinClass(RecorderService.class), null, null)
            );
        }
    }
}
