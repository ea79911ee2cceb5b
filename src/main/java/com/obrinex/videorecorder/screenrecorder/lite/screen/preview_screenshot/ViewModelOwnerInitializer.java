/*
 * Supplies the ViewModelOwner that ViewModelInitializer needs. The captured component serves as
 * the ViewModelStoreOwner and, when it also implements SavedStateRegistryOwner, as the saved-state
 * owner too.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.savedstate.SavedStateRegistryOwner;

import org.koin.androidx.viewmodel.ViewModelOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks component;

    public ViewModelOwnerInitializer(final ComponentCallbacks componentCallbacks) {
        super(0);
        this.component = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks c = this.component;
        // Throws ClassCastException when the component isn't a ViewModelStoreOwner; an Android
        // activity or fragment normally is.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) c;
        SavedStateRegistryOwner savedStateRegistryOwner = null;
        // A component without saved-state support still works; the owner is then built with a null
        // registry owner.
        if (c instanceof SavedStateRegistryOwner) {
            savedStateRegistryOwner = (SavedStateRegistryOwner) c;
        }
        // Throws with the name storeOwner if the component is null; the next check throws if its
        // store is null.
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "storeOwner");
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        Object owner = new ViewModelOwner(viewModelStoreOwner, savedStateRegistryOwner);
        return owner;
    }
}
