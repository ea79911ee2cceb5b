package preview;

import android.content.DialogInterface;

/**
 * No button of the preview's delete question: closes the question, nothing is deleted.
 */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
