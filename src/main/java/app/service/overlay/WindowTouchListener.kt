/*
 * Touch handler for the screenshot overlay window. The card can only be dragged left: a near-still
 * release counts as a tap, and a long enough leftward swipe dismisses it. Drag state lives in the
 * service's reservedInt fields: 1 and 2 hold the window's start x and y, 3 the finger's start raw
 * x, and 4 the horizontal distance moved. Each press also starts a StopRecordingTimer, which
 * release and cancel stop.
 */
package app.service.overlay

import analytics.holder.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.binding.CardImageBinding
import app.binding.DateItemBinding
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderStopCallback
import com.obrinex.videorecorder.screenrecorder.lite.service.StopRecordingTimer

class WindowTouchListener(
    val service: RecorderService,
    val binding: CardImageBinding,
    val imagePath: String,
    val secondBinding: DateItemBinding,
    val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val view = binding.root
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The timer is stored on the service so that the later UP or CANCEL event can
                // cancel it.
                service.recordingControllerRef = StopRecordingTimer(RecorderStopCallback(service)).also { it.start() }
                val params = view.layoutParams as WindowManager.LayoutParams
                service.reservedInt1 = params.x
                service.reservedInt2 = params.y
                service.reservedInt3 = event.rawX.toInt()
                // Reset so that a tap with no MOVE events still reads as zero drag on release.
                service.reservedInt4 = 0
            }
            MotionEvent.ACTION_MOVE -> {
                service.reservedInt4 = (event.rawX - service.reservedInt3).toInt()
                // A rightward drag keeps the window at its start x, so it only moves left, and y
                // never changes.
                if (service.reservedInt4 <= 0) {
                    service.updateCameraPosition(binding, service.reservedInt1 + service.reservedInt4, service.reservedInt2)
                } else {
                    service.updateCameraPosition(binding, service.reservedInt1, service.reservedInt2)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                service.recordingControllerRef?.cancel()
                service.recordingControllerRef = null
                // Cancel snaps the window back to its start position.
                service.updateCameraPosition(binding, service.reservedInt1, service.reservedInt2)
            }
            MotionEvent.ACTION_UP -> {
                service.recordingControllerRef?.cancel()
                service.recordingControllerRef = null
                // A release with almost no horizontal drag counts as a tap
                if (service.initialized && service.reservedInt4 >= -5 && service.reservedInt4 <= 0) {
                    AnalyticsLogger.getInstance()?.logEvent("ImageWindow_Clicked", Bundle())
                    // Videos open no preview activity, but the overlay is still removed.
                    if (!imagePath.endsWith(service.resources.getString(R.string.extension_video))) {
                        val intent = Intent(service, PreviewScreenshotActivity::class.java).apply {
                            // NEW_TASK is needed because the activity is started from a service
                            // context.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("EXTRA_PATH_SCREENSHOT", imagePath)
                        }
                        service.startActivity(intent)
                    }
                    service.removeWindowViews(binding, secondBinding)
                } else {
                    service.initialized = true
                    if (service.reservedInt4 <= 0) {
                        // Mode 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape needs a 200 px
                        // leftward swipe to dismiss, other orientations only 50. A drag from rawX
                        // 800 to 700 gives -100, which dismisses in portrait but snaps back in
                        // landscape.
                        if (mode == 2) {
                            if (service.reservedInt4 <= -200) {
                                // Moves the window fully off screen to the left, then runs
                                // ServiceBindTask after 200 ms.
                                service.updateCameraPosition(binding, -(service.screenWidth + view.width), service.reservedInt2)
                                Handler().postDelayed(ServiceBindTask(secondBinding, binding, service), 200L)
                            } else {
                                // Short swipe: schedules the automatic hide and returns the window
                                // to its start position.
                                service.scheduleScreenshotHide(binding, secondBinding)
                                service.updateCameraPosition(binding, service.reservedInt1, service.reservedInt2)
                            }
                        } else {
                            if (service.reservedInt4 <= -50) {
                                service.updateCameraPosition(binding, -(service.screenWidth + view.width), service.reservedInt2)
                                Handler().postDelayed(ServiceRebindTask(secondBinding, binding, service), 200L)
                            } else {
                                service.scheduleScreenshotHide(binding, secondBinding)
                                service.updateCameraPosition(binding, service.reservedInt1, service.reservedInt2)
                            }
                        }
                    } else {
                        // A rightward release only snaps the window back, without scheduling a
                        // hide.
                        service.updateCameraPosition(binding, service.reservedInt1, service.reservedInt2)
                    }
                }
            }
        }
        // Consuming every event, including DOWN, keeps the MOVE and UP events coming to this
        // listener.
        return true
    }
}
