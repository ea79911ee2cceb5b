/*
 * Resolves a DialogDeleteImageFloating from the component's Koin scope on each invoke, with no
 * qualifier. DeleteImageDialogParams supplies the arguments in order: the service, its window
 * manager, then the service again.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.ComponentCallbacks
import com.obrinex.videorecorder.screenrecorder.lite.view.DialogDeleteImageFloating
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

class DeleteImageDialogInjector(
    val callbacks: ComponentCallbacks,
    parameters: DeleteImageDialogParams
) : Lambda<Any?>(0), Function0<Any?> {

    val parameters: Function0<Any?> = parameters

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // The cast works because ParametersDefinition is an alias for a zero-argument function
        // type.
        return callbacks.getKoinScope().get(DialogDeleteImageFloating::class, null, parameters as ParametersDefinition)
    }
}
