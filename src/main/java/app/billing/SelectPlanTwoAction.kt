package app.billing

import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseDarkOption3Binding
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

/**
 * Option 2 of the paywall: selects plan 2 for the buy button and highlights its card.
 */
class SelectPlanTwoAction(
    private val activity: BillActivity,
    private val binding: LayoutPurchaseDarkOption3Binding
) : () -> Unit {
    override fun invoke() {
        activity.selectedOption = 2
        binding.btnOption1.isSelected = false
        binding.btnOption2.isSelected = true
        binding.btnOption3.isSelected = false
    }
}
