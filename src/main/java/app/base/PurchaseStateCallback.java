/*
 * Second stage of the purchase check. It receives the subscription result from BillingManager,
 * stores the purchased flag in shared preferences, and then completes the caller's callback.
 */
package app.base;

import com.android.billingclient.api.Purchase;

import app.core.PreferenceUtils;

import billing2.PrefsUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class PurchaseStateCallback extends Lambda<Unit> implements Function2<Boolean, Purchase, Unit> {
    public final Function1<Boolean, Unit> callback;

    public PurchaseStateCallback(Function1<? super Boolean, Unit> function1) {
        super(2);
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public Unit invoke(Boolean existing, Purchase purchase) {
        boolean purchased = existing;

        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_PURCHASED", purchased);

        // The callback receives TRUE whatever the purchased flag is; the flag itself reaches
        // callers only through PREFS_PURCHASED.
        this.callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
