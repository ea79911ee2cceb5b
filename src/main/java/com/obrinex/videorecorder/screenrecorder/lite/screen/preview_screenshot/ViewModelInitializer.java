package com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot;

import android.content.ComponentCallbacks;

import events.CrashReporter;

import app.video.loader.ScreenshotViewModel;

import yc.Function0;

import zc.KClass;
import zc.Lambda;
import zc.Reflection;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks component;
    public final Function0 ownerProvider;

    public ViewModelInitializer(ComponentCallbacks component, ViewModelOwnerInitializer ownerProvider) {
        super(0);
        this.component = component;
        this.ownerProvider = ownerProvider;
    }

    /**
     * Resolves the ScreenshotViewModel; the owner provider is passed unevaluated, so the store is
     * read only when the lookup runs.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.component;
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ScreenshotViewModel.class);
        Function0 provider = this.ownerProvider;
        return CrashReporter.getViewModel(callbacks, viewModelClass, provider);
    }
}
