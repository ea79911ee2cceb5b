/*
 * Handles the result of a SKU details query. Returned details are merged into the manager's shared
 * list. If the requested SKU is among them, it starts the billing flow for that SKU on the stored
 * activity and reports true to onCallComplete when launchBillingFlow returns response code 0,
 * false otherwise. A null or empty result reports false at once. If no entry matches skuId,
 * onCallComplete is not called.
 */
package billing2;

import android.app.Activity;

import app.billing.InAppPurchaseCallback;

import com.android.billingclient.api.SkuDetails;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;

import java.util.ArrayList;
import java.util.Objects;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class SkuQueryCallback implements SkuDetailsResponseListener {

    public final BillingManager manager;
    public final String skuId;
    public final Activity mActivity;
    public final kotlin.jvm.functions.Function1 onCallComplete;

    public SkuQueryCallback(BillingManager manager, final String skuId, final BillActivity activity, InAppPurchaseCallback onCallComplete) {
        this.manager = manager;
        this.skuId = skuId;
        mActivity = activity;
        this.onCallComplete = onCallComplete;
    }

    @Override
    public final void onSkuDetailsResponse(final com.android.billingclient.api.BillingResult billingResult, final java.util.List<SkuDetails> list) {
        if (list == null || list.isEmpty()) {
            onCallComplete.invoke(false);
            return;
        }
        // When only some returned entries are new, the whole list is appended, so entries already
        // present are added again.
        if (!manager.getSkuDetailsList().containsAll(list)) {
            manager.getSkuDetailsList().addAll(list);
        }
        if (!manager.getSkuDetailsList().isEmpty()) {
            SkuDetails skuDetails = null;
            // The loop does not stop at the first match, so with repeated SKUs the last match is
            // used.
            for (SkuDetails skuDetailsTemp : list) {
                if (Objects.equals(skuDetailsTemp.getSku(), skuId)) {
                    skuDetails = skuDetailsTemp;
                }
            }
            if (skuDetails != null) {
                com.android.billingclient.api.BillingFlowParams.Builder paramsBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder();
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                paramsBuilder.setSkuDetails(skuDetails);
                com.android.billingclient.api.BillingFlowParams billingFlowParams = paramsBuilder.build();
                Integer responseCode = null;
                if (manager.billingClient != null) {
                    final com.android.billingclient.api.BillingResult billingResult2 =
                            manager.billingClient.launchBillingFlow(Objects.requireNonNull(mActivity), billingFlowParams);
                    if (billingResult2 != null) {
                        responseCode = billingResult2.getResponseCode();
                    }
                }
                // 0 is the Play Billing OK response; a missing client, a null result or any other
                // code reports false.
                if (responseCode != null && responseCode == 0) {
                    onCallComplete.invoke(true);
                } else {
                    onCallComplete.invoke(false);
                }
            }
        }
    }
}
