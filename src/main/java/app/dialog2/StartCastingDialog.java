/*
 * Full-screen dialog reminding the user to start recording, with a Got it button that triggers the
 * start through StartCastingListener. The constructor inflates the layout and checks that the
 * expected child views exist, keeping a few in StartCastingBinding; onCreate then sizes the
 * window, rewrites the prompt text, and wires the button.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.base.BaseDialog;
import app.base.DialogTouchListener;
import app.binding.StartCastingBinding;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;

public final class StartCastingDialog extends BaseDialog {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Called when Got it is tapped, before the dialog dismisses.
     */
    public final StartCastingListener listener;

    /**
     * Built in the constructor, so binding is ready before onCreate uses it.
     */
    public final StartCastingBinding binding;

    public interface StartCastingListener {
        void onStartNow();
    }

    public StartCastingDialog(Context context, StartCastingListener startCastingListener) {
        super(context, R.style.StyleDialog);

        this.listener = startCastingListener;

        // Inflated eagerly in the constructor; a malformed layout fails at construction, not at
        // show.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_start_casting, null, false);
        // Before each lookup resourceId is set to the id being checked, so the exception below
        // names the first missing view.
        int resourceId = com.google.android.exoplayer2.R.id.bottom;
        if (ViewBindings.findChildViewById(view, com.google.android.exoplayer2.R.id.bottom) != null) {
            resourceId = R.id.btn_got_it;
            AppCompatTextView btnGotIt = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_got_it);
            if (btnGotIt != null) {
                resourceId = R.id.content;
                if (ViewBindings.findChildViewById(view, R.id.content) != null) {
                    resourceId = R.id.ic_casting;
                    if (ViewBindings.findChildViewById(view, R.id.ic_casting) != null) {
                        // The root is a LinearLayout and is passed twice to the binding, as root
                        // view and as the layout container.
                        LinearLayout layout = (LinearLayout) view;
                        resourceId = R.id.layout_cast;
                        if (ViewBindings.findChildViewById(view, R.id.layout_cast) != null) {
                            resourceId = R.id.line;
                            View line = ViewBindings.findChildViewById(view, R.id.line);
                            if (line != null) {
                                resourceId = com.google.ads.mediation.facebook.R.id.top;
                                if (ViewBindings.findChildViewById(view, com.google.ads.mediation.facebook.R.id.top)
                                        != null) {
                                    resourceId = R.id.txt_cancel;
                                    if (ViewBindings.findChildViewById(view, R.id.txt_cancel) != null) {
                                        resourceId = R.id.txt_content_start_now;
                                        AppCompatTextView txtContentStartNow =
                                                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_content_start_now);
                                        if (txtContentStartNow != null) {
                                            resourceId = R.id.txt_start_now;
                                            if (ViewBindings.findChildViewById(view, R.id.txt_start_now) != null) {
                                                // Only btnGotIt, line and txtContentStartNow are
                                                // kept; the other ids are checked for presence only.
                                                this.binding = new StartCastingBinding(layout, btnGotIt, layout, line, txtContentStartNow);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing.
        String resourceName = view.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside taps do not close the dialog; it closes through the Got it
        // handler.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // -1 is MATCH_PARENT, so the transparent window fills the screen.
            window2.setLayout(-1, -1);
        }

        setContentView(this.binding.rootView);
        AppCompatTextView txtStartNow = this.binding.txtContentStartNow;
        // The match is case-sensitive (ignoreCase false); only text containing "START NOW" is
        // replaced with a version that bolds it, other text is kept.
        if (StringsKt.contains(txtStartNow.getText().toString(), "START NOW", false)) {
            txtStartNow.setText(
                    Html.fromHtml("You haven’t started recording yet. Please tap \"<b>START NOW</b>\" to start recording")
            );
        }

        // The container gets a listener that does nothing, so taps on it are consumed without
        // effect.
        this.binding.layoutContainer.setOnClickListener(new NoOpClickListener());

        View btnGotIt = this.binding.btnGotIt;
        // StartNowHandler is passed as the action run by DialogTouchListener for the Got it
        // button.
        btnGotIt.setOnTouchListener(new DialogTouchListener(this, btnGotIt, new StartNowHandler(this)));
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }
}
