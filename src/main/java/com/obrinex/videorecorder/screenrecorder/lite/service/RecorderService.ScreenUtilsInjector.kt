package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import support.CrashReporter
import billing2.ScreenUtils

class ScreenUtilsInjector(val callbacks: ComponentCallbacks) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Looked up by class alone, with no parameters passed.
        return CrashReporter.scopeOf(callbacks).a(null, ScreenUtils::class, null)
    }
}
