package app.di;

import projection.ProjectionHolder;
import billing2.ImageLoader;
import billing2.StoragePaths;
import billing2.ViewAnimUtils;
import com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting.AudioSourceSelectActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.SSTransparentActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.ScreenShotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.show_touch.ShowTouchActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import sender.BroadcastSender;
import util.FunctionExtKt;
import modules.Module;
import definitions.BeanDefinition;
import instances.FactoryInstance;
import instances.ScopedInstance;
import instances.SingleInstance;
import qualifiers.Qualifier;
import qualifiers.TypeQualifier;
import registry.AnyQualifierHolder;
import runtime.KClass;
import runtime.Reflection;
import core.Unit;
import app.dialog.DeleteFilesDialog;

import java.util.List;

/**
 * Builds every DI module once, in the static initializer, and publishes them together as the
 * read-only modules list.
 */
public final class AppModules {

    /**
     * Holds eleven modules. The list order differs from build order: ServiceScreenshotModule is
     * built third but listed tenth.
     */
    public static final List<Module> modules;

    static {

        // bean kinds: 1 single, 2 factory, 3 scoped
        Module AppModule = new Module(false);

        // BroadcastSender is the only bean here under the catch-all qualifier and not tied to an
        // activity scope.
        Qualifier qualifier = AnyQualifierHolder.any;
        KClass clazz = Reflection.getOrCreateKotlinClass(BroadcastSender.class);
        BroadcastSenderFactory broadcastSenderFactory = BroadcastSenderFactory.INSTANCE;

        // Kind 1 is single, so every lookup shares one BroadcastSender. Keep the kind in step with
        // the SingleInstance wrapper below.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, broadcastSenderFactory, 1);
        SingleInstance factory = new SingleInstance(beanDefinition);
        AppModule.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), factory, false);
        // A single is added to factories only for a root module. None of the scoped or factory
        // beans in these files take this step.
        if (AppModule.isRoot) {
            AppModule.factories.add(factory);
        }

        // These Unit values are never read. Each one only closes a module block.
        Unit unit = Unit.INSTANCE;

        Module ServiceModule = new Module(false);
        // ServiceModule is filled by RecorderServiceModule, which adds its twelve
        // RecorderService-scoped beans.
        RecorderServiceModule.INSTANCE.invoke(ServiceModule);
        Unit unit1 = Unit.INSTANCE;

        Module ServiceScreenshotModule = new Module(false);

        // ViewAnimUtils is scoped to StartActivity. Each StartActivity scope gets its own
        // instance.
        TypeQualifier qualifier1 = new TypeQualifier(Reflection.getOrCreateKotlinClass(StartActivity.class));
        KClass clazz1 = Reflection.getOrCreateKotlinClass(ViewAnimUtils.class);
        ViewAnimUtilsStartFactory startActivityFactory = ViewAnimUtilsStartFactory.INSTANCE;
        BeanDefinition beanDefinition1 = new BeanDefinition(qualifier1, clazz1, startActivityFactory, 3);
        // Scoped and factory beans here go through the static declareFactory. The single above
        // used the instance declare method.
        Module.declareFactory(ServiceScreenshotModule, FunctionExtKt.indexKey(beanDefinition1.clazz, null, qualifier1), new ScopedInstance(beanDefinition1));
        // The qualifier must be added to scopes, or this module will not register the
        // StartActivity scope.
        ServiceScreenshotModule.scopes.add(qualifier1);
        Unit unit2 = Unit.INSTANCE;

        Module mainScreenModule = new Module(false);
        MainScreenModule.INSTANCE.invoke(mainScreenModule);
        Unit unit3 = Unit.INSTANCE;

        Module PreScreenshotModule = new Module(false);

        TypeQualifier qualifier2 = new TypeQualifier(Reflection.getOrCreateKotlinClass(ViewVideoVideoPortraitActivity.class));
        KClass clazz2 = Reflection.getOrCreateKotlinClass(DeleteFilesDialog.class);
        ContextServiceFactory postVideoPortraitFactory = ContextServiceFactory.INSTANCE;
        // Kind 2 builds a new DeleteFilesDialog on every resolve inside the
        // ViewVideoVideoPortraitActivity scope.
        BeanDefinition beanDefinition2 = new BeanDefinition(qualifier2, clazz2, postVideoPortraitFactory, 2);
        Module.declareFactory(PreScreenshotModule, FunctionExtKt.indexKey(beanDefinition2.clazz, null, qualifier2), new FactoryInstance(beanDefinition2));
        PreScreenshotModule.scopes.add(qualifier2);
        Unit unit4 = Unit.INSTANCE;


        Module previewScreenshotModule = new Module(false);
        PreviewScreenshotModule.INSTANCE.invoke(previewScreenshotModule);
        Unit unit5 = Unit.INSTANCE;
        Module settingModule = new Module(false);
        SettingModule.INSTANCE.invoke(settingModule);
        Unit unit6 = Unit.INSTANCE;


        Module ShowTouchModule = new Module(false);

        TypeQualifier qualifier4 = new TypeQualifier(Reflection.getOrCreateKotlinClass(ShowTouchActivity.class));
        // ImageLoader is also bound under other activities. The index key includes the qualifier,
        // so the ShowTouchActivity and AudioSourceSelectActivity bindings do not collide.
        KClass clazz4 = Reflection.getOrCreateKotlinClass(ImageLoader.class);
        ShowTouchLoaderFactory showTouchFactory = ShowTouchLoaderFactory.INSTANCE;
        BeanDefinition beanDefinition4 = new BeanDefinition(qualifier4, clazz4, showTouchFactory, 3);
        Module.declareFactory(ShowTouchModule, FunctionExtKt.indexKey(beanDefinition4.clazz, null, qualifier4), new ScopedInstance(beanDefinition4));
        ShowTouchModule.scopes.add(qualifier4);
        Unit unit7 = Unit.INSTANCE;


        Module AudioModule = new Module(false);
        TypeQualifier qualifier5 = new TypeQualifier(Reflection.getOrCreateKotlinClass(AudioSourceSelectActivity.class));
        KClass clazz5 = Reflection.getOrCreateKotlinClass(ImageLoader.class);
        AudioLoaderFactory audioSelectActivity = AudioLoaderFactory.INSTANCE;
        BeanDefinition beanDefinition5 = new BeanDefinition(qualifier5, clazz5, audioSelectActivity, 3);
        Module.declareFactory(AudioModule, FunctionExtKt.indexKey(beanDefinition5.clazz, null, qualifier5), new ScopedInstance(beanDefinition5));
        AudioModule.scopes.add(qualifier5);
        Unit unit8 = Unit.INSTANCE;

        Module ScreenShotModule = new Module(false);

        TypeQualifier qualifier7 = new TypeQualifier(Reflection.getOrCreateKotlinClass(ScreenShotActivity.class));
        // StoragePaths is scoped under both ScreenShotActivity and SSTransparentActivity. Each
        // scope keeps a separate instance.
        KClass clazz7 = Reflection.getOrCreateKotlinClass(StoragePaths.class);
        ScopedInstanceFactory screenShotActivityFactory = ScopedInstanceFactory.INSTANCE;
        BeanDefinition beanDefinition7 = new BeanDefinition(qualifier7, clazz7, screenShotActivityFactory, 3);
        Module.declareFactory(ScreenShotModule, FunctionExtKt.indexKey(beanDefinition7.clazz, null, qualifier7), new ScopedInstance(beanDefinition7));
        ScreenShotModule.scopes.add(qualifier7);
        Unit unit9 = Unit.INSTANCE;

        Module TransparentModule = new Module(false);

        TypeQualifier qualifier8 = new TypeQualifier(Reflection.getOrCreateKotlinClass(SSTransparentActivity.class));
        KClass clazz8 = Reflection.getOrCreateKotlinClass(StoragePaths.class);
        TransparentStoragePathsFactory transparentStoragePathsFactory = TransparentStoragePathsFactory.INSTANCE;
        BeanDefinition beanDefinition8 = new BeanDefinition(qualifier8, clazz8, transparentStoragePathsFactory, 3);
        Module.declareFactory(TransparentModule, FunctionExtKt.indexKey(beanDefinition8.clazz, null, qualifier8), new ScopedInstance(beanDefinition8));
        TransparentModule.scopes.add(qualifier8);
        Unit unit25 = Unit.INSTANCE;

        // This is the single list of modules built in this file. A new module has to be added here
        // as well as built above.
        modules = ProjectionHolder.listOf(
                AppModule,
                ServiceModule,
                mainScreenModule,
                PreScreenshotModule,
                previewScreenshotModule,
                settingModule,
                ShowTouchModule,
                AudioModule,
                ScreenShotModule,
                ServiceScreenshotModule,
                TransparentModule
        );
    }
}
