package app.di;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import billing2.ImageLoader;
import billing2.ViewAnimUtils;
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
 * Adds SettingActivity's beans to the module passed in: two scoped and one factory.
 */
public final class SettingModule extends Lambda implements Function1 {

    public static final SettingModule INSTANCE = new SettingModule();


    public SettingModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        {
            Module module = (Module) obj;
            TypeQualifier qualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(SettingActivity.class));
            KClass clazz = Reflection.getOrCreateKotlinClass(ImageLoader.class);
            SettingImageLoaderFactory settingActivityFactory = SettingImageLoaderFactory.INSTANCE;
            // bean kinds: 1 single, 2 factory, 3 scoped
            BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, settingActivityFactory, 3);
            ScopedInstance factory = new ScopedInstance(beanDefinition);
            module.declare(FunctionExtKt.indexKey(beanDefinition.clazz, null, qualifier), factory, false);

            KClass clazz2 = Reflection.getOrCreateKotlinClass(DialogRequiredOverlay.class);
            OverlayRequiredFactory overlayRequiredFactory = OverlayRequiredFactory.INSTANCE;
            // Kind 2 creates a new DialogRequiredOverlay on each resolve, unlike the two scoped
            // beans around it.
            BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, clazz2, overlayRequiredFactory, 2);
            module.declare(FunctionExtKt.indexKey(beanDefinition2.clazz, null, qualifier), new FactoryInstance(beanDefinition2), false);

            KClass clazz3 = Reflection.getOrCreateKotlinClass(ViewAnimUtils.class);
            ViewAnimUtilsSettingFactory viewAnimUtilsSettingFactory = ViewAnimUtilsSettingFactory.INSTANCE;
            BeanDefinition beanDefinition3 = new BeanDefinition(qualifier, clazz3, viewAnimUtilsSettingFactory, 3);
            // ViewAnimUtils is scoped here under SettingActivity, separate from the StartActivity
            // binding.
            module.declare(FunctionExtKt.indexKey(beanDefinition3.clazz, null, qualifier), new ScopedInstance(beanDefinition3), false);
            // The SettingActivity scope is registered after the three declarations.
            module.scopes.add(qualifier);
            return Unit.INSTANCE;
        }
    }
}
