package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import a4.k_2
import android.content.ComponentCallbacks
import app.video.loader.VideoViewModel

// Resolves the view model through Koin, using the owner supplied by the given provider.
class MainActivityFeatureResolver(
    val callbacks: ComponentCallbacks,
    val ownerProducer: MainActivityViewModelProviderAlt
) : () -> VideoViewModel {
    /**
     * ownerProducer is passed without being invoked, so this method never builds the owner itself.
     */
    override fun invoke(): VideoViewModel {
        return k_2.G(callbacks, VideoViewModel::class, ownerProducer)
    }
}
