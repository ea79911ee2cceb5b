package analytics.holder;

import events.AnalyticsEvent;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {

    public static AnalyticsLogger instance = null;

    public FirebaseAnalytics analytics;

    /**
     * Both methods drop the event while analytics is null. Reading the field into a local keeps
     * the check and the call on one object.
     */
    public final void logEvent(AnalyticsEvent event) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.a.zzy((String) event.eventName, (Bundle) event.params);
        }
    }

    public final void logEventSafe(AnalyticsEvent event) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.a.zzy((String) event.eventName, (Bundle) event.params);
        }
    }
}
