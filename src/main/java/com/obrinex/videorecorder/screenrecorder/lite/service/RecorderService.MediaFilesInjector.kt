/*
 * Looks up MediaFilesKt in the component's Koin scope each time it is invoked, with no qualifier
 * and no parameters. It returns the result untyped.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import billing2.MediaFilesKt

class MediaFilesInjector(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(MediaFilesKt::class, null, null)
    }
}
