package com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot;

import android.content.ComponentCallbacks;

import events.CrashReporter;

import billing2.ImageLoader;

import yc.Function0;

import zc.Lambda;
import zc.Reflection;

/**
 * Resolves the ImageLoader for this component; the activity's lazy imageLoader calls it on first
 * read.
 */
public final class ImageLoaderInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks component;

    public ImageLoaderInitializer(final ComponentCallbacks component) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        return CrashReporter.getKoin(this.component).a(null, Reflection.getOrCreateKotlinClass(ImageLoader.class), null);
    }
}
