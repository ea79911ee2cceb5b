/*
 * Shows a non-cancelable delete confirmation dialog whose width is 85% of the screen and whose
 * height wraps its content. The view binding is built lazily by DeleteLibDialogBinder the first
 * time onCreate reads it, and the same instance is reused for the title, the content view and both
 * buttons. The No and Yes buttons get separate listener objects that receive this dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import app.binding.DeleteLibBinding;
import app.dialog2.ActionClickListener2;
import app.listeners.ScreenClickListener;

public final class DeleteVideoDialog extends AlertDialog {
    public static final int DEFAULT_INDEX = 0;

    public final kotlin.Lazy binding$delegate;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;

    public DeleteVideoDialog(MainActivity mainActivity) {
        super(mainActivity, R.style.StyleDialog);
        // Kotlin lazy runs the binder once, on the first getValue() in onCreate, and caches the
        // result, so every later read returns the same inflated views.
        this.binding$delegate = kotlin.LazyKt.lazy(new DeleteLibDialogBinder(mainActivity));
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
        // Example: a 1080-pixel-wide display gives (int) (1080 * 0.85) = 918 pixels.
        int i2 = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85d);
        Window window = getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so the window's own background does not
            // show around the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // -2 is WRAP_CONTENT, so only the width is fixed and the height follows the layout.
            window2.setLayout(i2, -2);
        }
        ((DeleteLibBinding) this.binding$delegate.getValue()).txtTitle.setText(getContext().getString(R.string.delete_video));
        // The title text is set before setContentView; both act on the same cached binding, so the
        // order does not matter.
        setContentView(((DeleteLibBinding) this.binding$delegate.getValue()).root);
        ((DeleteLibBinding) this.binding$delegate.getValue()).btnNo.setOnClickListener(new ActionClickListener2(this, 3));
        ((DeleteLibBinding) this.binding$delegate.getValue()).btnYes.setOnClickListener(new ScreenClickListener(this, 5));
    }
}
