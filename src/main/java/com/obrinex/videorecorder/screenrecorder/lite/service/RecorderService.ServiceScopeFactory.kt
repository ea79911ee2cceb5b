package com.obrinex.videorecorder.screenrecorder.lite.service

import hd.l0_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

// Creates the coroutine scope used by the service.
class ServiceScopeFactory : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Each call builds a new scope on l0_2.b, so callers must keep theirs.
        return CoroutineScope(l0_2.b)
    }

    companion object {
        @JvmField
        val INSTANCE = ServiceScopeFactory()
    }
}
