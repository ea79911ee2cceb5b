package app.setting.dialog;

import event.AnalyticsEvent;

import analytics.holder.AnalyticsLogger;

import android.content.DialogInterface;
import android.os.Bundle;

import internal.KotlinIntrinsics;

public final class MicrophoneDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The shared logger is created on first use, then every dismissal logs the close event.
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        KotlinIntrinsics.checkNotNull(logger);
        logger.logEvent(new AnalyticsEvent("MicrophoneDlg2nd_CloseDlg_Clicked", new Bundle()));
    }
}
