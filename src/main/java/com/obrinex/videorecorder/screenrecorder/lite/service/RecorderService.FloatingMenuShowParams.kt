package com.obrinex.videorecorder.screenrecorder.lite.service

import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Lambda

// Parameters handed to the DI scope when resolving the FloatingMenuShow.
class FloatingMenuShowParams(val service: RecorderService) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Four positional arguments: service, its window manager, then the service twice more.
        return parametersOf(service, service.getWindowManager(), service, service)
    }
}
