/*
 * Shows a purchase screen. setupUi first reads the launch extras. observeData then inflates a dark
 * three-option layout into a ViewStub and hands the activity to PaywallViewStubListener.
 * refreshPaywall and bindIapOptions fill the prices from BillingManager, and the screen closes
 * with a result once a purchase is confirmed. Every view update branches on the concrete type of
 * layoutBinding, the shared state most methods read. Billing callbacks are posted back to the UI
 * thread before they touch views.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.billing

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import billing2.BillingManager
import billing2.PermissionManager
import billing2.PrefsUtils
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityBillingBinding
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPaywallBinding
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseDarkOption3Binding
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseLightOption3Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.billing.paywall.PaywallViewStubListener
import paywall.bindIapOption
import paywall.loadPremiumPrice

class BillActivity : BaseActivity<ActivityBillingBinding>() {

    /**
     * Holds the inflated option layout; UI methods act only when it is one of the binding types
     * they check, and do nothing when it is null.
     */
    var layoutBinding: ViewBinding? = null
    @JvmField var loadFailed = false
    private var isOnline = true
    private var paywallType = "PAYWALL_INAPP"

    private var fromStart: Boolean = false
    /**
     * When true, the next onResume clears it and rechecks the premium subscription once.
     */
    var pendingPurchaseCheck: Boolean = false
    @JvmField
    var purchaseInProgress: Boolean = false

    private val optionOneSlot = 1
    private val optionTwoSlot = 2
    private val optionThreeSlot = 3

    @JvmField var isLoadingPrices = false
    @JvmField var isPurchaseFlowStarted = false
    @JvmField var isRestoreRequested = false
    var selectedOption: Int = 1

    var priceSpan: SpannableString = SpannableString("")
    var discountSpan: SpannableString = SpannableString("")
    var footerSpan: SpannableString = SpannableString("")

    /**
     * Null or empty ids are ignored; only a positive result is posted to the UI thread, where
     * onPurchaseSuccess finishes the screen.
     */
    fun verifySubscription(productId: String?) {
        if (!productId.isNullOrEmpty()) {
            BillingManager.getInstance().checkSubscription(productId, false) { isPurchased, _ ->
                if (isPurchased) runOnUiThread { onPurchaseSuccess() }
            }
        }
    }

    /**
     * Same flow as verifySubscription but through the in-app purchase check; a negative result
     * leaves the screen open.
     */
    fun verifyInAppPurchase(productId: String?) {
        if (!productId.isNullOrEmpty()) {
            BillingManager.getInstance().checkInAppPurchase(true, { isPurchased: Boolean ->
                if (isPurchased) runOnUiThread { onPurchaseSuccess() }
            }, productId)
        }
    }

    /**
     * The purchased flag is stored before finish, so it is already set when the caller receives
     * RESULT_OK.
     */
    fun onPurchaseSuccess() {
        PrefsUtils.putBoolean("PREFS_PURCHASED", true)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Only the dark option-3 layout shows the spinner and disables its button here; any other
     * binding is left unchanged.
     */
    fun showPurchaseLoading() {
        runOnUiThread {
            (layoutBinding as? LayoutPurchaseDarkOption3Binding)?.apply {
                ivLoadingRotate.visibility = View.VISIBLE
                btStartSubscription.isEnabled = false
            }
        }
    }

    override fun initBeforeCreate() {
    }

    override fun createBinding(): ActivityBillingBinding {
        return ActivityBillingBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupUi() {
        // A missing extra falls back to a normal launch and the PAYWALL_INAPP type.
        fromStart = intent.getBooleanExtra("EXTRA_FROM_START", false)
        paywallType = intent.getStringExtra("PAYWALL") ?: "PAYWALL_INAPP"
    }

    override fun bindEvents() {
        binding.tvTerm.setTouchAnimation {
            openUrl("https://policy.example/terms-conditions/screen-recorder-video-recorder-terms-conditions")
        }
        binding.tvPrivacy.setTouchAnimation {
            openUrl("https://policy.example/privacy-policy/screen-recorder-lite")
        }
    }

    override fun setupServices() {
    }

    override fun observeData() {
        // The stored paywall variant is read, but the dark option 3 layout is always used
        val numberBilling = when (paywallType) {
            "PAYWALL_ONBOARD" -> PrefsUtils.getInt("PAYWALL_ONBOARD", 1)
            "PAYWALL_RENDER" -> PrefsUtils.getInt("PAYWALL_RENDER", 1)
            else -> PrefsUtils.getInt("PAYWALL_INAPP", 1)
        }

        // The scroll view starts fully transparent; no code in this class raises its alpha again.
        binding.scroll.alpha = 0f
        binding.container.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        // Inflate the main paywall layout
        binding.paywall.setLayoutResource(R.layout.layout_purchase_dark_option_3)
        binding.paywall.setOnInflateListener(PaywallViewStubListener(this))
        binding.paywall.inflate()
        setLightStatusBar(this, true)
    }

    override fun onNetworkChanged() {
        // refreshPaywall touches views, so it is posted to the UI thread.
        runOnUiThread { refreshPaywall() }
    }

    fun refreshPaywall() {
        // This local shadows the isOnline field; the field is only ever set to false here and
        // never back to true.
        val isOnline = PermissionManager.isNetworkConnected(this)

        if (isOnline) {
            val bindingLayout = layoutBinding
            when (bindingLayout) {
                is LayoutPaywallBinding -> {
                    // A cached title, price and subtitle are shown at once, while initBilling then
                    // rebinds fresh prices or shows the failure state.
                    val cached = BillingManager.getInstance().pendingResult
                    if (cached != null) {
                        val title = cached.first
                        val price = cached.second
                        val subtitle = cached.third
                        runOnUiThread {
                            (layoutBinding as LayoutPaywallBinding).apply {
                                tvVal.text = title
                                tvBtnOne.text = price
                                tvPrice.text = subtitle
                            }
                        }
                    } else {
                        showPriceLoadFailed()
                    }

                    BillingManager.getInstance().initBilling(false, application) {
                        runOnUiThread { if (it) bindIapOptions() else showPriceLoadFailed() }
                    }
                }

                is LayoutPurchaseLightOption3Binding,
                is LayoutPurchaseDarkOption3Binding -> {
                    // Option layouts show the failure state first; it stays unless billing starts
                    // and bindIapOptions rebinds the options.
                    showPriceLoadFailed()
                    BillingManager.getInstance().initBilling(false, application) {
                        runOnUiThread { if (it) bindIapOptions() else showPriceLoadFailed() }
                    }
                }
            }
        } else {
            // Offline: the spinner is hidden, the button is enabled again and loadFailed is set;
            // no price is requested.
            this.isOnline = false
            runOnUiThread {
                (layoutBinding as? LayoutPurchaseDarkOption3Binding)?.apply {
                    ivLoadingRotate.visibility = View.INVISIBLE
                    btStartSubscription.isEnabled = true
                }
            }
            loadFailed = true
        }
    }

    private fun bindIapOptions() {
        val layout = layoutBinding
        when (layout) {
            is LayoutPaywallBinding -> {
                loadPremiumPrice(BillingManager.getInstance().keyPremium, this) { title: String, price: String, subtitle: String ->
                    runOnUiThread {
                        (layoutBinding as LayoutPaywallBinding).apply {
                            tvVal.text = title
                            tvBtnOne.text = price
                            tvPrice.text = subtitle
                        }
                    }
                }
            }

            is LayoutPurchaseLightOption3Binding,
            is LayoutPurchaseDarkOption3Binding -> {
                val list = BillingManager.getInstance().iapConfigs
                // Configs bind in order to slots 1 to 3, and extra entries are ignored. For
                // example, a two-entry list fills slots 1 and 2 and leaves slot 3 as it was.
                if (list.size >= 1) {
                    bindIapOption(this, list[0], 1)
                    if (list.size >= 2) {
                        bindIapOption(this, list[1], 2)
                        if (list.size >= 3) {
                            bindIapOption(this, list[2], 3)
                        }
                    }
                }
            }
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Checking for a handler first avoids ActivityNotFoundException on devices with no
        // browser; the user gets a toast instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            showToast(getString(R.string.not_browser))
        }
    }

    override fun onBackPressed() {
        // Opened at start: finishAffinity closes the whole task with RESULT_CANCELED. Otherwise
        // only this screen closes, with RESULT_OK.
        if (fromStart) {
            setResult(RESULT_CANCELED)
            finishAffinity()
        } else {
            setResult(RESULT_OK)
            finish()
        }
        super.onBackPressed()
    }

    override fun onResume() {
        // The flag is cleared before the asynchronous check, so repeated resumes do not queue
        // duplicate checks.
        if (pendingPurchaseCheck) {
            pendingPurchaseCheck = false
            BillingManager.getInstance().checkSubscription(
                BillingManager.getInstance().keyPremium,
                true
            ) { isPurchased, _ ->
                runOnUiThread {
                    if (isPurchased) onPurchaseSuccess()
                }
            }
        }
        when (layoutBinding) {
            is LayoutPaywallBinding -> {
                val binding = layoutBinding as LayoutPaywallBinding
                // On resume the paywall layout's progress bar is hidden whatever the purchase
                // state.
                binding.prLoading.isVisible = false
            }
        }
        super.onResume()
    }

    /**
     * For the option layouts, the price views are hidden, the failure message is shown, and the
     * purchase button is made invisible and disabled, so no purchase can start without a loaded
     * price.
     */
    fun showPriceLoadFailed() {
        when (layoutBinding) {
            is LayoutPaywallBinding -> {
                (layoutBinding as LayoutPaywallBinding).apply {
                    prLoading.isVisible = false
                }
            }

            is LayoutPurchaseLightOption3Binding -> {
                (layoutBinding as LayoutPurchaseLightOption3Binding).apply {
                    ivLoadingRotate.clearAnimation()
                    tvBtnOne.visibility = View.INVISIBLE
                    tvPrice.visibility = View.INVISIBLE
                    tvVal.visibility = View.VISIBLE
                    tvVal.setText(R.string.price_loading_fail)
                    icon.alpha = 0f
                    btStartSubscription.alpha = 0f
                    btStartSubscription.isEnabled = false
                }
            }

            is LayoutPurchaseDarkOption3Binding -> {
                (layoutBinding as LayoutPurchaseDarkOption3Binding).apply {
                    ivLoadingRotate.clearAnimation()
                    tvBtnOne.visibility = View.INVISIBLE
                    tvPrice.visibility = View.INVISIBLE
                    tvVal.visibility = View.VISIBLE
                    tvVal.setText(R.string.price_loading_fail)
                    icon.alpha = 0f
                    btStartSubscription.alpha = 0f
                    btStartSubscription.isEnabled = false
                }
            }
        }
    }

    /**
     * Covers the option layout with its loading overlay again while a price is missing.
     */
    fun showLoadingOverlay() {
        (layoutBinding as? LayoutPurchaseDarkOption3Binding)?.apply {
            progressLoading.alpha = 1f
            viewLoading.apply {
                alpha = 1f
                isEnabled = true
            }
        }
    }

    companion object {
        /**
         * Equals Activity.RESULT_CANCELED, so callers can compare the returned code without
         * referencing Activity.
         */
        const val CANCELED_RESULT_CODE = RESULT_CANCELED

        @JvmStatic
        fun showLoadingOverlay(activity: BillActivity) {
            activity.showLoadingOverlay()
        }
    }
}
