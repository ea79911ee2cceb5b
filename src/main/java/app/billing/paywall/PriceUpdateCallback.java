/*
 * Receives a Boolean result and hands it to a PriceUpdateTask run on the activity's UI thread. The
 * type, price, trial text and config captured at creation go with it, so the activity flags and
 * the price display are only touched on that thread.
 */
package app.billing.paywall;

import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PriceUpdateCallback extends Lambda implements Function1 {
    public final BillActivity activity;
    public final int type;
    public final String price;
    public final IapConfig iapConfig;
    public final String dayTrial;

    public PriceUpdateCallback(BillActivity billActivity, int i, String str, IapConfig iapConfig, String str2) {
        super(1);
        this.activity = billActivity;
        this.type = i;
        this.price = str;
        this.iapConfig = iapConfig;
        this.dayTrial = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        BillActivity billActivity = this.activity;
        // The Boolean becomes the task's trial argument; any non-Boolean argument fails the cast.
        billActivity.runOnUiThread(new PriceUpdateTask(this.type, billActivity, this.iapConfig, this.price, this.dayTrial, booleanValue));
        return Unit.INSTANCE;
    }
}
