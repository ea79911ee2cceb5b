/*
 * Turns the system's close-system-dialogs broadcast into home-key and recent-apps callbacks.
 * InnerReceiver reads the broadcast's reason extra and calls whichever HomeWatcherListener is set
 * at that moment. The listener and receiver fields are public and are assigned from outside.
 * unregister removes the receiver through the stored context. A LocalBroadcastManager is created
 * lazily the first time lazyManager's value is read.
 */
package com.obrinex.videorecorder.screenrecorder.lite.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeWatcher {
    public final Context context;
    /**
     * Matches only the one action that InnerReceiver checks for.
     */
    public final IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    public final Lazy lazyManager;
    public HomeWatcher.InnerReceiver receiver;
    public HomeWatcher.HomeWatcherListener listener;

    public HomeWatcher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The manager is not fetched until lazyManager's value is first read.
        this.lazyManager = LazyKt.lazy(new HomeWatcher.BroadcastSenderInitializer());
    }

    public final void unregister() {
        // With no receiver set, unregister does nothing.
        if (this.receiver != null) {
            this.context.unregisterReceiver((BroadcastReceiver)this.receiver);
        }

    }

    public interface HomeWatcherListener {
        void onHomePressed();

        void onRecentAppsPressed();
    }

    public final class InnerReceiver extends BroadcastReceiver {
        public final String reasonKey = "reason";
        public final String recentAppsValue = "recentapps";
        public final String homeKeyValue = "homekey";

        @Override
        public final void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Any other action reaching this receiver is ignored.
            if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(this.reasonKey);
                // A broadcast is dropped if it has no reason or arrives while no listener is set.
                // A reason other than the two known values is also ignored.
                if (reason != null && HomeWatcher.this.listener != null) {
                    if (Intrinsics.areEqual(reason, this.homeKeyValue)) {
                        HomeWatcherListener homeListener = HomeWatcher.this.listener;
                        // Re-reads the field and asserts it is still non-null before the call.
                        Intrinsics.checkNotNull(homeListener);
                        homeListener.onHomePressed();
                    } else if (Intrinsics.areEqual(reason, this.recentAppsValue)) {
                        HomeWatcherListener recentListener = HomeWatcher.this.listener;
                        Intrinsics.checkNotNull(recentListener);
                        recentListener.onRecentAppsPressed();
                    }
                }

            }
        }
    }


    // Lazily obtains the LocalBroadcastManager
    final class BroadcastSenderInitializer extends Lambda implements Function0 {
        @Override
        public final LocalBroadcastManager invoke() {
            return LocalBroadcastManager.getInstance(context);
        }

        BroadcastSenderInitializer() {
            super(0);
        }
    }
}
