/*
 * Finishes the BaseActivity passed to its constructor whenever a broadcast reaches it. It ignores
 * the intent's action and extras, so filtering depends entirely on how the receiver is registered.
 */
package com.obrinex.videorecorder.screenrecorder.lite.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitAllActivityReceiver extends BroadcastReceiver {
    public final BaseActivity<?> baseActivity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.baseActivity.finish();
    }

    public ExitAllActivityReceiver(BaseActivity<?> baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");

        this.baseActivity = baseActivity;
    }
}
