package app.di;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay;
import app.video.loader.VideoViewModel;
import app.video.loader.ScreenshotViewModel;
import billing2.DialogHelper;
import billing2.ImageLoader;
import app.dialog.DeleteFilesDialog;
import settings.SettingsStore;
import util.FunctionExtKt;
import modules.Module;
import definitions.BeanDefinition;
import instances.FactoryInstance;
import instances.ScopedInstance;
import qualifiers.TypeQualifier;
import runtime.KClass;
import runtime.Lambda;
import runtime.Reflection;
import functions.Function1;
import core.Unit;

/**
 * Adds MainActivity's beans to the module passed in. AppModules calls this once through INSTANCE.
 */
public final class MainScreenModule extends Lambda implements Function1 {

    public static final MainScreenModule INSTANCE = new MainScreenModule();


    public MainScreenModule() {
        // Arity 1 matches the single Module argument of invoke.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        {
            // The argument must be a Module. Anything else throws ClassCastException.
            Module module = (Module) obj;

            // One qualifier covers all seven beans, so each class can appear only once under
            // MainActivity.
            TypeQualifier qualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(MainActivity.class));
            // bean kinds: 1 single, 2 factory, 3 scoped
            int kind = 2;
            RadioGroupListener viewModelFactory = RadioGroupListener.INSTANCE;
            {
                // Kind 2 means each resolve of VideoViewModel calls the factory again. No instance
                // is kept.
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(VideoViewModel.class), viewModelFactory, kind);
                module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), new FactoryInstance(beanDefinition), false);
            }


            ScreenshotViewModelMainFactory screenshotViewModelFactory = ScreenshotViewModelMainFactory.INSTANCE;
            {
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ScreenshotViewModel.class), screenshotViewModelFactory, kind);
                module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), new FactoryInstance(beanDefinition), false);
            }


            DialogHelperFactory dialogHelperFactory = DialogHelperFactory.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(DialogHelper.class);
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, dialogHelperFactory, kind);
                FactoryInstance factory = new FactoryInstance(beanDefinition);
                // The index key is built from the class plus the MainActivity qualifier. That is
                // the pair a lookup must match.
                module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), factory, false);
            }

            VideoViewModelFactory videoViewModelFactory = VideoViewModelFactory.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(SettingsStore.class);
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, videoViewModelFactory, kind);
                FactoryInstance factory = new FactoryInstance(beanDefinition);
                module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), factory, false);
            }


            ActivityUtils dialogRequiredOverlayFactory = ActivityUtils.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(DialogRequiredOverlay.class);
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, dialogRequiredOverlayFactory, kind);
                FactoryInstance factory = new FactoryInstance(beanDefinition);
                module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), factory, false);
            }

            ShutdownListener textOkListener = ShutdownListener.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(DeleteFilesDialog.class);
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, textOkListener, kind);
                FactoryInstance factory = new FactoryInstance(beanDefinition);
                module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), factory, false);
            }


            ImageLoaderFactory mainImageLoaderFactory = ImageLoaderFactory.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(ImageLoader.class);
                // ImageLoader is the only scoped bean here (kind 3). One loader is reused for the
                // life of a MainActivity scope.
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, mainImageLoaderFactory, 3);
                ScopedInstance factory = new ScopedInstance(beanDefinition);
                module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), factory, false);
            }
            // The MainActivity scope is added only after all seven beans are declared.
            module.scopes.add(qualifier);
            return Unit.INSTANCE;
        }
    }
}
