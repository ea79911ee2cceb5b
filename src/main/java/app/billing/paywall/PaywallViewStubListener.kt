/*
 * Handles inflation of the paywall's view stub: it checks that each expected child view exists,
 * builds the dark three-option binding from them, and stores it on the activity before asking the
 * activity to refresh the paywall. It then re-anchors the discount text in the activity's own
 * layout. Next it wires click and touch listeners according to whichever binding the activity
 * holds after that refresh. Finally the scroll container fades in. The activity's binding must be
 * an ActivityBillingBinding and the inflated root a ConstraintLayout, or the casts throw.
 */
package app.billing.paywall

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group

import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity

import app.base.BaseActivity.TouchFeedbackListener
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityBillingBinding
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPaywallBinding
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseDarkOption3Binding
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseLightOption3Binding
import app.billing.FinishWithResultAction
import app.billing.ReloadAction
import app.billing.RestoreClickListener
import app.billing.SelectPlanOneAction
import app.billing.SelectPlanTwoAction
import app.billing.SelectPlanThreeAction
import app.billing.PurchaseSelectedPlanAction
import androidx.viewbinding.ViewBindings
import app.view.DelayedClickListener

/**
 * Listener tied to one BillActivity, whose binding, layoutBinding and refreshPaywall it uses
 * during inflation.
 */
class PaywallViewStubListener(val activity: BillActivity) : ViewStub.OnInflateListener {

    /**
     * Runs after the stub has been replaced by the inflated layout; a missing id throws before any
     * activity state is changed.
     */
    override fun onInflate(stub: ViewStub, inflated: View) {
        // Every view of the inflated layout must be present, also those not kept in the binding
        requireChild<AppCompatImageView>(R.id.ImageView, inflated)
        val btnOption1 = requireChild<ConstraintLayout>(R.id.btnOption1, inflated)
        val btnOption2 = requireChild<ConstraintLayout>(R.id.btnOption2, inflated)
        val btnOption3 = requireChild<ConstraintLayout>(R.id.btnOption3, inflated)
        val btnReload = requireChild<LinearLayoutCompat>(R.id.btnReload, inflated)
        val cardCTA = requireChild<CardView>(R.id.cardCTA, inflated)
        val groupViewFail = requireChild<Group>(R.id.groupViewFail, inflated)
        requireChild<LinearLayout>(R.id.hd, inflated)
        val imgClose = requireChild<ImageView>(R.id.imgClose, inflated)
        // The inflated view itself becomes the binding's root, so the layout's top element must be
        // a ConstraintLayout or this cast throws ClassCastException.
        val root = inflated as ConstraintLayout
        val layoutOption = requireChild<ConstraintLayout>(R.id.layoutOption, inflated)
        requireChild<ConstraintLayout>(R.id.list, inflated)
        val prLoading = requireChild<ProgressBar>(R.id.prLoading, inflated)
        val restore = requireChild<AppCompatTextView>(R.id.restore, inflated)
        requireChild<LinearLayout>(R.id.sr, inflated)
        requireChild<LinearLayout>(R.id.sub1, inflated)
        requireChild<LinearLayout>(R.id.sub2, inflated)
        requireChild<LinearLayout>(R.id.sub3, inflated)
        val txtBuy = requireChild<TextView>(R.id.txt_buy, inflated)
        val tvDis = requireChild<AppCompatTextView>(R.id.txt_description_iap_1, inflated)
        val tvDis2 = requireChild<AppCompatTextView>(R.id.txt_description_iap_2, inflated)
        val tvDis3 = requireChild<AppCompatTextView>(R.id.txt_description_iap_3, inflated)
        val txtPrice = requireChild<TextView>(R.id.txt_price, inflated)
        val txtPriceIap1 = requireChild<AppCompatTextView>(R.id.txtPriceIap_1, inflated)
        val txtPriceIap2 = requireChild<AppCompatTextView>(R.id.txtPriceIap2, inflated)
        val txtPriceIap3 = requireChild<AppCompatTextView>(R.id.txtPriceIap3, inflated)
        requireChild<AppCompatImageView>(R.id.txtTitle, inflated)
        val txtTitleIap1 = requireChild<AppCompatTextView>(R.id.txt_title_iap_1, inflated)
        val txtTitleIap2 = requireChild<AppCompatTextView>(R.id.txt_title_iap_2, inflated)
        val txtTitleIap3 = requireChild<AppCompatTextView>(R.id.txt_title_iap_3, inflated)
        requireChild<AppCompatImageView>(R.id.video, inflated)
        // Views with ids view, view5 and view6 go to the binding as its first, second and third
        // viewDisTv entries.
        val viewDisTv1 = requireChild<View>(R.id.view, inflated)
        val viewDisTv2 = requireChild<View>(R.id.view5, inflated)
        val viewDisTv3 = requireChild<View>(R.id.view6, inflated)
        requireChild<LinearLayout>(R.id.vip, inflated)

        // Arguments are positional, so their order must follow the binding constructor's parameter
        // list; swapping two views of the same type would still compile.
        val binding = LayoutPurchaseDarkOption3Binding(
            root,
            btnOption1,
            btnOption2,
            btnOption3,
            btnReload,
            cardCTA,
            groupViewFail,
            imgClose,
            layoutOption,
            prLoading,
            restore,
            txtBuy,
            tvDis,
            tvDis2,
            tvDis3,
            txtPrice,
            txtPriceIap1,
            txtPriceIap2,
            txtPriceIap3,
            txtTitleIap1,
            txtTitleIap2,
            txtTitleIap3,
            viewDisTv1,
            viewDisTv2,
            viewDisTv3,
        )

        // Place the discount text right below the content
        with(ConstraintSet()) {
            // Cloning copies the current constraints of every child, so applying them back changes
            // only this one connection.
            clone((activity.binding as ActivityBillingBinding).constraintLayout)
            connect(R.id.txt_dis, ConstraintSet.TOP, R.id.layout_content, ConstraintSet.BOTTOM)
            applyTo((activity.binding as ActivityBillingBinding).constraintLayout)
        }

        // Assigned before refreshPaywall so the refresh sees the new binding; the when below reads
        // layoutBinding again, so whatever refreshPaywall leaves there decides which listeners are
        // attached.
        activity.layoutBinding = binding
        activity.refreshPaywall()

        // Only the dark three-option branch wires plan selection, purchase and restore; the other
        // two branches attach a single listener each, and any other value, including null, gets
        // none.
        when (val lb = activity.layoutBinding) {
            is LayoutPaywallBinding -> {
                // Close runs FinishWithResultAction through a DelayedClickListener that is also
                // given the close view.
                lb.imgClose.setOnClickListener(
                    DelayedClickListener(
                        lb.imgClose,
                        FinishWithResultAction(activity),
                    )
                )
            }
            is LayoutPurchaseDarkOption3Binding -> {
                lb.restore.setOnClickListener(
                    DelayedClickListener(
                        lb.restore,
                        RestoreClickListener(activity),
                    )
                )
                // Reload and the plan and buy buttons use touch listeners rather than click
                // listeners; TouchFeedbackListener gets the activity and the view along with the
                // action to run.
                lb.btnReload.setOnTouchListener(
                    TouchFeedbackListener(
                        activity,
                        lb.btnReload,
                        ReloadAction(activity)
                    )
                )
                lb.imgClose.setOnClickListener(
                    DelayedClickListener(
                        lb.imgClose,
                        FinishWithResultAction(activity),
                    )
                )
                // Each plan selection action gets the binding lb as well as the activity, unlike
                // the reload, close, restore and purchase actions.
                lb.btnOption1.setOnTouchListener(
                    TouchFeedbackListener(
                        activity,
                        lb.btnOption1,
                        SelectPlanOneAction(activity, lb)
                    )
                )
                lb.btnOption2.setOnTouchListener(
                    TouchFeedbackListener(
                        activity,
                        lb.btnOption2,
                        SelectPlanTwoAction(activity, lb),
                    )
                )
                lb.btnOption3.setOnTouchListener(
                    TouchFeedbackListener(
                        activity,
                        lb.btnOption3,
                        SelectPlanThreeAction(activity, lb),
                    )
                )
                // The purchase action is given only the activity.
                lb.txtBuy.setOnTouchListener(
                    TouchFeedbackListener(
                        activity,
                        lb.txtBuy,
                        PurchaseSelectedPlanAction(activity)
                    )
                )
            }
            is LayoutPurchaseLightOption3Binding -> {
                lb.btnReload.setOnTouchListener(
                    TouchFeedbackListener(
                        activity,
                        lb.btnReload,
                        ReloadAction(activity)
                    )
                )
            }
        }
        (activity.binding as ActivityBillingBinding).scroll.animate().alpha(1.0F).setDuration(380L).start()
    }

    // Looks up a child view of the inflated layout, failing with the id's resource name when it is absent
    private inline fun <reified T : View> requireChild(id: Int, root: View): T =
        ViewBindings.findChildViewById<View>(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
