/*
 * Provider that looks up DialogRequiredOverlay in the Koin scope of the held callbacks on each
 * call, passing no qualifier or parameters.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay

/**
 * Needed to call getKoinScope, an internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class MainActivityOverlayResolver(val callbacks: ComponentCallbacks) : () -> DialogRequiredOverlay {
    override fun invoke(): DialogRequiredOverlay {
        return callbacks.getKoinScope().get(DialogRequiredOverlay::class, null, null)
    }
}
