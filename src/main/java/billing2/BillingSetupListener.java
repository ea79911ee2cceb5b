/*
 * Handles the result of BillingClient.startConnection for initBilling. The first of the two
 * callbacks to run sets the shared done flag, so any later call does nothing. A successful setup
 * starts two separate SKU detail queries, one for in-app ids and one for subscription ids. Each
 * query finishes through InAppLoadedCallback or SubsLoadedCallback, and the second to finish
 * reports true to onComplete. Any other setup result, or a disconnect first, reports false.
 */
package billing2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.android.billingclient.api.BillingClientStateListener;

public final class BillingSetupListener implements BillingClientStateListener {
    public final BooleanRef done;
    public final BillingManager manager;
    /**
     * Taken from initBilling's toastMsg and passed on to both SKU response handlers.
     */
    public final boolean forceRefresh;
    public final Function1<Boolean, Unit> onComplete;

    public BillingSetupListener(BooleanRef done, BillingManager manager, boolean toastMsg, Function1<? super Boolean, Unit> onComplete) {
        this.done = done;
        this.manager = manager;
        this.forceRefresh = toastMsg;
        this.onComplete = (Function1<Boolean, Unit>) onComplete;
    }

    @Override
    public final void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (this.done.element) {
            return;
        }
        this.done.element = true;
        // Response code 0 is the Billing library's OK.
        if (billingResult.getResponseCode() == 0) {
            BillingManager manager = this.manager;
            // Both flags are cleared before either query starts, so success waits for both legs of
            // this connection.
            manager.subsLoaded = false;
            manager.inAppLoaded = false;

            InAppLoadedCallback inAppCallback = new InAppLoadedCallback(manager, this.onComplete);
            ArrayList mutableList = manager.inAppProductIds;
            ArrayList lifetimeProductIds = manager.lifetimeProductIds;
            // When any lifetime id is missing, all of them are appended: with inAppProductIds [a]
            // and lifetime ids [a, b] the list becomes [a, a, b].
            if (!mutableList.containsAll(lifetimeProductIds)) {
                mutableList.addAll(lifetimeProductIds);
            }
            boolean toastMsg = this.forceRefresh;
            // With no ids the in-app leg counts as finished at once.
            if (mutableList.isEmpty()) {
                inAppCallback.invoke();
            } else {
                com.android.billingclient.api.SkuDetailsParams.Builder paramsBuilder = com.android.billingclient.api.SkuDetailsParams.newBuilder();
                // The query gets a copy, so later changes to the manager's list do not reach it.
                paramsBuilder.setSkusList(new ArrayList<>(mutableList));
                paramsBuilder.setType("inapp");
                com.android.billingclient.api.SkuDetailsParams queryParams = paramsBuilder.build();

                com.android.billingclient.api.BillingClient billingClient = manager.billingClient;
                Intrinsics.checkNotNull(billingClient);

                LifetimeSkuResponseHandler listener = new LifetimeSkuResponseHandler(manager, toastMsg, inAppCallback);
                billingClient.querySkuDetailsAsync(queryParams, listener);
            }

            SubsLoadedCallback subsCallback = new SubsLoadedCallback(manager, this.onComplete);
            ArrayList mutableList2 = manager.subsProductIds;
            ArrayList subProductIds = manager.subProductIds;
            if (!mutableList2.containsAll(subProductIds)) {
                mutableList2.addAll(subProductIds);
            }
            // As in the in-app leg, no subscription ids means this leg finishes at once.
            if (mutableList2.isEmpty()) {
                subsCallback.invoke();
            } else {
                com.android.billingclient.api.SkuDetailsParams.Builder subsParamsBuilder = com.android.billingclient.api.SkuDetailsParams.newBuilder();
                subsParamsBuilder.setSkusList(new ArrayList<>(mutableList2));
                subsParamsBuilder.setType("subs");
                com.android.billingclient.api.SkuDetailsParams queryParams2 = subsParamsBuilder.build();

                com.android.billingclient.api.BillingClient billingClient2 = manager.billingClient;
                Intrinsics.checkNotNull(billingClient2);

                SubscriptionSkuResponseHandler listener2 = new SubscriptionSkuResponseHandler(manager, toastMsg, subsCallback);
                billingClient2.querySkuDetailsAsync(queryParams2, listener2);
            }
        } else {
            // Neither query runs and neither loaded flag changes.
            this.onComplete.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        if (this.done.element) {
            return;
        }
        this.done.element = true;
        this.onComplete.invoke(Boolean.FALSE);
    }
}
