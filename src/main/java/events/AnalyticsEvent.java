package events;

import android.os.Bundle;

/**
 * One analytics event: its name and its parameters, sent by AnalyticsLogger.logEvent.
 */
public final class AnalyticsEvent {

    public final String eventName;

    public final Bundle params;

    public AnalyticsEvent(String eventName, Bundle params) {
        this.eventName = eventName;
        this.params = params;
    }
}
