/*
 * Routes broadcasts for RecorderService. A screenshot request carrying a preview name is run after
 * a short delay, and any intent without that name makes the service handle a floating action.
 */
package com.obrinex.videorecorder.screenrecorder.lite.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import core.TakeScreenTask;
import billing2.PermissionManager;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TakeScreenReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;
    public final RecorderService recorderService;
    /**
     * Creates a PermissionManager only when first read.
     */
    public final Lazy helperLazy;

    public TakeScreenReceiver(RecorderService service) {
        Intrinsics.checkNotNullParameter(service, "service");

        this.recorderService = service;
        this.helperLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new PermissionManager();
            }
        });
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String stringExtra = intent.getStringExtra("EXTRA_PREVIEW_NAME");
        // An intent that carries EXTRA_PREVIEW_NAME under any other action is dropped and never
        // reaches handleFloatingAction.
        if (stringExtra != null) {
            if (Intrinsics.areEqual(intent.getAction(), "LISTENER_TAKE_SCREEN_SHOT")) {
                // new Handler() binds to the looper of the thread running onReceive, so the
                // TakeScreenTask runs on that thread 120 ms later. The receiver and preview name
                // are passed along with 5.
                new Handler().postDelayed(new TakeScreenTask(5, this, stringExtra), 120L);
                return;
            }
            return;
        }
        this.recorderService.handleFloatingAction();
    }
}
