/*
 * Shows a full-screen overlay telling the user that memory is low. Attaching it sets the service's
 * pendingPopupRestart flag, and the click clears that flag again after detaching. When
 * setIsStartRecord(true) was called before the click, the click restarts recording: it clears the
 * memory-low state, closes PreviewActivity if it is current, resets the menu to 00:00 and, with
 * overlay permission, starts capture after a 2900 ms countdown. Otherwise the click only logs an
 * event.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view

import analytics.holder.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.WindowManager
import app.base.BaseActivity
import app.recorder.overlay.FloatingView
import butterknife.OnClick
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.RecorderLiteApplication
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService
import core.ProjectionHolder
import crash.CrashReporter

class PopUpNotEnoughMemoryView(
    context: Context?,
    windowManager: WindowManager,
    recordService: RecorderService
) : FloatingView(context, windowManager, recordService) {
    private var reservedInt1 = 0
    private var isStartRecord = false
    private var reservedInt2 = 0
    private var isPortrait = false

    init {
        this.recorderService = recordService
    }

    override fun attachToWindow() {
        super.attachToWindow()
        recorderService.pendingPopupRestart = true

    }

    override fun initLayout() {
        super.initLayout()
        val params = layoutParams
        // MATCH_PARENT in both axes makes the popup cover the whole screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayout(): Int {
        return R.layout.popup_not_enough_memory
    }

    override fun onViewCreated() {
    }

    @OnClick
    fun onClick() {
        // Quick repeated taps return early, so the restart below cannot be queued twice.
        if (isClickTooFast) return
        detachFromWindow()
        recorderService.pendingPopupRestart = false
        if (isStartRecord) {
            AnalyticsLogger.getInstance().logEvent("OutMemoryDlg_DuringRecord_OK", Bundle())
            isStartRecord = false
            val startRecordResult: RecorderService = recorderService
            startRecordResult.isMemoryLow = false
            val activity: BaseActivity<*>? =
                ((startRecordResult.application as RecorderLiteApplication).currentActivity) as BaseActivity<*>?
            if (activity is PreviewActivity) {
                activity.finish()
            }

            // Recording is marked stopped here and set back to true only when the delayed capture
            // starts.
            ProjectionHolder.isRecording = false

            CrashReporter.report(startRecordResult)

            val hasPermission = startRecordResult.hasOverlayPermission()
            if (hasPermission) {
                startRecordResult.updateMenuState()
                startRecordResult.getFloatingMenu().setTime("00:00")
            }
            if (hasPermission) {
                startRecordResult.setCountdownVisible(true)
                // The 2900 ms delay matches the one FloatingMnuView uses for its countdown and
                // hide timers; Handler() posts to the looper of the thread that handles the click.
                Handler().postDelayed(
                    {
                        ProjectionHolder.isRecording = true
                        startRecordResult.captureAndStart(0)
                    },
                    2900
                )
                startRecordResult.showSwFloatingMenuIfEnabled()
                startRecordResult.getFloatingMenu().setEnabled(true)
            }


            // These run with or without overlay permission: the counter and time face are hidden
            // and the bubble's fade is scheduled.
            startRecordResult.getFloatingMenu().hideCountTime()
            startRecordResult.getFloatingMenu().hideTimeLayout()
            startRecordResult.getFloatingMenu()
                .scheduleHide(startRecordResult.isAppInForeground)
            startRecordResult.floatingMenuShow.initLayout()
        } else {
            AnalyticsLogger.getInstance().logEvent("OutMemoryDlg_RecordBT_OK", Bundle())
        }
    }

    fun setIsStartRecord(startRecord: Boolean) {
        isStartRecord = startRecord
    }

    fun setPortrait(portrait: Boolean) {
        isPortrait = portrait
    }
}
