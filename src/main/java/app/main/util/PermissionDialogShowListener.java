/*
 * Logs a Firebase Analytics event when a dialog is shown, with kind choosing the event name. Both
 * branches lazily create the shared AnalyticsLogger and build the event bundle through
 * AnalyticsBundles.createBundle. They skip logging when the logger has no FirebaseAnalytics
 * instance.
 */
package app.main.util;

import android.content.DialogInterface;
import android.os.Bundle;

import analytics.holder.AnalyticsLogger;

import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestPermissionActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PermissionDialogShowListener implements DialogInterface.OnShowListener {
    // 0 logs the microphone dialog, anything else the start-now dialog.
    public final int kind;

    public PermissionDialogShowListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Only 0 is tested, so any other value, such as 1 or -5, takes the default branch.
        switch (kind) {
            case 0:
                // Lazily creates the singleton so the field reads below do not hit a null logger.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = utils.AnalyticsBundles.createBundle(analyticsLogger);
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                // With no FirebaseAnalytics instance the show event is silently skipped.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MicrophoneDlg1st_Show", bundle);
                    return;
                }
                return;
            // This branch logs the start-now dialog, using the same logger setup as the microphone
            // case.
            default:
                int i = RequestPermissionActivity.requestCode;
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                Bundle bundle2 = utils.AnalyticsBundles.createBundle(analyticsLogger2);
                FirebaseAnalytics firebaseAnalytics2 = analyticsLogger2.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.logEvent("StartNowDlg_Show", bundle2);
                    return;
                }
                return;
        }
    }
}
