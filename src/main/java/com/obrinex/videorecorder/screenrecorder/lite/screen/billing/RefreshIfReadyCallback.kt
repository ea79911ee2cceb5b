/*
 * When invoked, refreshes the activity's paywall, but only while isActivityAlive reports true.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.billing

class RefreshIfReadyCallback(
    private val activity: BillActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.isActivityAlive()) {
            activity.refreshPaywall()
        }
    }
}
