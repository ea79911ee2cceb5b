package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import a4.k_2
import android.content.ComponentCallbacks
import app.video.loader.ScreenshotViewModel

// Resolves the view model through Koin, using the owner supplied by the given provider.
class MainActivityScopedResolver(val callbacks: ComponentCallbacks, val ownerProducer: MainActivityViewModelProvider) :
    () -> ScreenshotViewModel {
    /**
     * Takes MainActivityViewModelProvider, not the Alt variant, and passes it without invoking it.
     */
    override fun invoke(): ScreenshotViewModel {
        return k_2.G(callbacks, ScreenshotViewModel::class, ownerProducer)
    }
}
