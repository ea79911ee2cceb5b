/*
 * Shows a non-cancelable loading dialog with a progress bar and a text view, failing fast when the
 * layout lacks either view.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import app.binding.ConstraintRootBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingDialog extends AlertDialog {

    public ConstraintRootBinding binding;

    public LoadingDialog(MainActivity context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user cannot close this dialog with back or an outside tap; the caller must dismiss
        // it.
        setCancelable(false);
        View logBar = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null, false);
        int resourceId = R.id.progressbar;
        // Each required child is looked up in turn; if one is null, control falls through to the
        // throw below.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(logBar, resourceId);
        if (progressBar != null) {
            resourceId = R.id.txt_content;
            AppCompatTextView txtContent = (AppCompatTextView) ViewBindings.findChildViewById(logBar, resourceId);
            if (txtContent != null) {
                // Reached only when both the progress bar and the content text exist.
                this.binding = new ConstraintRootBinding((ConstraintLayout) logBar);
                Window window = getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }

                ConstraintRootBinding binding = this.binding;
                // Returning here skips the throw.
                setContentView(binding.rootView);
                return;
            }
        }
        // resourceId holds the id that was being checked, so the error names the exact missing
        // view.
        String resourceName = logBar.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
