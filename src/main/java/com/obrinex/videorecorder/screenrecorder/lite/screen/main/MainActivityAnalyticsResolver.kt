/*
 * Lambda-style provider that returns an AnalyticsTracker on each call, looked up by class through
 * k_2.D on the held callbacks.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import a4.k_2
import android.content.ComponentCallbacks
import tracking.AnalyticsTracker

class MainActivityAnalyticsResolver(val callbacks: ComponentCallbacks) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        return k_2.D(callbacks).a(null, AnalyticsTracker::class, null)
    }
}
