package com.obrinex.videorecorder.screenrecorder.lite.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import support.CrashReporter

// First coroutine body launched by RecorderService.stopRecorder: waits briefly before finishing the stop.
fun stopRecorderDelayedBlock(service: RecorderService): suspend CoroutineScope.() -> Unit = {
    delay(400L)
    CrashReporter.finishStop(service)
}
