/*
 * Confirmation dialog that asks whether to open another app, using a lazily inflated binding. It
 * is non-cancelable and 85% of the screen wide; No closes it and Yes goes to a separate listener.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.OpenAppCrossBinding;
import app.listeners.ScreenClickListener;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAppDialog extends AlertDialog {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds an OpenAppCrossBinding created by OpenAppCrossInflater on first getValue.
     */
    public final Lazy binding;

    public Function0<Unit> onConfirm;

    public OpenAppDialog(Context context) {
        super(context, R.style.StyleDialog);

        // Inflation is deferred until getBinding is first called, which happens in onCreate.
        this.binding = kotlin.LazyKt.lazy(
                new OpenAppCrossInflater(context)
        );
    }

    public final OpenAppCrossBinding getBinding() {
        return (OpenAppCrossBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);

        // For example a 1080 px wide screen gives 918 px.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85d);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        Window window2 = getWindow();
        if (window2 != null) {
            // -2 is WRAP_CONTENT for the height.
            window2.setLayout(width, -2);
        }

        setContentView(getBinding().rootView);

        // Id 0 in ActionClickListener2 only dismisses this dialog. onConfirm is not called
        // there.
        getBinding().txtNo.setOnClickListener(new ActionClickListener2(this, 0));

        // The Yes button uses ScreenClickListener with id 1.
        getBinding().txtYes.setOnClickListener(new ScreenClickListener(this, 1));
    }
}
