package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import a4.k_2
import android.content.ComponentCallbacks
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay

class MainActivityOverlayResolver(val callbacks: ComponentCallbacks) : () -> DialogRequiredOverlay {
    override fun invoke(): DialogRequiredOverlay {
        // Looked up again on each invoke, so this class never holds the dialog.
        return k_2.D(callbacks).a(null, DialogRequiredOverlay::class, null)
    }
}
