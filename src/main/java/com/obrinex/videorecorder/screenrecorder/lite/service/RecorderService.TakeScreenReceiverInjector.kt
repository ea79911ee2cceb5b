/*
 * Resolves TakeScreenReceiver from the component's Koin scope on invoke, with no qualifier. It
 * passes the service as its one argument through TakeScreenReceiverParams. The cast to
 * ParametersDefinition holds because that alias is a zero-argument function type.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.ComponentCallbacks
import com.obrinex.videorecorder.screenrecorder.lite.broadcast.TakeScreenReceiver
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

class TakeScreenReceiverInjector(
    val callbacks: ComponentCallbacks,
    parameters: TakeScreenReceiverParams
) : Lambda<Any?>(0), Function0<Any?> {

    val parameters: Function0<Any?> = parameters

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(TakeScreenReceiver::class, null, parameters as ParametersDefinition)
    }
}
