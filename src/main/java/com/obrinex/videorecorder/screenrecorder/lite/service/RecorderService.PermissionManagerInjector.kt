/*
 * Fetches PermissionManager from the Koin scope of the given component on every invoke, with no
 * qualifier and no parameters. The caller casts the Any? result.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import billing2.PermissionManager

class PermissionManagerInjector(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(PermissionManager::class, null, null)
    }
}
