package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import messaging.BroadcastSender
import support.CrashReporter

class BroadcastSenderInjector(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Resolved through the scope of callbacks, with no construction arguments passed.
        return CrashReporter.scopeOf(callbacks).a(null, BroadcastSender::class, null)
    }
}
