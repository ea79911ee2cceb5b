package app.ui;

import android.content.DialogInterface;

/**
 * Show listener the list installs on its dialogs; kind tells the dialogs apart. No dialog needs
 * more than the notification.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;

    public DialogShowListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
    }
}
