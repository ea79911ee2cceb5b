package app.common;

import android.content.DialogInterface;

/**
 * Dismiss listener the list installs on its dialogs; kind tells the dialogs apart. No dialog needs
 * more than the notification.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
