package billing2;

import android.util.Log;

import threading.MainThread;

/**
 * Takes a Boolean and applies it through SecondConfigUpdater on the main thread.
 */
public final class SecondConfigCallback extends zc.j_2 implements yc.l_2 {

    public final String dayTrial;
    public final BillingManager manager;
    public final String introductoryPrice;
    public final zc.p_2 isDone;
    public final yc.a_2<pc.j_2> done;
    public final String valuePrice;

    public SecondConfigCallback(String dayTrial, BillingManager manager, String introductoryPrice, zc.p_2 isDone, yc.a_2<pc.j_2> done, String valuePrice) {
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
        // The value must be a Boolean. Null fails on unboxing.
        boolean hasTrial = (Boolean) value;
        Runnable mBuyAlready = new SecondConfigUpdater(hasTrial, dayTrial, manager, introductoryPrice, isDone, done, valuePrice);
        // Post to the main thread, or run right away when already on it
        if (Thread.currentThread() != MainThread.mainThread) {
            // A posted run happens later, and its exceptions are not caught here.
            MainThread.handler.post(mBuyAlready);
        } else {
            try {
                // When run inline, exceptions are logged and not thrown back to the caller.
                mBuyAlready.run();
            } catch (Exception e) {
                Log.w("b", e);
            }
        }
        return pc.j_2.a;
    }
}
