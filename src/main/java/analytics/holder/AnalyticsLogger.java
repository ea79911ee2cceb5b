/*
 * Sends named analytics events with optional Bundle parameters to Firebase Analytics through one
 * shared AnalyticsLogger. getInstance creates the object on first use. init must run with a
 * Context before any event is delivered, because every logging method checks the stored
 * FirebaseAnalytics and does nothing while it is null. The fixed-name helpers build their Bundle
 * and send it through logEvent(String, Bundle).
 */
package analytics.holder;

import events.AnalyticsEvent;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {

    public static AnalyticsLogger instance = null;

    /**
     * Null until init runs; while it is null, events are dropped without any error.
     */
    public FirebaseAnalytics analytics;

    /**
     * The same instance as analytics; init assigns both.
     */
    public FirebaseAnalytics firebaseAnalytics;

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    public final void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics = analytics;
    }

    public final void logEvent(String name) {
        logEvent(name, new Bundle());
    }

    public final void logEvent(String name, Bundle params) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(name, params);
        }
    }

    public final void logEventSplashScreenShow() {
        logEvent("SplashScr_Show", new Bundle());
    }

    /**
     * Sends the given text under the key resolution; a null argument is stored as a null value in
     * the Bundle.
     */
    public final void logEventResoMax(String resolution) {
        Bundle bundle = new Bundle();
        bundle.putString("resolution", resolution);
        logEvent("ResoMax", bundle);
    }

    public final void showSetupDrawOverLayEvent() {
        logEvent("SetupDrawOverlay_Show", new Bundle());
    }

    public final void openTransPermissionSDKBelow30() {
        logEvent("TransPermission_SDKBelow30_Open", new Bundle());
    }

    /**
     * Casts the event's name and params to String and Bundle before sending; logEventSafe has
     * exactly the same body.
     */
    public final void logEvent(AnalyticsEvent event) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent((String) event.eventName, (Bundle) event.params);
        }
    }

    public final void logEventSafe(AnalyticsEvent event) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent((String) event.eventName, (Bundle) event.params);
        }
    }
}
