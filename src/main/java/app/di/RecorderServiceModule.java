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
import util.FunctionExtKt;
import modules.Module;
import definitions.BeanDefinition;
import instances.ScopedInstance;
import qualifiers.TypeQualifier;
import runtime.KClass;
import runtime.Lambda;
import runtime.Reflection;
import functions.Function1;
import core.Unit;

/**
 * Adds twelve beans to the module passed in, all kind 3 under the RecorderService qualifier. Each
 * is created once per service scope and reused.
 */
public final class RecorderServiceModule extends Lambda implements Function1 {

    public static final RecorderServiceModule INSTANCE = new RecorderServiceModule();


    public RecorderServiceModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        {
            Module module = (Module) obj;
            // Every declaration below reuses this qualifier, so each class may appear only once in
            // the service scope.
            TypeQualifier qualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(RecorderService.class));
            KClass clazz = Reflection.getOrCreateKotlinClass(PermissionManager.class);
            RecorderStateFactory recorderStateFactory = RecorderStateFactory.INSTANCE;
            // bean kind 3: scoped
            BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, recorderStateFactory, 3);
            ScopedInstance factory = new ScopedInstance(beanDefinition);
            module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), factory, false);

            // The three floating views resolve Context, WindowManager and RecorderService from
            // this scope when first requested.
            KClass clazz2 = Reflection.getOrCreateKotlinClass(FloatingMnuView.class);
            FloatingMenuViewFactory floatingMnuViewFactory = FloatingMenuViewFactory.INSTANCE;
            BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, clazz2, floatingMnuViewFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition2.clazz, null, qualifier), new ScopedInstance(beanDefinition2), false);


            KClass clazz3 = Reflection.getOrCreateKotlinClass(FloatingRemoveView.class);
            FloatingRemoveViewFactory floatingRemoveViewFactory = FloatingRemoveViewFactory.INSTANCE;
            BeanDefinition beanDefinition3 = new BeanDefinition(qualifier, clazz3, floatingRemoveViewFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition3.clazz, null, qualifier), new ScopedInstance(beanDefinition3), false);

            KClass clazz4 = Reflection.getOrCreateKotlinClass(FloatingMenuShow.class);
            FloatingMenuShowFactory floatingMenuShowFactory = FloatingMenuShowFactory.INSTANCE;
            BeanDefinition beanDefinition4 = new BeanDefinition(qualifier, clazz4, floatingMenuShowFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition4.clazz, null, qualifier), new ScopedInstance(beanDefinition4), false);


            // DialogDeleteImageFloating uses the same scoped rule, so it lives as long as the
            // service scope.
            KClass clazz5 = Reflection.getOrCreateKotlinClass(DialogDeleteImageFloating.class);
            DeleteImageFloatingFactory deleteImageFloatingDialogFactory = DeleteImageFloatingFactory.INSTANCE;
            BeanDefinition beanDefinition5 = new BeanDefinition(qualifier, clazz5, deleteImageFloatingDialogFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition5.clazz, null, qualifier), new ScopedInstance(beanDefinition5), false);

            KClass clazz6 = Reflection.getOrCreateKotlinClass(RecorderConfig.class);
            RecorderConfigFactory recorderConfigFactory = RecorderConfigFactory.INSTANCE;
            BeanDefinition beanDefinition6 = new BeanDefinition(qualifier, clazz6, recorderConfigFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition6.clazz, null, qualifier), new ScopedInstance(beanDefinition6), false);

            KClass clazz7 = Reflection.getOrCreateKotlinClass(NotificationHelper.class);
            NotificationHelperFactory notificationHelperFactory = NotificationHelperFactory.INSTANCE;
            BeanDefinition beanDefinition7 = new BeanDefinition(qualifier, clazz7, notificationHelperFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition7.clazz, null, qualifier), new ScopedInstance(beanDefinition7), false);

            KClass clazz8 = Reflection.getOrCreateKotlinClass(StoragePaths.class);
            StoragePathsFactory storagePathsServiceFactory = StoragePathsFactory.INSTANCE;
            BeanDefinition beanDefinition8 = new BeanDefinition(qualifier, clazz8, storagePathsServiceFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition8.clazz, null, qualifier), new ScopedInstance(beanDefinition8), false);

            // MediaFilesKt is the key class here, and MediaFilesFactory supplies the instance.
            KClass clazz9 = Reflection.getOrCreateKotlinClass(MediaFilesKt.class);
            MediaFilesFactory mediaFilesFactory = MediaFilesFactory.INSTANCE;
            BeanDefinition beanDefinition9 = new BeanDefinition(qualifier, clazz9, mediaFilesFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition9.clazz, null, qualifier), new ScopedInstance(beanDefinition9), false);

            // TakeScreenReceiver takes the RecorderService from the scope. Resolving it therefore
            // needs RecorderService resolvable there.
            KClass clazz10 = Reflection.getOrCreateKotlinClass(TakeScreenReceiver.class);
            TakeScreenReceiverFactory takeScreenReceiverFactory = TakeScreenReceiverFactory.INSTANCE;
            BeanDefinition beanDefinition10 = new BeanDefinition(qualifier, clazz10, takeScreenReceiverFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition10.clazz, null, qualifier), new ScopedInstance(beanDefinition10), false);

            // ScreenRecordController also receives the scope's RecorderService in its constructor.
            KClass clazz11 = Reflection.getOrCreateKotlinClass(ScreenRecordController.class);
            RecorderServiceDependencyFactory recorderViewControllerFactory = RecorderServiceDependencyFactory.INSTANCE;
            BeanDefinition beanDefinition11 = new BeanDefinition(qualifier, clazz11, recorderViewControllerFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition11.clazz, null, qualifier), new ScopedInstance(beanDefinition11), false);


            KClass clazz12 = Reflection.getOrCreateKotlinClass(ScreenUtils.class);
            SimpleScopedFactory screenUtilsFactory = SimpleScopedFactory.INSTANCE;
            BeanDefinition beanDefinition12 = new BeanDefinition(qualifier, clazz12, screenUtilsFactory, 3);
            module.declare(FunctionExtKt.indexKey(beanDefinition12.clazz, null, qualifier), new ScopedInstance(beanDefinition12), false);

            // The RecorderService scope is added after all twelve beans are declared.
            module.scopes.add(qualifier);
            return Unit.INSTANCE;
        }
    }
}
