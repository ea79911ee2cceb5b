package com.obrinex.videorecorder.screenrecorder.lite.service

import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Lambda

// Parameters handed to the DI scope when resolving the ScreenRecordController.
class ScreenRecordControllerParams(val service: RecorderService) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // The service alone is passed as the construction argument here.
        return parametersOf(service)
    }
}
