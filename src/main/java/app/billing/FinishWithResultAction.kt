package app.billing

import android.view.View
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

/**
 * Close button of the paywall: returns to the caller as back does (RESULT_CANCELED when opened
 * at start, RESULT_OK otherwise).
 */
class FinishWithResultAction(private val activity: BillActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
