package app.billing

import billing2.BillingManager
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

/**
 * Buy button of the paywall: launches the billing flow for the plan the option buttons selected
 * ("lifetime" plans are in-app products, the others subscriptions).
 */
class PurchaseSelectedPlanAction(private val activity: BillActivity) : () -> Unit {
    override fun invoke() {
        val manager = BillingManager.getInstance()
        val iapConfig = manager.iapConfigs.getOrNull(activity.selectedOption - 1) ?: return
        val productId = iapConfig.productID ?: return
        val type = if (iapConfig.type == "lifetime") "inapp" else "subs"
        manager.launchPurchase(activity, productId, type, InAppPurchaseCallback(activity))
    }
}
