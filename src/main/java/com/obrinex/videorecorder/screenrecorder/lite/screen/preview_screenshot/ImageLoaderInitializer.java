/*
 * Lazy factory that, when invoked, resolves an ImageLoader from the Koin scope of the captured
 * component. PreviewScreenshotActivity uses it to back its imageLoader delegate.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot;

import android.content.ComponentCallbacks;

import org.koin.android.scope.AndroidScopeComponent;

import billing2.ImageLoader;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ImageLoaderInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks component;

    public ImageLoaderInitializer(final ComponentCallbacks component) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        // The cast requires the component to implement AndroidScopeComponent. The null qualifier
        // and null parameters ask for the unqualified ImageLoader definition.
        return ((AndroidScopeComponent) this.component).getScope().get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
    }
}
