package app.billing.paywall

import androidx.cardview.widget.CardView
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

/**
 * BillUtilsKt.shakeView on this paywall.
 */
fun BillActivity.shakeView(view: CardView) = BillUtilsKt.shakeView(this, view)
