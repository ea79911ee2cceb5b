/*
 * Runs when the permission dialog's go-to-settings control fires. It closes the dialog, reports
 * the dialog's permission type to its onPermissionResult callback if one is set, and then opens
 * this app's details page in system settings. If any step inside the try throws, it opens the
 * general settings screen instead and records the exception.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;

public final class OpenSettingsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PermissionRequestDialog dialog;

    public OpenSettingsAction(PermissionRequestDialog permissionRequestDialog) {
        super(0);
        this.dialog = permissionRequestDialog;
    }

    @Override
    public final Object invoke() {
        PermissionRequestDialog permissionRequestDialog = this.dialog;
        // dismiss() runs before the try, so the dialog closes even when the callback or the
        // settings launch fails.
        permissionRequestDialog.dismiss();
        try {
            kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback = permissionRequestDialog.onPermissionResult;
            if (callback != null) {
                // The callback fires before the settings screen is started and receives the same
                // string that chose the dialog's icon and texts.
                callback.invoke(permissionRequestDialog.permissionType);
            }
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI tells the details screen which app to show.
            Uri uriFromParts = Uri.fromParts("package", permissionRequestDialog.getContext().getPackageName(), null);
            intent.setData(uriFromParts);
            permissionRequestDialog.getContext().startActivity(intent);
        } catch (Exception e2) {
            // Fall back to the general settings screen and report the failure.
            permissionRequestDialog.getContext().startActivity(new Intent("android.settings.SETTINGS"));
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e2);
        }
        // The return value is always Unit, whichever path was taken.
        return kotlin.Unit.INSTANCE;
    }
}
