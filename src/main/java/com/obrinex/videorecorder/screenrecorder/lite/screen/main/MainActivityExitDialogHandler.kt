package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import app.main.util.MainActivityKt
import app.main.util.VideoListKt

class MainActivityExitDialogHandler(val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        // Set true here; MainActivityDeleteConfirmHandler sets it false.
        activity.pendingFlag = true
        // While videos are still loading, deletion waits: a loader shows and isPendingReload is
        // set instead.
        if (activity.pendingFloatingRequest) {
            if (!activity.getHomeFragment().isLoadingVideos) {
                VideoListKt.deleteVideos(activity.getHomeFragment(), null, false)
            } else {
                MainActivityKt.showLoading(activity)
                activity.getHomeFragment().isPendingReload = true
            }
        } else {
            VideoListKt.deleteVideos(activity.getHomeFragment(), null, false)
        }
    }
}
