package app.di;

import billing2.MediaFilesKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Creates a MediaFilesKt with no dependencies. The scope and parameters arguments are not used.
 */
public final class MediaFilesFactory extends Lambda implements Function2 {

    public static final MediaFilesFactory INSTANCE = new MediaFilesFactory();


    public MediaFilesFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope scope = (Scope) obj;
            ParametersHolder parametersHolder = (ParametersHolder) obj2;
            return new MediaFilesKt();
        }
    }
}
