package app.billing

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

/**
 * Reload button of the paywall: loads the plans and prices again.
 */
class ReloadAction(private val activity: BillActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshPaywall()
    }
}
