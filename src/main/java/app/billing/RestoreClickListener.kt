package app.billing

import android.view.View
import billing2.BillingManager
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

/**
 * Restore button of the paywall: asks the billing client for the user's subscriptions and in-app
 * purchases; a purchased one completes the paywall as a purchase does.
 */
class RestoreClickListener(private val activity: BillActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        BillingManager.getInstance().checkSubscriptions { isPurchased, _ ->
            if (isPurchased) activity.runOnUiThread { activity.onPurchaseSuccess() }
        }
    }
}
