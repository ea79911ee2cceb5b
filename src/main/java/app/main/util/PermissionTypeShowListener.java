/*
 * Logs the show event of a second-round permission dialog, picking the event name from the
 * permission type given at construction. Only STORAGE and CAMERA produce an event; any other type
 * is ignored.
 */
package app.main.util;

import android.content.DialogInterface;
import android.os.Bundle;

import analytics.holder.AnalyticsLogger;

import events.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionTypeShowListener implements DialogInterface.OnShowListener {
    public final String permissionType;

    public PermissionTypeShowListener(String permissionType) {
        this.permissionType = permissionType;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        String str = permissionType;
        // A null permission type throws here, when the dialog is shown, not when the listener is
        // constructed.
        Intrinsics.checkNotNullParameter(str, "$typePermission");
        if (Intrinsics.areEqual(str, "STORAGE")) {
            if (AnalyticsLogger.instance == null) {
                AnalyticsLogger.instance = new AnalyticsLogger();
            }
            AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
            // Asserts the lazily created logger is present before it is used.
            Intrinsics.checkNotNull(analyticsLogger);
            // Unlike the other dialog listeners, this goes through AnalyticsLogger.logEvent with a
            // fresh empty Bundle instead of a bundle from createBundle.
            analyticsLogger.logEvent(new AnalyticsEvent("StorageDlg2nd_Show", new Bundle()));
            return;
        }
        // There is no else branch after CAMERA, so other types fall through without logging.
        if (Intrinsics.areEqual(str, "CAMERA")) {
            if (AnalyticsLogger.instance == null) {
                AnalyticsLogger.instance = new AnalyticsLogger();
            }
            AnalyticsLogger analyticsLogger2 = AnalyticsLogger.instance;
            Intrinsics.checkNotNull(analyticsLogger2);
            analyticsLogger2.logEvent(new AnalyticsEvent("CameraDlg2nd_Show", new Bundle()));
        }
    }
}
