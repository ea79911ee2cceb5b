/*
 * Logs a delete-confirmation event, clears pendingFlag on the activity, then runs deleteItems on
 * the screenshot fragment; when a floating request is pending and that fragment has started
 * loading, it instead shows loading and sets the fragment's isPermissionPending flag.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import analytics.holder.AnalyticsLogger
import utils.AnalyticsBundles
import util.deleteItems
import util.showLoading

class MainActivityDeleteConfirmHandler(val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        val logger = AnalyticsLogger.getInstance()
        val bundle = AnalyticsBundles.createBundle(logger)
        val analytics = logger.analytics
        // logEvent is skipped when the logger has no analytics instance.
        analytics?.logEvent("ScreenShootScr_DeleteDlg_OK", bundle)
        activity.pendingFlag = false
        if (activity.pendingFloatingRequest) {
            if (!activity.getScreenshotFragment().isLoadingStarted) {
                deleteItems(activity.getScreenshotFragment(), null, false)
            } else {
                activity.showLoading()
                activity.getScreenshotFragment().isPermissionPending = true
            }
        } else {
            deleteItems(activity.getScreenshotFragment(), null, false)
        }
    }
}
