/*
 * Shows and hides a LoadingDialog for the main screen, keeping the last dialog shown in a field so
 * that a later call can dismiss it.
 */
package billing2;

import android.app.Dialog;
import android.view.Window;

import app.dialog2.LoadingDialog;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper {

    public LoadingDialog dialog;

    /**
     * Show or dismiss the loading dialog.
     */
    public final void setLoading(MainActivity context, boolean isLoading) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Each true call builds and shows a new dialog and replaces the field. False dismisses
        // only the dialog stored there, and does nothing if none was ever shown.
        if (isLoading) {
            // Show loading dialog
            dialog = new LoadingDialog(context);
            // Requested before show(), since window features must be set before the dialog's
            // content is created.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Dialog dialogInstance = dialog;
            if (dialogInstance != null) {
                dialogInstance.show(); // Show the dialog
            }
        } else {
            // Dismiss loading dialog
            Dialog dialogInstance = dialog;
            if (dialogInstance != null) {
                dialogInstance.dismiss(); // Dismiss the dialog
            }
        }
    }
}
