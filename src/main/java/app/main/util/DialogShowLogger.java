/*
 * Logs a Firebase Analytics event when a dialog is shown, and the mode given at construction picks
 * which event. Both branches create the shared AnalyticsLogger singleton on first use and build
 * the parameter bundle from it. They skip logging when its analytics handle is null.
 */
package app.main.util;

import android.content.DialogInterface;
import android.os.Bundle;

import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestPermissionActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;

public final class DialogShowLogger implements DialogInterface.OnShowListener {
    /**
     * A value of 0 selects the CrossERecorderDlg_Show event, and every other value falls to the
     * default branch, which logs StorageDlg1st_Show.
     */
    public final int mode;

    public DialogShowLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
            {
                // The singleton is created lazily without synchronization, and dialog show
                // callbacks run on the main thread.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                Bundle bundle = utils.AnalyticsBundles.createBundle(analyticsLogger);
                FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                // When the handle is null no event is sent, but the dialog still shows as normal.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("CrossERecorderDlg_Show", bundle);
                }
                return;
            }
            default:
            {
                int requestCode = RequestPermissionActivity.requestCode;
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger logger = AnalyticsLogger.instance;
                Bundle bundle = utils.AnalyticsBundles.createBundle(logger);
                FirebaseAnalytics firebaseAnalytics = logger.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("StorageDlg1st_Show", bundle);
                }
                return;
            }
        }
    }
}
