package com.obrinex.videorecorder.screenrecorder.lite.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registered by every screen for the connectivity and Wi-Fi state broadcasts; each one is passed on
 * to the screen's listener.
 */
public final class ChangeInterNetBroadcast extends BroadcastReceiver {
    public final Context context;
    public final NetworkChangeListener listener;

    public ChangeInterNetBroadcast(Context context, NetworkChangeListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.listener.onNetworkChanged();
    }

    public interface NetworkChangeListener {
        void onNetworkChanged();
    }
}
