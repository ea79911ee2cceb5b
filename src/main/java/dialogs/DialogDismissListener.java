/*
 * Sends one analytics event through the process-wide AnalyticsLogger each time the dialog is
 * dismissed, whichever way it closes.
 */
package dialogs;

import analytics.holder.AnalyticsLogger;

import android.content.DialogInterface;
import android.os.Bundle;

import events.AnalyticsEvent;

/**
 * Logs the closing of the second microphone dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Creates the shared logger on first use, so logEvent never runs on null.
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger.instance.logEvent(new AnalyticsEvent("MicrophoneDlg2nd_CloseDlg_Clicked", new Bundle()));
    }
}
