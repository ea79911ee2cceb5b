package billing2;

import android.app.Activity;

import callback.CallCompleteCallback;

import com.android.billingclient.api.SkuDetails;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;

import java.util.ArrayList;
import java.util.Objects;

import listener.BillingResponseListener;

/**
 * Launches the purchase flow for skuId once SKU details arrive and reports through onCallComplete
 * whether the launch returned response code 0.
 */
public final class SkuQueryCallback implements BillingResponseListener {

    public final BillingManager manager;
    public final String skuId;
    public final Activity mActivity;
    public final yc.l_2 onCallComplete;

    public SkuQueryCallback(BillingManager manager, final String skuId, final BillActivity activity, CallCompleteCallback onCallComplete) {
        this.manager = manager;
        this.skuId = skuId;
        mActivity = activity;
        this.onCallComplete = onCallComplete;
    }

    @Override
    public final void onSkuDetailsResponse(final com.android.billingclient.api.c_2 billingResult, final ArrayList<SkuDetails> list) {
        // A null or empty result reports failure and launches nothing.
        if (list == null || list.isEmpty()) {
            onCallComplete.invoke(false);
            return;
        }
        // The whole batch is appended unless every element is already cached, so a partly cached
        // batch adds its cached items again.
        if (!manager.getSkuDetailsList().containsAll(list)) {
            manager.getSkuDetailsList().addAll(list);
        }
        if (!manager.getSkuDetailsList().isEmpty()) {
            SkuDetails skuDetails = null;
            // When several entries share skuId, the last one wins. With no match, onCallComplete
            // is never invoked.
            for (SkuDetails skuDetailsTemp : list) {
                if (Objects.equals(skuDetailsTemp.d(), skuId)) {
                    skuDetails = skuDetailsTemp;
                }
            }
            if (skuDetails != null) {
                com.android.billingclient.api.b_2.a_2 paramsBuilder = new com.android.billingclient.api.b_2.a_2();
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                paramsBuilder.a = skuDetailsList;
                com.android.billingclient.api.b_2 billingFlowParams = paramsBuilder.a();
                // Stays null when billingClient or its result is null, which counts as failure
                // below.
                Integer responseCode = null;
                if (manager.billingClient != null) {
                    final com.android.billingclient.api.c_2 billingResult2 =
                            manager.billingClient.e(Objects.requireNonNull(mActivity), billingFlowParams);
                    if (billingResult2 != null) {
                        responseCode = billingResult2.a;
                    }
                }
                if (responseCode != null && responseCode == 0) {
                    onCallComplete.invoke(true);
                } else {
                    onCallComplete.invoke(false);
                }
            }
        }
    }
}
