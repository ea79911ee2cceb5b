/*
 * Builds the app's Koin module list once, in a static initializer, when the class is first loaded.
 * Some modules are filled inline here: a root-scope singleton for LocalBroadcastManager, and
 * single entries each tied to one activity's scope. The service, main screen, preview screenshot
 * and setting modules are filled by handing an empty Module to their builder lambdas. Every scoped
 * or factory entry is keyed by an activity or service type qualifier, and that qualifier is also
 * added to the module's scope set. The eleven finished modules are exposed together in modules.
 */
package app.di;

import kotlin.collections.CollectionsKt;
import billing2.ImageLoader;
import billing2.StoragePaths;
import billing2.ViewAnimUtils;
import com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting.AudioSourceSelectActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.SSTransparentActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.ScreenShotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.show_touch.ShowTouchActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import app.dialog.DeleteFilesDialog;

import java.util.List;

public final class AppModules {

    /**
     * Assigned once by the static block below and holds eleven modules; ServiceScreenshotModule is
     * built third but placed tenth in the list.
     */
    public static final List<Module> modules;

    static {

        // bean kinds: 1 single, 2 factory, 3 scoped
        Module AppModule = new Module(false);

        // The root scope qualifier keys this singleton to the root scope instead of to any
        // activity or service scope.
        Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        KClass clazz = Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class);
        BroadcastSenderFactory broadcastSenderFactory = BroadcastSenderFactory.INSTANCE;

        // Kind.Singleton with SingleInstanceFactory: BroadcastSenderFactory runs on the first
        // request, and the same LocalBroadcastManager is returned on every request after that.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, null, broadcastSenderFactory, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
        // The mapping key combines the primary type, no name qualifier and the scope qualifier.
        // Passing false for override means a second entry with the same key in this module is
        // rejected instead of replacing this one.
        AppModule.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), factory, false);
        // The module was constructed with false, so this check is false and the singleton is not
        // queued for eager creation; it is built lazily on first use.
        if (AppModule.getCreatedAtStart()) {
            AppModule.getEagerInstances().add(factory);
        }

        Unit unit = Unit.INSTANCE;

        Module ServiceModule = new Module(false);
        // RecorderServiceModule fills the empty module in place; its Unit return value is not
        // needed.
        RecorderServiceModule.INSTANCE.invoke(ServiceModule);
        Unit unit1 = Unit.INSTANCE;

        Module ServiceScreenshotModule = new Module(false);

        // StartActivity is the scope qualifier, so the ViewAnimUtils entry below is tied to a
        // StartActivity scope, with one instance per scope.
        TypeQualifier qualifier1 = new TypeQualifier(Reflection.getOrCreateKotlinClass(StartActivity.class));
        KClass clazz1 = Reflection.getOrCreateKotlinClass(ViewAnimUtils.class);
        ViewAnimUtilsStartFactory startActivityFactory = ViewAnimUtilsStartFactory.INSTANCE;
        BeanDefinition beanDefinition1 = new BeanDefinition(qualifier1, clazz1, null, startActivityFactory, Kind.Scoped, CollectionsKt.emptyList());
        // Koin's ScopedInstanceFactory is written with its full name because, in this package, the
        // simple name resolves to the app.di lambda of the same name.
        ServiceScreenshotModule.saveMapping(BeanDefinitionKt.indexKey(beanDefinition1.getPrimaryType(), null, qualifier1), new org.koin.core.instance.ScopedInstanceFactory(beanDefinition1), false);
        // Adding the qualifier to the module's scope set declares the StartActivity scope when the
        // module loads; the scoped entry above is keyed to that scope.
        ServiceScreenshotModule.getScopes().add(qualifier1);
        Unit unit2 = Unit.INSTANCE;

        Module mainScreenModule = new Module(false);
        MainScreenModule.INSTANCE.invoke(mainScreenModule);
        Unit unit3 = Unit.INSTANCE;

        Module PreScreenshotModule = new Module(false);

        TypeQualifier qualifier2 = new TypeQualifier(Reflection.getOrCreateKotlinClass(ViewVideoVideoPortraitActivity.class));
        KClass clazz2 = Reflection.getOrCreateKotlinClass(DeleteFilesDialog.class);
        ContextServiceFactory postVideoPortraitFactory = ContextServiceFactory.INSTANCE;
        // Kind.Factory under the ViewVideoVideoPortraitActivity scope: each request builds a fresh
        // DeleteFilesDialog through ContextServiceFactory, and the scope caches nothing.
        BeanDefinition beanDefinition2 = new BeanDefinition(qualifier2, clazz2, null, postVideoPortraitFactory, Kind.Factory, CollectionsKt.emptyList());
        PreScreenshotModule.saveMapping(BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, qualifier2), new FactoryInstanceFactory(beanDefinition2), false);
        PreScreenshotModule.getScopes().add(qualifier2);
        Unit unit4 = Unit.INSTANCE;


        Module previewScreenshotModule = new Module(false);
        PreviewScreenshotModule.INSTANCE.invoke(previewScreenshotModule);
        Unit unit5 = Unit.INSTANCE;
        Module settingModule = new Module(false);
        SettingModule.INSTANCE.invoke(settingModule);
        Unit unit6 = Unit.INSTANCE;


        Module ShowTouchModule = new Module(false);

        // ShowTouchActivity and AudioSourceSelectActivity both register ImageLoader through the
        // same ActivityScopeFactory. Their keys differ only by scope qualifier, so the two entries
        // don't collide, and each activity scope gets its own ImageLoader.
        TypeQualifier qualifier4 = new TypeQualifier(Reflection.getOrCreateKotlinClass(ShowTouchActivity.class));
        KClass clazz4 = Reflection.getOrCreateKotlinClass(ImageLoader.class);
        ActivityScopeFactory showTouchFactory = ActivityScopeFactory.INSTANCE;
        BeanDefinition beanDefinition4 = new BeanDefinition(qualifier4, clazz4, null, showTouchFactory, Kind.Scoped, CollectionsKt.emptyList());
        ShowTouchModule.saveMapping(BeanDefinitionKt.indexKey(beanDefinition4.getPrimaryType(), null, qualifier4), new org.koin.core.instance.ScopedInstanceFactory(beanDefinition4), false);
        ShowTouchModule.getScopes().add(qualifier4);
        Unit unit7 = Unit.INSTANCE;


        Module AudioModule = new Module(false);
        TypeQualifier qualifier5 = new TypeQualifier(Reflection.getOrCreateKotlinClass(AudioSourceSelectActivity.class));
        KClass clazz5 = Reflection.getOrCreateKotlinClass(ImageLoader.class);
        ActivityScopeFactory audioSelectActivity = ActivityScopeFactory.INSTANCE;
        BeanDefinition beanDefinition5 = new BeanDefinition(qualifier5, clazz5, null, audioSelectActivity, Kind.Scoped, CollectionsKt.emptyList());
        AudioModule.saveMapping(BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, qualifier5), new org.koin.core.instance.ScopedInstanceFactory(beanDefinition5), false);
        AudioModule.getScopes().add(qualifier5);
        Unit unit8 = Unit.INSTANCE;

        Module ScreenShotModule = new Module(false);

        TypeQualifier qualifier7 = new TypeQualifier(Reflection.getOrCreateKotlinClass(ScreenShotActivity.class));
        KClass clazz7 = Reflection.getOrCreateKotlinClass(StoragePaths.class);
        // This ScopedInstanceFactory is the app.di lambda that builds StoragePaths, not Koin's
        // instance factory of the same simple name used two lines down.
        ScopedInstanceFactory screenShotActivityFactory = ScopedInstanceFactory.INSTANCE;
        BeanDefinition beanDefinition7 = new BeanDefinition(qualifier7, clazz7, null, screenShotActivityFactory, Kind.Scoped, CollectionsKt.emptyList());
        ScreenShotModule.saveMapping(BeanDefinitionKt.indexKey(beanDefinition7.getPrimaryType(), null, qualifier7), new org.koin.core.instance.ScopedInstanceFactory(beanDefinition7), false);
        ScreenShotModule.getScopes().add(qualifier7);
        Unit unit9 = Unit.INSTANCE;

        Module TransparentModule = new Module(false);

        TypeQualifier qualifier8 = new TypeQualifier(Reflection.getOrCreateKotlinClass(SSTransparentActivity.class));
        KClass clazz8 = Reflection.getOrCreateKotlinClass(StoragePaths.class);
        // This uses the same StoragePaths lambda as ScreenShotActivity, but under the
        // SSTransparentActivity qualifier, so the two activities hold separate StoragePaths
        // instances.
        ScopedInstanceFactory transparentStoragePathsFactory = ScopedInstanceFactory.INSTANCE;
        BeanDefinition beanDefinition8 = new BeanDefinition(qualifier8, clazz8, null, transparentStoragePathsFactory, Kind.Scoped, CollectionsKt.emptyList());
        TransparentModule.saveMapping(BeanDefinitionKt.indexKey(beanDefinition8.getPrimaryType(), null, qualifier8), new org.koin.core.instance.ScopedInstanceFactory(beanDefinition8), false);
        TransparentModule.getScopes().add(qualifier8);
        Unit unit25 = Unit.INSTANCE;

        // No two of these modules share a scope qualifier, so no mapping key repeats across them.
        // For example, the ImageLoader keys for ShowTouchActivity and AudioSourceSelectActivity
        // stay distinct.
        modules = CollectionsKt.listOf(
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
