package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import org.koin.android.ext.android.getKoinScope
import android.content.ComponentCallbacks
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay

class MainActivityOverlayResolver(val callbacks: ComponentCallbacks) : () -> DialogRequiredOverlay {
    override fun invoke(): DialogRequiredOverlay {
        // Looked up again on each invoke, so this class never holds the dialog.
        return callbacks.getKoinScope().get(DialogRequiredOverlay::class, null, null)
    }
}
