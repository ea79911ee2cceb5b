/*
 * Dialog shown after storage permission is still denied, offering Allow and a Still deny link. Its
 * layout and a LocalBroadcastManager are both created lazily, and onCreate sizes the window and
 * wires the two text views.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.DialogGuidePermissionBinding;
import kotlin.Lazy;
import permission.StillDenyCallback;

public final class StillDenyDialog extends Dialog {

    public long timestamp;

    /**
     * Listener supplied by the caller through the constructor.
     */
    public final StillDenyListener listener;

    /**
     * Lazily yields the LocalBroadcastManager for the constructor's context.
     */
    public final Lazy serviceLazy;

    /**
     * Yields the permission-guide binding; inflation happens on first getValue in onCreate.
     */
    public final Lazy bindingLazy;

    public interface StillDenyListener {
        void onAllow();
        void onDeny();
    }

    public StillDenyDialog(Context context, StillDenyCallback listener) {
        super(context, R.style.StyleDialog);
        this.listener = listener;
        this.serviceLazy = kotlin.LazyKt.lazy(new LazyServiceProvider(context));
        this.bindingLazy = kotlin.LazyKt.lazy(new StoragePermissionGuideInflater(context));
        // The dialog is non-cancelable from construction until onCreate makes it cancelable.
        setCancelable(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is 85% of the screen width, truncated; for example 1080 px gives 918.
        int m = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85d);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(m, -2);
        }
        Lazy lazy = this.bindingLazy;
        setContentView(((DialogGuidePermissionBinding) lazy.getValue()).rootView);
        // Cancelable only after the content is set.
        setCancelable(true);

        // Wraps the "still deny" string in paragraph and underline tags so it looks like a link
        // once parsed as HTML.
        String string = "<p><u>" + getContext().getString(R.string.still_deny) + "</u></p>";
        ((DialogGuidePermissionBinding) lazy.getValue()).txtDeny.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT));
        ((DialogGuidePermissionBinding) lazy.getValue()).txtDeny.setOnClickListener(new ActionClickHandler(this, 0));
        ((DialogGuidePermissionBinding) lazy.getValue()).txtAllow.setOnClickListener(new ActionClickListener(this, 0));
    }
}
