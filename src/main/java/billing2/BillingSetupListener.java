package billing2;

import java.util.ArrayList;

import functions.Consumer2;
import runtime.BooleanRef;
import runtime.KotlinIntrinsics;
import stdlib.Unit;
import support.BillingClientStateListener;

/**
 * Turns the setup result into product detail queries. done is the same object as initBilling's
 * isCompleted.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final BooleanRef done;
    public final BillingManager manager;
    public final boolean forceRefresh;
    public final Consumer2<Boolean, Unit> onComplete;

    public BillingSetupListener(BooleanRef done, BillingManager manager, boolean toastMsg, Consumer2<? super Boolean, Unit> onComplete) {
        this.done = done;
        this.manager = manager;
        this.forceRefresh = toastMsg;
        this.onComplete = (Consumer2<Boolean, Unit>) onComplete;
    }

    @Override
    public final void onBillingSetupFinished(com.android.billingclient.api.c_2 billingResult) {
        KotlinIntrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only the first of setup-finished or disconnected is acted on. Later events, including
        // reconnect results, are dropped.
        if (this.done.element) {
            return;
        }
        this.done.element = true;
        // An a value of 0 starts both queries; any other value reports false.
        if (billingResult.a == 0) {
            BillingManager manager = this.manager;
            // Reset before querying so flags left from an earlier setup can't complete the pair
            // early.
            manager.subsLoaded = false;
            manager.inAppLoaded = false;

            InAppLoadedCallback inAppCallback = new InAppLoadedCallback(manager, this.onComplete);
            ArrayList mutableList = manager.inAppProductIds;
            ArrayList lifetimeProductIds = manager.lifetimeProductIds;
            // If any lifetime id is missing, all of them are appended, so ids already present
            // appear twice.
            if (!mutableList.containsAll(lifetimeProductIds)) {
                mutableList.addAll(lifetimeProductIds);
            }
            boolean toastMsg = this.forceRefresh;
            // With no ids, the in-app half is marked done directly so the subs half can still
            // complete.
            if (mutableList.isEmpty()) {
                inAppCallback.invoke();
            } else {
                com.android.billingclient.api.d_2.a_2 paramsBuilder = new com.android.billingclient.api.d_2.a_2();
                // A copy is passed, so later changes to the manager's list don't alter this query.
                paramsBuilder.b = new ArrayList<>(mutableList);
                paramsBuilder.a = "inapp";
                com.android.billingclient.api.d_2 queryParams = paramsBuilder.a();

                com.android.billingclient.api.a_2 billingClient = manager.billingClient;
                KotlinIntrinsics.checkNotNull(billingClient);

                LifetimeSkuResponseHandler listener = new LifetimeSkuResponseHandler(manager, toastMsg, inAppCallback);
                billingClient.g(queryParams, listener);
            }

            SubsLoadedCallback subsCallback = new SubsLoadedCallback(manager, this.onComplete);
            ArrayList mutableList2 = manager.subsProductIds;
            ArrayList subProductIds = manager.subProductIds;
            if (!mutableList2.containsAll(subProductIds)) {
                mutableList2.addAll(subProductIds);
            }
            if (mutableList2.isEmpty()) {
                subsCallback.invoke();
            } else {
                com.android.billingclient.api.d_2.a_2 subsParamsBuilder = new com.android.billingclient.api.d_2.a_2();
                subsParamsBuilder.b = new ArrayList<>(mutableList2);
                subsParamsBuilder.a = "subs";
                com.android.billingclient.api.d_2 queryParams2 = subsParamsBuilder.a();

                com.android.billingclient.api.a_2 billingClient2 = manager.billingClient;
                KotlinIntrinsics.checkNotNull(billingClient2);

                SubscriptionSkuResponseHandler listener2 = new SubscriptionSkuResponseHandler(manager, toastMsg, subsCallback);
                billingClient2.g(queryParams2, listener2);
            }
        } else {
            this.onComplete.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // A disconnect after setup was handled is ignored; one that comes first reports false.
        if (this.done.element) {
            return;
        }
        this.done.element = true;
        this.onComplete.invoke(Boolean.FALSE);
    }
}
