/*
 * Resets the floating controls and the notification once recording stops. The notification's pause
 * and start buttons are updated in every case. The floating menu and recording-state calls run
 * only when resetViews is true, so with false just those two notification calls run.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service

import kotlinx.coroutines.CoroutineScope

// Second coroutine body launched by RecorderService.stopRecorder: resets the floating views and notification.
fun stopRecorderViewsBlock(service: RecorderService, resetViews: Boolean): suspend CoroutineScope.() -> Unit = {
    if (resetViews) {
        service.updateMenuState()
        service.floatingMenu.setTime("00:00")
        service.floatingMenu.hideCountTime()
        service.floatingMenu.hideTimeLayout()
        service.floatingMenu.scheduleHide(service.isAppInForeground())
        service.floatingMenuShow.showPauseIcon()
    }
    service.notificationHelper.showPauseButton()
    service.notificationHelper.showStartButtons()
    if (resetViews) {
        service.updateRecordingState(true)
        service.updateMenuVisibility()
        service.showSwFloatingMenuIfEnabled()
        service.floatingMenu.setEnabled(true)
    }
}
