package common;

import android.content.DialogInterface;

/**
 * Positive button of the "internal audio is not available" alert: the alert closes itself, so
 * the click has nothing more to do.
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
