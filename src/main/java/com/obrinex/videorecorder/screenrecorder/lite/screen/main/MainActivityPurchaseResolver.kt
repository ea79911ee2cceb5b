package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import a4.k_2
import android.content.ComponentCallbacks
import billing2.ImageLoader

class MainActivityPurchaseResolver(val callbacks: ComponentCallbacks) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        // Looked up again on each invoke; this class keeps no result.
        return k_2.D(callbacks).a(null, ImageLoader::class, null)
    }
}
