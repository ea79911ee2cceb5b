package app.videolist;

import android.os.Handler;

import yc.a_2;

import zc.j_2;

/**
 * new Handler() binds to the Looper of the thread calling j(), so that thread needs one.
 */
public final class HandlerFactory extends j_2 implements a_2 {
    public static final HandlerFactory e = new HandlerFactory();

    @Override
    public final Object j() {
        return new Handler();
    }

    public HandlerFactory() {
        super(0);
    }
}
