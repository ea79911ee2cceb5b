package app.billing

import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseDarkOption3Binding
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

/**
 * Option 3 of the paywall: selects plan 3 for the buy button and highlights its card.
 */
class SelectPlanThreeAction(
    private val activity: BillActivity,
    private val binding: LayoutPurchaseDarkOption3Binding
) : () -> Unit {
    override fun invoke() {
        activity.selectedOption = 3
        binding.btnOption1.isSelected = false
        binding.btnOption2.isSelected = false
        binding.btnOption3.isSelected = true
    }
}
