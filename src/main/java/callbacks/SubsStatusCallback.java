package callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Answer to the "subs" purchase history query of checkSubscriptionStatus: onResult gets whether
 * the history holds the id, that is whether its trial was already used. No history answers false.
 */
public final class SubsStatusCallback implements PurchaseHistoryResponseListener {

    public final Function1 onResult;
    public final String id;

    public SubsStatusCallback(Function1 onResult, String id) {
        this.onResult = onResult;
        this.id = id;
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records) {
        boolean found = false;
        if (records != null) {
            for (PurchaseHistoryRecord record : records) {
                if (record.getSkus().contains(id)) {
                    found = true;
                    break;
                }
            }
        }
        onResult.invoke(found);
    }
}
