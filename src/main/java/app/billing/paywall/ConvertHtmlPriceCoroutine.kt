/*
 * Looks up a subscription's store details through a shared BillingManager and, on the main thread,
 * passes the price, introductory price and parsed free-trial count to the callback, or shows the
 * activity's loading overlay when no details or no price come back.
 */
package app.billing.paywall

import app.billing.paywall.BillUtilsKt.parseDayCount
import billing2.BillingManager

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun convertHtmlPriceSubScripting(
    skuId: String?,
    activity: BillActivity,
    onConvertSuccess: (priceValue: String, priceTrial: String, trialCount: String) -> Unit,
) {
    // Creates the shared manager on first use so the non-null assertion below holds.
    if (BillingManager.instance == null) {
        BillingManager.instance = BillingManager()
    }
    val skuDetails = BillingManager.instance!!.getSkuDetails(skuId)
    skuDetails?.let {
        var priceTrial = it.introductoryPrice
        priceTrial = if (priceTrial.isEmpty()) "" else priceTrial
        var priceValue = it.price
        priceValue = if (priceValue.isEmpty()) "" else priceValue

        val trialCount = parseDayCount(it.freeTrialPeriod)

        // The callback and the overlay both touch UI, so both run on the main dispatcher.
        withContext(Dispatchers.Main) {
            if (priceValue.isEmpty()) {
                BillActivity.showLoadingOverlay(activity)
            } else {
                onConvertSuccess(priceValue, priceTrial, trialCount)
            }
        }
    } ?: withContext(Dispatchers.Main) {
        BillActivity.showLoadingOverlay(activity)
    }
}
