package app.billing

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

/**
 * Told whether the billing flow was launched. A launched flow leaves a purchase check pending,
 * which BillActivity runs when it resumes.
 */
class InAppPurchaseCallback(private val activity: BillActivity) : (Boolean) -> Unit {
    override fun invoke(launched: Boolean) {
        if (launched) activity.pendingPurchaseCheck = true
    }
}
