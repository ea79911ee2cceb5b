/*
 * Fills a Koin module with the objects that live in a RecorderService scope. All twelve
 * definitions are Kind.Scoped, so each lambda runs once per scope, and later lookups in that scope
 * return the same object. The floating views, TakeScreenReceiver and ScreenRecordController all
 * fetch RecorderService itself from the scope. This module does not define RecorderService, so it
 * must already be resolvable there before those entries are requested. invoke fills the Module it
 * is given and then declares the RecorderService scope qualifier.
 */
package app.di;

import com.obrinex.videorecorder.screenrecorder.lite.broadcast.TakeScreenReceiver;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.DialogDeleteImageFloating;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuShow;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMnuView;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingRemoveView;
import billing2.PermissionManager;
import billing2.RecorderConfig;
import billing2.ScreenUtils;
import billing2.StoragePaths;
import billing2.MediaFilesKt;
import app.service.overlay.NotificationHelper;
import app.service.overlay.ScreenRecordController;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.qualifier.TypeQualifier;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RecorderServiceModule extends Lambda implements Function1 {

    /**
     * Stateless singleton; AppModules hands it an empty Module once.
     */
    public static final RecorderServiceModule INSTANCE = new RecorderServiceModule();


    public RecorderServiceModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        {
            Module module = (Module) obj;
            // Every key in this module pairs its type with the RecorderService qualifier.
            TypeQualifier qualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(RecorderService.class));
            KClass clazz = Reflection.getOrCreateKotlinClass(PermissionManager.class);
            // RecorderStateFactory builds a PermissionManager with no dependencies, one per
            // service scope.
            RecorderStateFactory recorderStateFactory = RecorderStateFactory.INSTANCE;
            // bean kind 3: scoped
            BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, null, recorderStateFactory, Kind.Scoped, CollectionsKt.emptyList());
            ScopedInstanceFactory factory = new ScopedInstanceFactory(beanDefinition);
            // Override is off, so a second PermissionManager mapping with this qualifier in the
            // same module would be rejected instead of replacing this one.
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), factory, false);

            KClass clazz2 = Reflection.getOrCreateKotlinClass(FloatingMnuView.class);
            FloatingMenuViewFactory floatingMnuViewFactory = FloatingMenuViewFactory.INSTANCE;
            BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, clazz2, null, floatingMnuViewFactory, Kind.Scoped, CollectionsKt.emptyList());
            // The floating menu, remove view and menu-show entries each need Context,
            // WindowManager and RecorderService from this scope. Because they are scoped, one
            // service scope sees a single instance of each view.
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition2), false);


            KClass clazz3 = Reflection.getOrCreateKotlinClass(FloatingRemoveView.class);
            FloatingRemoveViewFactory floatingRemoveViewFactory = FloatingRemoveViewFactory.INSTANCE;
            BeanDefinition beanDefinition3 = new BeanDefinition(qualifier, clazz3, null, floatingRemoveViewFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition3), false);

            // FloatingMenuShow also resolves a MenuListener from the scope, and no entry in this
            // module defines that type.
            KClass clazz4 = Reflection.getOrCreateKotlinClass(FloatingMenuShow.class);
            FloatingMenuShowFactory floatingMenuShowFactory = FloatingMenuShowFactory.INSTANCE;
            BeanDefinition beanDefinition4 = new BeanDefinition(qualifier, clazz4, null, floatingMenuShowFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition4.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition4), false);


            // DeleteImageFloatingFactory supplies DialogDeleteImageFloating, one dialog object per
            // service scope.
            KClass clazz5 = Reflection.getOrCreateKotlinClass(DialogDeleteImageFloating.class);
            DeleteImageFloatingFactory deleteImageFloatingDialogFactory = DeleteImageFloatingFactory.INSTANCE;
            BeanDefinition beanDefinition5 = new BeanDefinition(qualifier, clazz5, null, deleteImageFloatingDialogFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition5), false);

            // RecorderConfig and NotificationHelper each come from their own lambda and are cached
            // per scope like the rest.
            KClass clazz6 = Reflection.getOrCreateKotlinClass(RecorderConfig.class);
            RecorderConfigFactory recorderConfigFactory = RecorderConfigFactory.INSTANCE;
            BeanDefinition beanDefinition6 = new BeanDefinition(qualifier, clazz6, null, recorderConfigFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition6.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition6), false);

            KClass clazz7 = Reflection.getOrCreateKotlinClass(NotificationHelper.class);
            NotificationHelperFactory notificationHelperFactory = NotificationHelperFactory.INSTANCE;
            BeanDefinition beanDefinition7 = new BeanDefinition(qualifier, clazz7, null, notificationHelperFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition7.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition7), false);

            KClass clazz8 = Reflection.getOrCreateKotlinClass(StoragePaths.class);
            // Written with its package because the import of Koin's ScopedInstanceFactory takes
            // the simple name in this file. This app.di lambda builds StoragePaths.
            app.di.ScopedInstanceFactory storagePathsServiceFactory = app.di.ScopedInstanceFactory.INSTANCE;
            BeanDefinition beanDefinition8 = new BeanDefinition(qualifier, clazz8, null, storagePathsServiceFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition8.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition8), false);

            // MediaFilesFactory supplies the entry keyed by MediaFilesKt, built once per service
            // scope.
            KClass clazz9 = Reflection.getOrCreateKotlinClass(MediaFilesKt.class);
            MediaFilesFactory mediaFilesFactory = MediaFilesFactory.INSTANCE;
            BeanDefinition beanDefinition9 = new BeanDefinition(qualifier, clazz9, null, mediaFilesFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition9.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition9), false);

            // TakeScreenReceiver is built around the scope's RecorderService, so each scope pairs
            // one receiver with its service.
            KClass clazz10 = Reflection.getOrCreateKotlinClass(TakeScreenReceiver.class);
            TakeScreenReceiverFactory takeScreenReceiverFactory = TakeScreenReceiverFactory.INSTANCE;
            BeanDefinition beanDefinition10 = new BeanDefinition(qualifier, clazz10, null, takeScreenReceiverFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition10.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition10), false);

            // ScreenRecordController likewise wraps the scope's RecorderService and is built once
            // per scope.
            KClass clazz11 = Reflection.getOrCreateKotlinClass(ScreenRecordController.class);
            RecorderServiceDependencyFactory recorderViewControllerFactory = RecorderServiceDependencyFactory.INSTANCE;
            BeanDefinition beanDefinition11 = new BeanDefinition(qualifier, clazz11, null, recorderViewControllerFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition11.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition11), false);


            // ScreenUtils has no dependencies; SimpleScopedFactory constructs it on the first
            // request in the scope.
            KClass clazz12 = Reflection.getOrCreateKotlinClass(ScreenUtils.class);
            SimpleScopedFactory screenUtilsFactory = SimpleScopedFactory.INSTANCE;
            BeanDefinition beanDefinition12 = new BeanDefinition(qualifier, clazz12, null, screenUtilsFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition12.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition12), false);

            // Declares the RecorderService scope after all twelve mappings are saved, so a scope
            // opened for that qualifier can resolve them.
            module.getScopes().add(qualifier);
            return Unit.INSTANCE;
        }
    }
}
