package app.videolist;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * new Handler() binds to the Looper of the thread calling invoke(), so that thread needs one.
 */
public final class HandlerFactory extends Lambda implements Function0 {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    @Override
    public final Object invoke() {
        return new Handler();
    }

    public HandlerFactory() {
        super(0);
    }
}
