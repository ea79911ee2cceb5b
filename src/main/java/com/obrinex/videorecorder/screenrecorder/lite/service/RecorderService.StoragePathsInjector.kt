/*
 * Returns StoragePaths from the Koin scope of the given component each time it is invoked, with
 * neither a qualifier nor parameters.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import billing2.StoragePaths

class StoragePathsInjector(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(StoragePaths::class, null, null)
    }
}
