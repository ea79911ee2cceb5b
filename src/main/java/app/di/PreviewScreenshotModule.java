/*
 * Fills a Koin module with three definitions for the PreviewScreenshotActivity scope: a scoped
 * ImageLoader, plus DeleteFilesDialog and ScreenshotViewModel as factories. AppModules passes in
 * an empty Module, and invoke adds the three mappings and then the scope qualifier.
 */
package app.di;

import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import billing2.ImageLoader;
import app.dialog.DeleteFilesDialog;
import app.video.loader.ScreenshotViewModel;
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

public final class PreviewScreenshotModule extends Lambda implements Function1 {

    public static final PreviewScreenshotModule INSTANCE = new PreviewScreenshotModule();


    public PreviewScreenshotModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        {
            Module module = (Module) obj;
            // All three keys share this qualifier, which keeps them apart from the same types
            // registered for MainActivity.
            TypeQualifier qualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(PreviewScreenshotActivity.class));
            KClass clazz = Reflection.getOrCreateKotlinClass(ImageLoader.class);
            ActivityScopeFactory previewScreenshotActivityFactory = ActivityScopeFactory.INSTANCE;
            // bean kinds: 1 single, 2 factory, 3 scoped
            BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, null, previewScreenshotActivityFactory, Kind.Scoped, CollectionsKt.emptyList());
            // Scoped: ActivityScopeFactory runs once per PreviewScreenshotActivity scope, and that
            // ImageLoader is reused there.
            ScopedInstanceFactory factory = new ScopedInstanceFactory(beanDefinition);
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), factory, false);



            ContextFactory postPreviewScreenshotFactory = ContextFactory.INSTANCE;
            // Factory: ContextFactory builds a new DeleteFilesDialog on each request.
            BeanDefinition beanDefinition1 = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(DeleteFilesDialog.class), null, postPreviewScreenshotFactory, Kind.Factory, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition1.getPrimaryType(), null, qualifier), new FactoryInstanceFactory(beanDefinition1), false);

            Kind kind = Kind.Factory;
            ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
            {
                // Each ScreenshotViewModel request in this scope gets a new object from
                // ViewModelFactory; the scope keeps nothing.
                BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ScreenshotViewModel.class), null, viewModelFactory, kind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, qualifier), new FactoryInstanceFactory(beanDefinition2), false);
            }
            // Registering the qualifier in the module's scope set lets Koin create
            // PreviewScreenshotActivity scopes that hold these entries.
            module.getScopes().add(qualifier);
            return Unit.INSTANCE;
        }
    }
}
