/*
 * Presents the guide-layout version of the permission dialog, with an underlined "still deny" text
 * and allow and deny buttons that notify a Listener. super.show() creates the dialog on first use,
 * and onCreate inflates the binding that is displayed. The handlers attached after super.show()
 * therefore act on the visible views. A tap dismisses the dialog before its callback runs, and
 * deny also shows a long "not granted" toast.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseDialog;
import app.binding.GuideDialogBinding;
import com.obrinex.videorecorder.screenrecorder.lite.R;

import kotlin.Unit;

public final class PermissionDenyDialog extends BaseDialog {
    public final Listener listener;
    public GuideDialogBinding binding;

    public interface Listener {
        void onAllow();

        void onDeny();
    }

    @Override
    public final void show() {
        super.show();
        // Once shown, back and outside taps no longer close the dialog, overriding the
        // constructor's setting.
        setCancelable(false);
        setAnimatedTouchListener(binding.txtDeny, () -> {
            if (!isFastClick()) {
                dismiss();
                listener.onDeny();
                Toast.makeText(getContext(), R.string.permission_not_granted, Toast.LENGTH_LONG).show();
            }
            return Unit.INSTANCE;
        });
        setAnimatedTouchListener(binding.txtAllow, () -> {
            // Repeated fast taps are ignored by isFastClick, so onAllow is called once per
            // accepted tap.
            if (!isFastClick()) {
                dismiss();
                listener.onAllow();
            }
            return Unit.INSTANCE;
        });
    }

    public PermissionDenyDialog(Context context, Listener listener) {
        super(context, R.style.StyleDialog);
        binding = GuideDialogBinding.inflate(LayoutInflater.from(context));
        this.listener = listener;
        String html = "<p><u>" + getContext().getString(R.string.still_deny) + "</u></p>";
        ((AppCompatTextView) binding.txtDeny).setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        setCancelable(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating again here replaces the constructor's binding with the one set as the content
        // view below.
        binding = GuideDialogBinding.inflate(LayoutInflater.from(getContext()));
        ((AppCompatTextView) binding.txtDeny).setText(Html.fromHtml("<p><u>" + getContext().getString(R.string.still_deny) + "</u></p>", Html.FROM_HTML_MODE_COMPACT));
        Window window = getWindow();
        if (window != null) {
            // A transparent window background (color 0) lets the layout's own shape define the
            // visible area.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(binding.getRoot());
    }
}
