package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import a4.k_2
import android.content.ComponentCallbacks
import billing2.DialogHelper

class MainActivityBillingResolver(val callbacks: ComponentCallbacks) : () -> DialogHelper {
    override fun invoke(): DialogHelper {
        // Looked up again on each invoke; this class keeps no result.
        return k_2.D(callbacks).a(null, DialogHelper::class, null)
    }
}
