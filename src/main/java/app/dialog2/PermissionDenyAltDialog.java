/*
 * Shows a permission guide dialog with an underlined "still deny" text and allow and deny buttons
 * that report the choice to a Listener. onCreate inflates a fresh binding, sets the deny text and
 * makes it the content view. show() attaches touch handlers only after super.show(), which runs
 * onCreate on the first show, so the handlers land on the displayed views.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Toast;

import app.base.BaseDialog;
import app.binding.DialogGuidePermissionCameraBinding;
import com.obrinex.videorecorder.screenrecorder.lite.R;

import kotlin.Unit;

public final class PermissionDenyAltDialog extends BaseDialog {
    public final Listener listener;
    public DialogGuidePermissionCameraBinding binding;

    @Override
    public final void show() {
        super.show();
        // Replaces the setCancelable(true) from the constructor, so the dialog cannot be closed
        // with back or outside taps once shown.
        setCancelable(false);
        // isFastClick drops rapid repeats. Deny then dismisses, calls onDeny and shows a long
        // toast saying permission was not granted.
        setAnimatedTouchListener(binding.txtDeny, () -> {
            if (!isFastClick()) {
                dismiss();
                listener.onDeny();
                Toast.makeText(getContext(), R.string.permission_not_granted, Toast.LENGTH_LONG).show();
            }
            return Unit.INSTANCE;
        });
        setAnimatedTouchListener(binding.txtAllow, () -> {
            if (!isFastClick()) {
                dismiss();
                listener.onAllow();
            }
            return Unit.INSTANCE;
        });
    }

    public PermissionDenyAltDialog(Context context, Listener listener) {
        super(context, R.style.StyleDialog);
        binding = DialogGuidePermissionCameraBinding.inflate(LayoutInflater.from(context));
        this.listener = listener;
        String html = "<p><u>" + getContext().getString(R.string.still_deny) + "</u></p>";
        binding.txtDeny.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        setCancelable(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding made in the constructor is replaced here, and only this one becomes the
        // content view.
        binding = DialogGuidePermissionCameraBinding.inflate(LayoutInflater.from(getContext()));
        String html = "<p><u>" + getContext().getString(R.string.still_deny) + "</u></p>";
        binding.txtDeny.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own drawing shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(binding.getRoot());
    }

    public interface Listener {
        void onAllow();

        void onDeny();
    }
}
