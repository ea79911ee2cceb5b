/*
 * Receives a boolean trial flag and wraps it, with the captured pricing values, in a
 * SecondConfigUpdater that must run on the main thread. Called off the main thread, it posts the
 * updater to MainThread.handler. On the main thread, it runs the updater inline and logs any
 * exception rather than propagating it.
 */
package billing2;

import android.util.Log;

import threading.MainThread;

public final class SecondConfigCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final String dayTrial;
    public final BillingManager manager;
    public final String introductoryPrice;
    public final kotlin.jvm.internal.Ref.BooleanRef isDone;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> done;
    public final String valuePrice;

    public SecondConfigCallback(String dayTrial, BillingManager manager, String introductoryPrice, kotlin.jvm.internal.Ref.BooleanRef isDone, kotlin.jvm.functions.Function0<kotlin.Unit> done, String valuePrice) {
        super(1);
        this.dayTrial = dayTrial;
        this.manager = manager;
        this.introductoryPrice = introductoryPrice;
        this.isDone = isDone;
        this.done = done;
        this.valuePrice = valuePrice;
    }

    @Override
    public final Object invoke(Object value) {
        // A null argument throws NullPointerException when unboxed to boolean.
        boolean hasTrial = (Boolean) value;
        Runnable mBuyAlready = new SecondConfigUpdater(hasTrial, dayTrial, manager, introductoryPrice, isDone, done, valuePrice);
        // Post to the main thread, or run right away when already on it
        if (Thread.currentThread() != MainThread.mainThread) {
            MainThread.handler.post(mBuyAlready);
        } else {
            try {
                mBuyAlready.run();
            } catch (Exception e) {
                // Exceptions are caught only on this inline path; a posted updater that throws is
                // not handled here.
                Log.w("b", e);
            }
        }
        // Unit is returned because Function1 requires a result value.
        return kotlin.Unit.INSTANCE;
    }
}
