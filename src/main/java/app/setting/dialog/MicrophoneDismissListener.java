/*
 * Dialog dismiss listener that logs MicrophoneDlg2nd_CloseDlg_Clicked with an empty Bundle through
 * the shared AnalyticsLogger instance. It first creates that instance if the static field is still
 * null.
 */
package app.setting.dialog;

import events.AnalyticsEvent;

import analytics.holder.AnalyticsLogger;

import android.content.DialogInterface;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class MicrophoneDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        Intrinsics.checkNotNull(logger);
        logger.logEvent(new AnalyticsEvent("MicrophoneDlg2nd_CloseDlg_Clicked", new Bundle()));
    }
}
