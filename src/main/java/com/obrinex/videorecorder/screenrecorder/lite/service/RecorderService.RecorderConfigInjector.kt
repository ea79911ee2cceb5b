/*
 * Resolves RecorderConfig from the component's Koin scope on invoke, with no qualifier. It passes
 * the single argument from RecorderConfigParams, which is the service. The params lambda is stored
 * as a Function0 and cast back at lookup.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import billing2.RecorderConfig

class RecorderConfigInjector(
    val callbacks: ComponentCallbacks,
    parameters: RecorderConfigParams
) : Lambda<Any?>(0), Function0<Any?> {

    val parameters: Function0<Any?> = parameters

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return callbacks.getKoinScope().get(RecorderConfig::class, null, parameters as ParametersDefinition)
    }
}
