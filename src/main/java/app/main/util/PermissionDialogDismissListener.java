/*
 * One dismiss listener serves three kinds of dialog, and kind selects what happens. For a
 * permission-type string it logs a close event to Firebase Analytics, but only for STORAGE or
 * CAMERA. For an activity it finishes that activity. target is cast according to kind, so a kind
 * paired with the wrong object type throws ClassCastException when the dialog is dismissed.
 */
package app.main.util;

import android.content.DialogInterface;
import android.os.Bundle;

import analytics.holder.AnalyticsLogger;

import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestCameraActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestPermissionActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogDismissListener implements DialogInterface.OnDismissListener {
    // 0: target is the permission type; 1: a RequestCameraActivity; else a RequestPermissionActivity.
    public final int kind;
    public final Object target;

    public PermissionDialogDismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                String str = (String) obj;
                // Throws NullPointerException if the type string is null, so areEqual below never
                // sees null.
                Intrinsics.checkNotNullParameter(str, "$typePermission");
                if (Intrinsics.areEqual(str, "STORAGE")) {
                    // Creates the shared AnalyticsLogger on first use, so instance is non-null on
                    // the next line.
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
                    Bundle bundle = utils.AnalyticsBundles.createBundle(analyticsLogger);
                    FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
                    // When the logger has no FirebaseAnalytics instance, the event is dropped
                    // without any error.
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("StorageDlg2nd_CloseDlg_Clicked", bundle);
                        return;
                    }
                    return;
                }
                // The CAMERA branch mirrors STORAGE step for step; only the event name differs.
                if (Intrinsics.areEqual(str, "CAMERA")) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
                    Bundle bundle2 = utils.AnalyticsBundles.createBundle(analyticsLogger2);
                    FirebaseAnalytics firebaseAnalytics2 = analyticsLogger2.analytics;
                    if (firebaseAnalytics2 != null) {
                        firebaseAnalytics2.logEvent("CameraDlg2nd_CloseDlg_Clicked", bundle2);
                        return;
                    }
                    return;
                }
                // Any other permission type logs nothing on dismiss.
                return;
            case 1:
                RequestCameraActivity requestCameraActivity = (RequestCameraActivity) obj;
                int i2 = RequestCameraActivity.requestCode;
                // A null activity throws here, before finish() is reached.
                Intrinsics.checkNotNullParameter(requestCameraActivity, "this$0");
                requestCameraActivity.finish();
                return;
            // Every kind other than 0 or 1 lands here, so target must then be a
            // RequestPermissionActivity.
            default:
                RequestPermissionActivity requestPermissionActivity = (RequestPermissionActivity) obj;
                int i3 = RequestPermissionActivity.requestCode;
                Intrinsics.checkNotNullParameter(requestPermissionActivity, "this$0");
                requestPermissionActivity.finish();
                return;
        }
    }
}
