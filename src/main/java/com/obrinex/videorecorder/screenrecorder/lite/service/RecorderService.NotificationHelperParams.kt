package com.obrinex.videorecorder.screenrecorder.lite.service

import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Lambda

// Parameters handed to the DI scope when resolving the NotificationHelper.
class NotificationHelperParams(val service: RecorderService) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Only the service is supplied here; no window manager is passed.
        return parametersOf(service)
    }
}
