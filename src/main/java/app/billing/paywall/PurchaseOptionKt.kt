/*
 * Builds the paywall's three price options. For option slot 1–3, startPurchase takes a cached
 * result from BillingManager's instance, or else runs a price converter on the IO dispatcher. It
 * then passes the price to showSubscriptionPrice or showLifetimePrice, which fill the dark
 * three-option binding's titles, descriptions, prices and call-to-action. The slot number selects
 * both the cached callback and which views and activity fields are written. Trial state travels
 * through activity flags (isLoadingPrices, isPurchaseFlowStarted, isRestoreRequested) that
 * startPurchase sets before the display call reads them, so that order must hold.
 */
package app.billing.paywall

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseDarkOption3Binding
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseLightOption3Binding
import billing2.BillingManager
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig
import androidx.core.content.ContextCompat as ResourceHelper
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Returns the receiver, or "" when it is null.
 */
fun String?.orEmptyString() = this ?: ""

fun highlightSubstring(
    string: String,
    substring: String,
    color: Int? = null
): SpannableString {
    val spannable = SpannableString(string)
    // Only the first occurrence of substring is styled, and indexOf gives -1 when it is absent, so
    // the check below then returns an unstyled copy. Example: "Then $4.99/month, cancel" with
    // substring "$4.99/month" gives start 5 and end 16, so characters 5 to 15 are styled.
    val startIndex = string.indexOf(substring)
    val endIndex = startIndex + substring.length

    if (startIndex >= 0 && endIndex < string.length) {
        // Add foreground color if provided
        color?.let {
            val colorSpan = ForegroundColorSpan(it)
            spannable.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Add bold style
        val boldSpan = StyleSpan(Typeface.BOLD)
        // Bold is applied whether or not a color was given. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside the span.
        spannable.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spannable
}

/**
 * Maps a config period key to the short unit label used inside the "per period" texts. Unknown or
 * null keys give "", which then sits empty in the formatted strings.
 */
fun BillActivity.getShortPeriodLabel(type: String?): String {
    return when (type) {
        "month" -> getString(R.string.month)
        "year" ->  getString(R.string.year)
        "week" ->  getString(R.string.week)
        else -> ""
    }
}

/**
 * Takes the same keys as getShortPeriodLabel but returns the label used as the option title.
 * Unknown or null keys give "".
 */
fun BillActivity.getPeriodLabel(type: String?): String {
    return when (type) {
        "month" -> getString(R.string.monthly)
        "year" -> getString(R.string.yearly)
        "week" -> getString(R.string.weekly)
        else -> ""
    }
}

/**
 * Loads and shows the price of one option slot. For a planType other than 1, 2 or 3 there is no
 * cached entry, so a converter runs, but neither display function writes any view for that value.
 */
fun BillActivity.startPurchase(iapConfig: IapConfig, planType: Int) {
    val iap = when (planType) {
        1 -> BillingManager.instance().onRestoreCallback
        2 -> BillingManager.instance().onPurchaseCallback
        3 -> BillingManager.instance().onQueryCallback
        else -> null
    }

    // A cached entry's config takes precedence over the argument, so the displayed period and type
    // come from the cache when it is present.
    val priceGot = iap?.iapConfig ?: iapConfig

    // Without a product id, nothing is loaded or shown.
    val productId = priceGot.productID ?: return

    // Types other than "sub" and "lifetime" fall through and change nothing.
    when (priceGot.type) {
        "sub" -> {
            if (iap == null) {
                // No cached price for this option yet: load it in the background
                lifecycleScope.launch(
                    Dispatchers.IO
                ) {
                    // The trailing () invokes the converter right after it is built, inside the IO
                    // coroutine. The callback gets the formatted price and the trial length, which
                    // is empty when there is no trial.
                    ThreeOptionPriceConverter(
                        activity = this@startPurchase,
                        skuId = productId,
                        callback = { valueSub, dayTrial ->
                            if (dayTrial.isNotEmpty()) {
                                // Marks a subscription check as running. showLifetimePrice and
                                // slot 3 of showSubscriptionPrice read this flag before revealing
                                // the option layout.
                                purchaseInProgress = true
                                val callback = PriceUpdateCallback(
                                    this@startPurchase,
                                    planType,
                                    valueSub,
                                    iapConfig,
                                    dayTrial
                                )
                                // For trial offers the price is not shown here: display is left to
                                // PriceUpdateCallback, which receives the iapConfig argument
                                // rather than priceGot.
                                BillingManager.instance().checkSubscriptionStatus(productId, callback)
                            } else {
                                // With no trial the price is shown with showTxt false. Slots 1 and
                                // 2 then stay behind the loading layout, and slot 3 appears only
                                // if no check is running.
                                showSubscriptionPrice(planType, priceGot, valueSub, "", false)
                            }
                        })()
                }
            } else {
                // A cached entry is displayed at once, with no background load.
                if (iap.dayTrial.isNotEmpty()) {
                    // Remember that this option offers a free trial
                    when (planType){
                        1 -> isLoadingPrices = true
                        2 -> isPurchaseFlowStarted = true
                        3 -> isRestoreRequested = true
                    }
                    // showTxt true reveals the option layout for every slot.
                    showSubscriptionPrice(planType, priceGot, iap.valuePrice,iap.dayTrial, true)
                } else {
                    showSubscriptionPrice(planType, priceGot, iap.valuePrice,"", false)
                }
            }
        }

        "lifetime" -> {
            if (iap == null) {
                lifecycleScope.launch(
                    Dispatchers.IO
                ) {
                    // Lifetime prices carry no trial, so the callback goes straight to
                    // showLifetimePrice.
                    LifeTimePriceConverter(
                        activity = this@startPurchase,
                        skuId = productId,
                        callback = { valueSub ->
                            showLifetimePrice(valueSub, planType)
                        })()
                }
            } else {
                showLifetimePrice(iap.valuePrice,planType)
            }
        }
    }
}

/**
 * Fills one slot with a one-time purchase price on the dark three-option binding. It first hides
 * the failure group and loading views and shakes the call-to-action card.
 */
fun BillActivity.showLifetimePrice(valueSub: String, planType: Int){
    when (val binding = layoutBinding) {
        is LayoutPurchaseLightOption3Binding -> throw NullPointerException()
        is LayoutPurchaseDarkOption3Binding -> {
            binding.groupViewFail.visibility = View.GONE
            // Alpha 0 hides the spinner while keeping its layout space, and the loading overlay is
            // also disabled.
            binding.progressLoading.alpha = 0f
            binding.viewLoading.apply {
                alpha = 0f
                isEnabled = false
            }
            shakeView(binding.cardCTA)

            binding.txtCTA.isAllCaps = true
            when (planType) {
                1 -> {
                    // Slot 1 also clears txtPrice and makes it visible, so no renewal text is left
                    // over.
                    binding.txtTimeOption1.text = getString(R.string.life_time)
                    binding.txtDescOption1.text = getString(R.string.one_time_purchase)
                    binding.txtPriceOption1.text = valueSub
                    binding.txtPrice.apply {
                        text = ""
                        visibility = View.VISIBLE
                    }
                }

                2 -> {
                    binding.txtPriceOption2.text = valueSub
                    binding.txtTimeOption2.text = getString(R.string.life_time)
                    binding.txtDescOption2.text = getString(R.string.one_time_purchase)
                }

                3 -> {
                    binding.txtPriceOption3.text = valueSub
                    binding.txtTimeOption3.text = getString(R.string.life_time)
                    binding.txtDescOption3.text = getString(R.string.one_time_purchase)
                    // Slot 3 reveals the option layout unless a subscription check is running.
                    // Slots 1 and 2 leave layoutOption's visibility as it is.
                    if (purchaseInProgress.not()) {
                        binding.layoutOption.visibility = View.VISIBLE
                        binding.layoutOptionLoading.visibility = View.INVISIBLE
                        binding.txtPrice.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}


/**
 * Fills one slot with a subscription price. endPrice is the price text, dayTrial the trial length,
 * and showTxt whether to reveal the option layout. Each slot builds a policy text into the
 * activity field priceSpan, discountSpan or footerSpan, and only slot 1 assigns its span to
 * txtPrice here.
 */
fun BillActivity.showSubscriptionPrice(planType: Int, iapConfig: IapConfig,endPrice: String,dayTrial: String, showTxt: Boolean){
    when (val binding = layoutBinding) {
        is LayoutPurchaseLightOption3Binding -> throw NullPointerException()
        is LayoutPurchaseDarkOption3Binding -> {
            binding.groupViewFail.visibility = View.GONE
            binding.progressLoading.alpha = 0f
            binding.viewLoading.apply {
                alpha = 0f
                isEnabled = false
            }
            shakeView(binding.cardCTA)

            binding.txtCTA.isAllCaps = true
            when (planType) {
                1 -> {
                    // Example: endPrice "US$4.99" with time "month" puts "$4.99" and the short
                    // month label into txt_value_sub_time. The same priceWrap is then found inside
                    // the longer policy text and bolded in white.
                    val priceWrap = getString(R.string.txt_value_sub_time,
                        endPrice.replace("US$","$"), getShortPeriodLabel(iapConfig.time))
                    // isLoadingPrices is slot 1's trial flag, set in startPurchase.
                    if (isLoadingPrices) {
                        // An empty trial length falls back to "3" days in the title.
                        val day = dayTrial.ifEmpty { "3" }
                        binding.txtTimeOption1.text =  getString(R.string.time_sub_s_days_free,
                            getPeriodLabel(iapConfig.time),
                            day)

                        val fullText =
                            getString(R.string.txt_value_sub_trail_policy_option, priceWrap)
                        priceSpan = highlightSubstring(
                            string = fullText,
                            substring = priceWrap,
                            color = ResourceHelper.getColor(this, R.color.white)
                        )
                        // Only slot 1 changes the call-to-action text: the free-trial label here,
                        // continue otherwise.
                        binding.txtCTA.text = getString(R.string.start_free_trial)
                    } else {
                        binding.txtTimeOption1.text = getPeriodLabel(iapConfig.time)
                        binding.txtCTA.text = getString(R.string._continue)

                        val fullText = getString(R.string.txt_value_sub_trail_policy_no_trail, priceWrap)
                        priceSpan = highlightSubstring(
                            string = fullText,
                            substring = priceWrap,
                            color = ResourceHelper.getColor(this, R.color.white)
                        )
                    }
                    val renewTxt = getString(R.string.renew_per_time, getShortPeriodLabel(iapConfig.time))
                    binding.txtDescOption1.text = renewTxt
                    binding.txtPriceOption1.text = endPrice
                    binding.txtPrice.text = priceSpan
                    // Reveals the options and hides the loading placeholder only when the caller
                    // asks for it.
                    if (showTxt){
                        binding.layoutOption.visibility = View.VISIBLE
                        binding.layoutOptionLoading.visibility = View.INVISIBLE
                        binding.txtPrice.visibility = View.VISIBLE
                    }
                }

                // Slot 2 follows slot 1 but uses isPurchaseFlowStarted as its trial flag and
                // discountSpan as its output, and it changes neither the call-to-action text nor
                // txtPrice.
                2 -> {
                    val renewTxt = getString(R.string.renew_per_time, getShortPeriodLabel(iapConfig.time))
                    binding.txtDescOption2.text = renewTxt
                    binding.txtPriceOption2.text = endPrice
                    val priceWrap = getString(R.string.txt_value_sub_time,
                        endPrice.replace("US$", "$"), getShortPeriodLabel(iapConfig.time))
                    if (isPurchaseFlowStarted) {
                        val day = dayTrial.ifEmpty { "3" }
                        binding.txtTimeOption2.text =  getString(R.string.time_sub_s_days_free,
                            getPeriodLabel(iapConfig.time),
                            day)
                        val fullText =
                            getString(R.string.txt_value_sub_trail_policy_option, priceWrap)
                        discountSpan = highlightSubstring(
                            string = fullText,
                            substring = priceWrap,
                            color = ResourceHelper.getColor(this, R.color.white)
                        )
                    } else {
                        binding.txtTimeOption2.text = getPeriodLabel(iapConfig.time)
                        val fullText = getString(R.string.txt_value_sub_trail_policy_no_trail, priceWrap)
                        discountSpan = highlightSubstring(
                            string = fullText,
                            substring = priceWrap,
                            color = ResourceHelper.getColor(this, R.color.white)
                        )
                    }
                    if (showTxt){
                        binding.layoutOption.visibility = View.VISIBLE
                        binding.layoutOptionLoading.visibility = View.INVISIBLE
                        binding.txtPrice.visibility = View.VISIBLE
                    }
                }

                3 -> {
                    val renewTxt = getString(R.string.renew_per_time, getShortPeriodLabel(iapConfig.time))
                    binding.txtDescOption3.text = renewTxt
                    binding.txtPriceOption3.text = endPrice
                    val priceWrap = getString(R.string.txt_value_sub_time,
                        endPrice.replace("US$", "$"), getShortPeriodLabel(iapConfig.time))
                    // Slot 3 uses isRestoreRequested as its trial flag and writes footerSpan.
                    if  (isRestoreRequested) {
                        val day = dayTrial.ifEmpty { "3" }
                        binding.txtTimeOption3.text =  getString(R.string.time_sub_s_days_free,
                            getPeriodLabel(iapConfig.time),
                            day)
                        val fullText =
                            getString(R.string.txt_value_sub_trail_policy_option, priceWrap)
                        footerSpan = highlightSubstring(
                            string = fullText,
                            substring = priceWrap,
                            color = ResourceHelper.getColor(this, R.color.white)
                        )
                    } else {
                        binding.txtTimeOption3.text = getPeriodLabel(iapConfig.time)
                        val fullText = getString(R.string.txt_value_sub_trail_policy_no_trail, priceWrap)
                        footerSpan = highlightSubstring(
                            string = fullText,
                            substring = priceWrap,
                            color = ResourceHelper.getColor(this, R.color.white)
                        )
                    }
                    // Unlike slots 1 and 2, slot 3 also reveals the options when no check is
                    // running, even with showTxt false.
                    if (!purchaseInProgress || showTxt){
                        binding.layoutOption.visibility = View.VISIBLE
                        binding.layoutOptionLoading.visibility = View.INVISIBLE
                        binding.txtPrice.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
