/*
 * A show listener that logs one fixed analytics event, with an empty Bundle, each time its dialog
 * appears. It first creates the shared AnalyticsLogger if none exists yet.
 */
package app.listener;

import android.content.DialogInterface;
import android.os.Bundle;

import analytics.holder.AnalyticsLogger;
import events.AnalyticsEvent;

/**
 * Logs that the first camera-permission dialog of the main screen was shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;

    public DialogShowListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Creates the shared logger on first use, so the event can be logged even if nothing
        // created the logger earlier.
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        // Runs on every show, so a dialog shown twice logs the event twice.
        AnalyticsLogger.instance.logEvent(new AnalyticsEvent("CameraDlg1st_Show", new Bundle()));
    }
}
