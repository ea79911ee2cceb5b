/*
 * Resolves the LocalBroadcastManager from the Koin scope of the given component each time it is
 * invoked, with no qualifier and no parameters.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class BroadcastSenderInjector(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(LocalBroadcastManager::class, null, null)
    }
}
