package com.obrinex.videorecorder.screenrecorder.lite.service

import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

// Creates the coroutine scope used by the service.
class ServiceScopeFactory : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Each call builds a new scope on the main dispatcher, so callers must keep theirs.
        return CoroutineScope(Dispatchers.Main)
    }

    companion object {
        @JvmField
        val INSTANCE = ServiceScopeFactory()
    }
}
