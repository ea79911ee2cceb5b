/*
 * Sets pendingFlag, then runs deleteVideos on the home fragment; if a floating request is pending
 * while that fragment is loading videos, it shows loading and sets isPendingReload instead.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import util.deleteVideos
import util.showLoading

class MainActivityExitDialogHandler(val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.pendingFlag = true
        if (activity.pendingFloatingRequest) {
            if (!activity.getHomeFragment().isLoadingVideos) {
                deleteVideos(activity.getHomeFragment(), null, false)
            } else {
                activity.showLoading()
                activity.getHomeFragment().isPendingReload = true
            }
        } else {
            deleteVideos(activity.getHomeFragment(), null, false)
        }
    }
}
