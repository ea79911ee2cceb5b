/*
 * Listener whose prepared and stopped callbacks both do nothing.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service

import recording.BaseRecorder

class NoOpRecorderListener : BaseRecorder.Listener {
    override fun onPrepared() {
    }

    override fun onStopped() {
    }
}
