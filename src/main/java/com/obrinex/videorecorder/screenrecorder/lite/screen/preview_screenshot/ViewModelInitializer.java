/*
 * Lazy factory that builds the ScreenshotViewModel for PreviewScreenshotActivity. It gets a
 * ViewModelOwner from the owner provider, creates a Koin view-model factory tied to the
 * component's scope, and asks a ViewModelProvider on the owner's store for the instance.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot;

import android.content.ComponentCallbacks;

import org.koin.android.scope.AndroidScopeComponent;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;

import app.video.loader.ScreenshotViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks component;
    public final Function0 ownerProvider;

    public ViewModelInitializer(ComponentCallbacks component, ViewModelOwnerInitializer ownerProvider) {
        super(0);
        this.component = component;
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.component;
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ScreenshotViewModel.class);
        Function0 provider = this.ownerProvider;
        // ViewModelProvider.get returns a ScreenshotViewModel already held in the owner's store
        // when there is one, and uses the Koin factory only to create a missing instance.
        return new ViewModelProvider(((ViewModelOwner) provider.invoke()).getStoreOwner(), GetViewModelFactoryKt.getViewModelFactory(provider, viewModelClass, null, null, null, ((AndroidScopeComponent) callbacks).getScope())).get(JvmClassMappingKt.getJavaClass(viewModelClass));
    }
}
