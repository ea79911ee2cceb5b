package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import k2.d_2
import wd.a_2

// Builds the view model owner from the store of the callbacks and, if present, its state registry.
class MainActivityViewModelProviderAlt(val callbacks: ComponentCallbacks) :
    () -> a_2 {
    override fun invoke(): a_2 {
        // This cast throws ClassCastException when callbacks is not a ViewModelStoreOwner.
        val storeOwner = callbacks as ViewModelStoreOwner
        // Yields null rather than throwing when callbacks is not a d_2.
        val stateRegistry = callbacks as? d_2
        return a_2(storeOwner.viewModelStore, stateRegistry)
    }
}
