package paywall

import androidx.lifecycle.lifecycleScope
import app.billing.paywall.convertHtmlPriceSubScripting
import app.billing.paywall.startPurchase
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Binds iapConfig into option slot 1 to 3 of the paywall, loading its price.
 */
fun bindIapOption(activity: BillActivity, iapConfig: IapConfig, slot: Int) {
    activity.startPurchase(iapConfig, slot)
}

/**
 * Loads the price, introductory price and trial day count of skuId in the background and hands
 * them to onLoaded on the main thread.
 */
fun loadPremiumPrice(
    skuId: String?,
    activity: BillActivity,
    onLoaded: (String, String, String) -> Unit
) {
    activity.lifecycleScope.launch(Dispatchers.IO) {
        convertHtmlPriceSubScripting(skuId, activity, onLoaded)
    }
}
