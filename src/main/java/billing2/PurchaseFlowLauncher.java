/*
 * Serves two callback roles through four fields typed Object and cast to whatever each role needs.
 * As a SKU-details listener it merges the reply into the BillingManager's shared list and finds
 * the SkuDetails whose SKU equals skuId. It then launches the billing flow on the stored activity
 * and reports the launch result to the stored Consumer2. As a database-open callback, apply reads
 * the same fields as a DatabaseQueryHelper, a Map and a QueryResult builder. It runs skuId as raw
 * SQL and maps the resulting rows through RowMapperLambda.
 */
package billing2;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.billing.InAppPurchaseCallback;
import common.BillingResponseListener;
import ktfunctions.Consumer2;
import ktjvm.KotlinIntrinsics;
import logging.DatabaseLogger;
import metrics.QueryResult;
import storage.DatabaseQueryHelper;
import storage.RowMapperLambda;

public final class PurchaseFlowLauncher implements BillingResponseListener, DatabaseQueryHelper.DatabaseOpenCallback {

    /**
     * Cast to BillingManager in onSkuDetailsResponse and to DatabaseQueryHelper in apply.
     */
    public final Object manager;
    /**
     * Holds the SKU to buy in the billing role and the SQL text in the database role.
     */
    public final String skuId;

    public final Object activity;
    public final Object onCallComplete;

    public PurchaseFlowLauncher(BillingManager billingManager, BillActivity billActivity, InAppPurchaseCallback inAppPurchaseCallback, String id) {
        this.manager = billingManager;
        this.skuId = id;
        this.activity = billActivity;
        this.onCallComplete = inAppPurchaseCallback;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, ArrayList skuList) {
        BillingManager manager = (BillingManager) this.manager;
        Activity activity = (Activity) this.activity;
        Consumer2 callback = (Consumer2) this.onCallComplete;
        KotlinIntrinsics.checkParameter(manager, "this$0");
        String skuId = this.skuId;
        KotlinIntrinsics.checkParameter(skuId, "$id");
        KotlinIntrinsics.checkParameter(callback, "$onCallComplete");
        KotlinIntrinsics.checkParameter(result, "<anonymous parameter 0>");
        // A null or empty reply reports false without touching the shared list.
        if ((skuList == null || skuList.isEmpty() ? 1 : 0) == 0) {
            AbstractCollection skuDetailsList = manager.getSkuDetailsList();
            KotlinIntrinsics.checkExpression(skuList, "list");
            if (!skuDetailsList.containsAll(skuList)) {
                manager.getSkuDetailsList().addAll(skuList);
            }
            if (manager.getSkuDetailsList().isEmpty()) {
                return;
            }
            Iterator iterator = skuList.iterator();
            SkuDetails skuDetails = null;
            // The loop does not stop at a match, so if several entries share skuId, the last one
            // is launched.
            while (iterator.hasNext()) {
                SkuDetails candidate = (SkuDetails) iterator.next();
                if (KotlinIntrinsics.areEqual(candidate.getSku(), skuId)) {
                    skuDetails = candidate;
                }
            }
            if (skuDetails != null) {
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                BillingClient billingClient = manager.billingClient;
                KotlinIntrinsics.checkNotNull(billingClient);
                KotlinIntrinsics.checkNotNull(activity);
                // Response code 0 is BillingResponseCode.OK. It means the purchase screen opened,
                // not that a purchase completed.
                if (billingClient.launchBillingFlow(activity, params).getResponseCode() == 0) {
                    callback.invoke(Boolean.TRUE);
                } else {
                    callback.invoke(Boolean.FALSE);
                }
            }
        } else {
            callback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final Object apply(Object db) {
        DatabaseQueryHelper helper = (DatabaseQueryHelper) this.manager;
        Map map = (Map) this.activity;
        QueryResult.QueryResultBuilder builder = (QueryResult.QueryResultBuilder) this.onCallComplete;
        SQLiteDatabase database = (SQLiteDatabase) db;
        DatabaseLogger logger = DatabaseQueryHelper.LOGGER;
        helper.getClass();

        // No selection arguments are bound, so skuId must hold a complete statement.
        Cursor cursor = database.rawQuery(skuId, new String[0]);
        // readCursor walks the cursor with a row mapper built from the helper, the map and the
        // builder, and its result is cast to QueryResult.
        return (QueryResult) DatabaseQueryHelper.readCursor(cursor, new RowMapperLambda(helper, map, builder, 1));
    }
}
