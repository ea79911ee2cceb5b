package app.billing.paywall

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseDarkOption3Binding

/**
 * The option-3 paywall binding over the views PaywallViewStubListener looked up in root: bind(root)
 * takes the same views again by their ids.
 */
@Suppress("UNUSED_PARAMETER")
fun LayoutPurchaseDarkOption3Binding(
    root: ConstraintLayout,
    btnOption1: ConstraintLayout,
    btnOption2: ConstraintLayout,
    btnOption3: ConstraintLayout,
    btnReload: LinearLayoutCompat,
    cardCTA: CardView,
    groupViewFail: Group,
    imgClose: ImageView,
    layoutOption: ConstraintLayout,
    prLoading: ProgressBar,
    restore: AppCompatTextView,
    txtBuy: TextView,
    tvDis: AppCompatTextView,
    tvDis2: AppCompatTextView,
    tvDis3: AppCompatTextView,
    txtPrice: TextView,
    txtPriceIap1: AppCompatTextView,
    txtPriceIap2: AppCompatTextView,
    txtPriceIap3: AppCompatTextView,
    txtTitleIap1: AppCompatTextView,
    txtTitleIap2: AppCompatTextView,
    txtTitleIap3: AppCompatTextView,
    viewDisTv1: View,
    viewDisTv2: View,
    viewDisTv3: View,
): LayoutPurchaseDarkOption3Binding = LayoutPurchaseDarkOption3Binding.bind(root)
