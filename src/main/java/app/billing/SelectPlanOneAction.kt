package app.billing

import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseDarkOption3Binding
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

/**
 * Option 1 of the paywall: selects plan 1 for the buy button and highlights its card.
 */
class SelectPlanOneAction(
    private val activity: BillActivity,
    private val binding: LayoutPurchaseDarkOption3Binding
) : () -> Unit {
    override fun invoke() {
        activity.selectedOption = 1
        binding.btnOption1.isSelected = true
        binding.btnOption2.isSelected = false
        binding.btnOption3.isSelected = false
    }
}
