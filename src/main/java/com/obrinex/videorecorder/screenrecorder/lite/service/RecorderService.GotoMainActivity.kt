package com.obrinex.videorecorder.screenrecorder.lite.service

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

// Coroutine body launched by RecorderService.gotoMainActivity.
fun gotoMainActivityBlock(service: RecorderService, intent: Intent): suspend CoroutineScope.() -> Unit = {
    service.startActivity(intent)
}
