/*
 * Action for the start-casting dialog's button: notifies the listener to start, then closes the
 * dialog.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartNowHandler extends Lambda implements Function0 {

    public final StartCastingDialog dialog;

    public StartNowHandler(StartCastingDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        StartCastingDialog dialog = this.dialog;
        // The listener runs before dismiss, so it is notified while the dialog is still showing.
        dialog.listener.onStartNow();
        dialog.dismiss();

        return Unit.INSTANCE;
    }
}
