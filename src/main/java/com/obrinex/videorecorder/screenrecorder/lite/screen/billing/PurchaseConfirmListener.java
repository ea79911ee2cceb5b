/*
 * Callback for a purchase outcome that takes a Boolean success flag and a Purchase. On success it
 * shows the item-purchased toast, sets the result and finishes the BillActivity it was built with;
 * on failure it does nothing.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.billing;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class PurchaseConfirmListener extends Lambda implements Function2 {
    public final BillActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean success = ((Boolean) p1).booleanValue();
        Purchase purchase = (Purchase) p2;
        if (success) {
            this.activity.showToast(this.activity.getString(com.obrinex.videorecorder.screenrecorder.lite.R.string.item_purchased));
            // -1 is Activity.RESULT_OK, so a caller that started this activity for a result is
            // told the purchase went through.
            this.activity.setResult(-1);
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }

    public PurchaseConfirmListener(BillActivity activity) {
        super(2);
        this.activity = activity;
    }
}
