package app.di;

import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import billing2.ImageLoader;
import app.dialog.DeleteFilesDialog;
import app.video.loader.ScreenshotViewModel;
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
 * Adds PreviewScreenshotActivity's beans to the module passed in: a scoped ImageLoader, a
 * DeleteFilesDialog and a ScreenshotViewModel.
 */
public final class PreviewScreenshotModule extends Lambda implements Function1 {

    public static final PreviewScreenshotModule INSTANCE = new PreviewScreenshotModule();


    public PreviewScreenshotModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        {
            Module module = (Module) obj;
            TypeQualifier qualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(PreviewScreenshotActivity.class));
            KClass clazz = Reflection.getOrCreateKotlinClass(ImageLoader.class);
            ActivityScopeFactory previewScreenshotActivityFactory = ActivityScopeFactory.INSTANCE;
            // bean kinds: 1 single, 2 factory, 3 scoped
            BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, previewScreenshotActivityFactory, 3);
            ScopedInstance factory = new ScopedInstance(beanDefinition);
            module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), factory, false);



            ContextFactory postPreviewScreenshotFactory = ContextFactory.INSTANCE;
            // Kind 2 gives a fresh DeleteFilesDialog on each resolve.
            BeanDefinition beanDefinition1 = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(DeleteFilesDialog.class), postPreviewScreenshotFactory, 2);
            module.declare(FunctionExtKt.indexKey(beanDefinition1.clazz, null, qualifier), new FactoryInstance(beanDefinition1), false);

            int kind = 2;
            ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
            {
                BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ScreenshotViewModel.class), viewModelFactory, kind);
                module.declare(FunctionExtKt.indexKey(beanDefinition2.clazz, null, qualifier), new FactoryInstance(beanDefinition2), false);
            }
            // The scope is recorded once, after all three declarations.
            module.scopes.add(qualifier);
            return Unit.INSTANCE;
        }
    }
}
