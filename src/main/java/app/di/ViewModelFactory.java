/*
 * Koin definition lambda that returns a new ScreenshotViewModel; it uses neither the Scope nor the
 * parameters.
 */
package app.di;

import app.video.loader.ScreenshotViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ViewModelFactory extends Lambda implements Function2 {

    public static final ViewModelFactory INSTANCE = new ViewModelFactory();


    public ViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Scope viewModel = (Scope) obj;
            ParametersHolder it = (ParametersHolder) obj2;
            // MainScreenModule and PreviewScreenshotModule both register this as a factory, so
            // every request yields a fresh view model.
            return new ScreenshotViewModel();
        }
    }
}
