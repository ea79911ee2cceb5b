/*
 * Provider that fetches DialogHelper from the Koin scope of the held callbacks each time it is
 * invoked.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import billing2.DialogHelper

/**
 * Opt-in is needed because getKoinScope is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class MainActivityBillingResolver(val callbacks: ComponentCallbacks) : () -> DialogHelper {
    override fun invoke(): DialogHelper {
        return callbacks.getKoinScope().get(DialogHelper::class, null, null)
    }
}
