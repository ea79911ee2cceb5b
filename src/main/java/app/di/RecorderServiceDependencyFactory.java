/*
 * Koin definition lambda that builds a ScreenRecordController around the RecorderService resolved
 * from the calling Scope; the parameters are ignored.
 */
package app.di;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import app.service.overlay.ScreenRecordController;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

public final class RecorderServiceDependencyFactory extends Lambda implements Function2 {

    public static final RecorderServiceDependencyFactory INSTANCE = new RecorderServiceDependencyFactory();


    public RecorderServiceDependencyFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope recordSession = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // RecorderServiceModule registers this as scoped, so each RecorderService scope builds
            // one controller; the lookup throws if that scope can't resolve a RecorderService.
            return new ScreenRecordController((RecorderService) recordSession.get(Reflection.getOrCreateKotlinClass(RecorderService.class), null, null));
        }
    }
}
