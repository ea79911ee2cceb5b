/*
 * Looks up one SKU through the shared BillingManager and, on the main thread, passes a display
 * price and a trial period to the callback. The trial period is the free-trial value passed
 * through parseDayCount. If no details come back or the regular price formats to empty text, the
 * loading overlay is shown instead.
 */
package app.billing.paywall

import app.billing.paywall.BillUtilsKt.parseDayCount
import billing2.BillingManager
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity
import format.PriceFormatter.formatPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ThreeOptionPriceConverter(
    private val skuId: String, private val activity: BillActivity,
    private val callback: (price: String, trialPeriod: String) -> Unit
) {
    suspend operator fun invoke() = coroutineScope {
        if (BillingManager.instance == null) {
            BillingManager.instance = BillingManager()
        }
        val skuDetails = BillingManager.instance!!.getSkuDetails(skuId)
        var introducePrice = ""
        var price = ""
        var period = ""
        skuDetails?.let {
            introducePrice = formatPrice(it.introductoryPrice)
            price = formatPrice(it.price)
            period = parseDayCount(it.freeTrialPeriod)
            withContext(Dispatchers.Main) {
                // Only the regular price is checked here, so an introductory price on its own
                // never reaches the callback.
                if (price.isEmpty()) {
                    activity.showLoadingOverlay()
                } else {
                    // The first argument, named price, carries the introductory price when it
                    // formats to non-empty text, and the regular price otherwise.
                    callback.invoke(
                        introducePrice.ifEmpty { price }, period
                    )
                }
            }
        } ?: run {
            withContext(Dispatchers.Main) { activity.showLoadingOverlay() }
        }
    }
}
