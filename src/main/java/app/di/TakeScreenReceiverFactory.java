/*
 * Koin definition lambda that builds a TakeScreenReceiver around the RecorderService found in the
 * calling Scope; the call parameters are not read.
 */
package app.di;

import com.obrinex.videorecorder.screenrecorder.lite.broadcast.TakeScreenReceiver;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

public final class TakeScreenReceiverFactory extends Lambda implements Function2 {

    public static final TakeScreenReceiverFactory INSTANCE = new TakeScreenReceiverFactory();


    public TakeScreenReceiverFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scoped = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // This is scoped in RecorderServiceModule, so each RecorderService scope creates one
            // receiver; if the scope can't resolve RecorderService, the lookup throws.
            return new TakeScreenReceiver((RecorderService) scoped.get(Reflection.getOrCreateKotlinClass(RecorderService.class), null, null));
        }
    }
}
