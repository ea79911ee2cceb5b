/*
 * Looks up the details for one SKU through the shared BillingManager, formats the price and, on
 * the main thread, passes it to the callback. If no details come back or the formatted price is
 * empty, the activity's loading overlay is shown instead.
 */
package app.billing.paywall

import billing2.BillingManager
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity
import format.PriceFormatter.formatPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class LifeTimePriceConverter(
    private val skuId: String,
    private val activity: BillActivity,
    private val callback: (String) -> Unit
) {
    suspend operator fun invoke() = coroutineScope {
        // The manager is created on first use so that the non-null assertion on the next lookup
        // holds.
        if (BillingManager.instance == null) {
            BillingManager.instance = BillingManager()
        }
        val skuDetails = BillingManager.instance!!.getSkuDetails(skuId)
        skuDetails?.let {
            val price = formatPrice(it.price)
            withContext(Dispatchers.Main) {
                if (price.isEmpty()) {
                    activity.showLoadingOverlay()
                } else {
                    callback.invoke(price)
                }
            }
        } ?: run {
            withContext(Dispatchers.Main) {
                activity.showLoadingOverlay()
            }
        }
    }
}
