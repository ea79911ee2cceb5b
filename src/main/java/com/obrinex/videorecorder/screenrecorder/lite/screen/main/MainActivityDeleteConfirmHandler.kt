package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import analytics.holder.AnalyticsLogger
import utils.AnalyticsBundles
import app.main.util.ImageListKt
import app.main.util.MainActivityKt

class MainActivityDeleteConfirmHandler(val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        val logger = AnalyticsLogger.getInstance()
        val bundle = AnalyticsBundles.createBundle(logger)
        val analytics = logger.analytics
        // Logged before any deletion, so the OK tap is recorded even when the delete is deferred.
        // Nothing is logged when analytics is null.
        analytics?.logEvent("ScreenShootScr_DeleteDlg_OK", bundle)
        activity.pendingFlag = false
        // While the screenshot fragment is loading, a loader shows and isPermissionPending is set
        // instead of deleting.
        if (activity.pendingFloatingRequest) {
            if (!activity.getScreenshotFragment().isLoadingStarted) {
                ImageListKt.deleteItems(activity.getScreenshotFragment(), null, false)
            } else {
                MainActivityKt.showLoading(activity)
                activity.getScreenshotFragment().isPermissionPending = true
            }
        } else {
            ImageListKt.deleteItems(activity.getScreenshotFragment(), null, false)
        }
    }
}
