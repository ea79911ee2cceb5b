package dialogs;

import analytics.holder.AnalyticsLogger;

import android.content.DialogInterface;
import android.os.Bundle;

import events.AnalyticsEvent;

/**
 * Logs the showing of the second microphone dialog (the one that leads to the app's settings).
 * kind tells the screens that show it apart: 0 the audio source screen, 3 the floating menu's
 * microphone request.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;

    public DialogShowListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger.instance.logEvent(new AnalyticsEvent("MicrophoneDlg2nd_Show", new Bundle()));
    }
}
