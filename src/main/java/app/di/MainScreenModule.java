/*
 * Fills a Koin module with the definitions available inside a MainActivity scope. Six entries are
 * factories, built fresh on every request, while ImageLoader is scoped and built once per
 * MainActivity scope. invoke receives an empty Module from AppModules and fills it in place. It
 * then registers the MainActivity qualifier so the scope can be created once the module is loaded.
 */
package app.di;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay;
import app.video.loader.VideoViewModel;
import app.video.loader.ScreenshotViewModel;
import billing2.DialogHelper;
import billing2.ImageLoader;
import app.dialog.DeleteFilesDialog;
import toast.ToastHelper;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.qualifier.TypeQualifier;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MainScreenModule extends Lambda implements Function1 {

    /**
     * Stateless singleton lambda; AppModules calls invoke on it once while building its module
     * list.
     */
    public static final MainScreenModule INSTANCE = new MainScreenModule();


    public MainScreenModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        {
            Module module = (Module) obj;

            // Every entry below shares this qualifier, so each key is its type plus MainActivity
            // and can't clash with the same types registered for other activities.
            TypeQualifier qualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(MainActivity.class));
            // bean kinds: 1 single, 2 factory, 3 scoped
            Kind kind = Kind.Factory;
            // RadioGroupListener is the lambda wired to VideoViewModel here. Because kind is
            // Factory, each request for VideoViewModel in a MainActivity scope gets a new
            // instance.
            RadioGroupListener viewModelFactory = RadioGroupListener.INSTANCE;
            {
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(VideoViewModel.class), null, viewModelFactory, kind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), new FactoryInstanceFactory(beanDefinition), false);
            }


            // ViewModelFactory returns a new ScreenshotViewModel. PreviewScreenshotModule
            // registers the same lambda under its own qualifier, which gives that screen a
            // separate entry.
            ViewModelFactory screenshotViewModelFactory = ViewModelFactory.INSTANCE;
            {
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ScreenshotViewModel.class), null, screenshotViewModelFactory, kind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), new FactoryInstanceFactory(beanDefinition), false);
            }


            // DialogHelper is built by DialogHelperFactory on every request, with nothing cached
            // in the scope.
            DialogHelperFactory dialogHelperFactory = DialogHelperFactory.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(DialogHelper.class);
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, null, dialogHelperFactory, kind, CollectionsKt.emptyList());
                FactoryInstanceFactory factory = new FactoryInstanceFactory(beanDefinition);
                module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), factory, false);
            }

            // The lambda named VideoViewModelFactory is the one wired to the ToastHelper type
            // here; the key comes from the KClass, not from the lambda's name.
            VideoViewModelFactory videoViewModelFactory = VideoViewModelFactory.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(ToastHelper.class);
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, null, videoViewModelFactory, kind, CollectionsKt.emptyList());
                FactoryInstanceFactory factory = new FactoryInstanceFactory(beanDefinition);
                module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), factory, false);
            }


            // ActivityUtils supplies DialogRequiredOverlay for MainActivity. SettingModule gives
            // the same type a different lambda, OverlayRequiredFactory, under its own qualifier.
            ActivityUtils dialogRequiredOverlayFactory = ActivityUtils.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(DialogRequiredOverlay.class);
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, null, dialogRequiredOverlayFactory, kind, CollectionsKt.emptyList());
                FactoryInstanceFactory factory = new FactoryInstanceFactory(beanDefinition);
                module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), factory, false);
            }

            // ContextFactory builds a DeleteFilesDialog from the scope's Context, and builds a new
            // one on each request.
            ContextFactory textOkListener = ContextFactory.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(DeleteFilesDialog.class);
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, null, textOkListener, kind, CollectionsKt.emptyList());
                FactoryInstanceFactory factory = new FactoryInstanceFactory(beanDefinition);
                module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), factory, false);
            }


            ActivityScopeFactory mainImageLoaderFactory = ActivityScopeFactory.INSTANCE;
            {
                KClass clazz = Reflection.getOrCreateKotlinClass(ImageLoader.class);
                // Unlike the entries above, ImageLoader uses Kind.Scoped with
                // ScopedInstanceFactory. ActivityScopeFactory therefore runs once per MainActivity
                // scope, and repeated lookups return that same instance.
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, null, mainImageLoaderFactory, Kind.Scoped, CollectionsKt.emptyList());
                ScopedInstanceFactory factory = new ScopedInstanceFactory(beanDefinition);
                module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), factory, false);
            }
            // Adds the MainActivity qualifier to the module's scope set, so Koin can create a
            // scope for it once the module is loaded.
            module.getScopes().add(qualifier);
            // The Unit return only satisfies Function1; AppModules does not use it.
            return Unit.INSTANCE;
        }
    }
}
