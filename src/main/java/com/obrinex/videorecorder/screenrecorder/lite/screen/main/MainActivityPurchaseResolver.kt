/*
 * Provider returning ImageLoader from the Koin scope of the held callbacks each time it runs; the
 * lookup uses no qualifier or parameters.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import billing2.ImageLoader

@OptIn(KoinInternalApi::class)
class MainActivityPurchaseResolver(val callbacks: ComponentCallbacks) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        return callbacks.getKoinScope().get(ImageLoader::class, null, null)
    }
}
