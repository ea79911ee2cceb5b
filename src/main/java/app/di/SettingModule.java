/*
 * Fills a Koin module with three definitions for the SettingActivity scope: ImageLoader and
 * ViewAnimUtils as scoped entries, and DialogRequiredOverlay as a factory. invoke writes into the
 * Module that AppModules passes and finishes by declaring the scope qualifier.
 */
package app.di;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import billing2.ImageLoader;
import billing2.ViewAnimUtils;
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

public final class SettingModule extends Lambda implements Function1 {

    public static final SettingModule INSTANCE = new SettingModule();


    public SettingModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        {
            Module module = (Module) obj;
            // Every key here is its type plus SettingActivity, so these entries never clash with
            // the same types registered for MainActivity, StartActivity or other screens.
            TypeQualifier qualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(SettingActivity.class));
            KClass clazz = Reflection.getOrCreateKotlinClass(ImageLoader.class);
            ActivityScopeFactory settingActivityFactory = ActivityScopeFactory.INSTANCE;
            // bean kinds: 1 single, 2 factory, 3 scoped
            BeanDefinition beanDefinition = new BeanDefinition(qualifier, clazz, null, settingActivityFactory, Kind.Scoped, CollectionsKt.emptyList());
            // Scoped: one ImageLoader per SettingActivity scope, built by ActivityScopeFactory
            // from the scope's Activity.
            ScopedInstanceFactory factory = new ScopedInstanceFactory(beanDefinition);
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, qualifier), factory, false);

            KClass clazz2 = Reflection.getOrCreateKotlinClass(DialogRequiredOverlay.class);
            OverlayRequiredFactory overlayRequiredFactory = OverlayRequiredFactory.INSTANCE;
            // Factory: OverlayRequiredFactory runs on every DialogRequiredOverlay request, so each
            // caller gets a separate dialog.
            BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, clazz2, null, overlayRequiredFactory, Kind.Factory, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, qualifier), new FactoryInstanceFactory(beanDefinition2), false);

            KClass clazz3 = Reflection.getOrCreateKotlinClass(ViewAnimUtils.class);
            ViewAnimUtilsSettingFactory viewAnimUtilsSettingFactory = ViewAnimUtilsSettingFactory.INSTANCE;
            // ViewAnimUtils comes from ViewAnimUtilsSettingFactory here, while the StartActivity
            // scope uses ViewAnimUtilsStartFactory for the same type.
            BeanDefinition beanDefinition3 = new BeanDefinition(qualifier, clazz3, null, viewAnimUtilsSettingFactory, Kind.Scoped, CollectionsKt.emptyList());
            module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, qualifier), new ScopedInstanceFactory(beanDefinition3), false);
            // Declares the SettingActivity scope when the module loads; the three entries above
            // are keyed to it.
            module.getScopes().add(qualifier);
            return Unit.INSTANCE;
        }
    }
}
