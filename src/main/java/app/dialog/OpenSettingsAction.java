package app.dialog;

import android.content.Intent;
import android.net.Uri;

/**
 * Action for the settings link. It dismisses the dialog, reports permissionType, then opens this
 * app's details page in system settings.
 */
public final class OpenSettingsAction extends zc.j_2 implements yc.a_2 {
    public final PermissionRequestDialog this$0;

    public OpenSettingsAction(PermissionRequestDialog permissionRequestDialog) {
        super(0);
        this.this$0 = permissionRequestDialog;
    }

    @Override
    public final Object j() {
        PermissionRequestDialog permissionRequestDialog = this.this$0;
        // Dismissed before the try, so the dialog closes even if the callback or the launch
        // throws.
        permissionRequestDialog.dismiss();
        try {
            yc.l_2<? super String, pc.j_2> callback = permissionRequestDialog.onPermissionResult;
            if (callback != null) {
                // The callback runs before the settings launch. If it throws, the details page is
                // skipped and the general settings screen opens instead.
                callback.invoke(permissionRequestDialog.permissionType);
            }
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uriFromParts = Uri.fromParts("package", permissionRequestDialog.getContext().getPackageName(), null);
            intent.setData(uriFromParts);
            permissionRequestDialog.getContext().startActivity(intent);
        } catch (Exception e2) {
            // Fall back to the general settings screen and report the failure.
            permissionRequestDialog.getContext().startActivity(new Intent("android.settings.SETTINGS"));
            wa.e_2.a().b(e2);
        }
        return pc.j_2.a;
    }
}
