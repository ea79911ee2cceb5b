package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import app.binding.RenameDialogBinding;
import app.dialog2.ActionClickHandler;
import app.listeners.ActionClickListener;

import billing2.MediaFilesKt;

/**
 * Prompts for a new name, prefilled from the given text through
 * MediaFilesKt.fileNameWithoutExtension and fully selected. It cannot be cancelled, and its width
 * is 85% of the screen. Cancel and OK get listeners that receive this dialog. After the initial
 * text is set, RenameTextWatcher is attached and uses getBinding() to enable or disable OK as the
 * input changes.
 */
public final class RenameDialog extends Dialog {
    public static final int DEFAULT_FLAG = 0;

    /**
     * May be null; onCreate then uses "" in its place.
     */
    public final String initialText;

    public final kotlin.Lazy binding$delegate;
    public kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onSubmit;

    /**
     * The lazy calls RenameDialogModelFactory.INSTANCE once and keeps the MediaFilesKt it returns
     * for this dialog.
     */
    public final kotlin.Lazy formatter$delegate;

    public RenameDialog(MainActivity mainActivity, String str) {
        super(mainActivity, R.style.StyleDialog);
        this.initialText = str;
        this.binding$delegate = kotlin.LazyKt.lazy(new RenameDialogBinder(mainActivity));
        this.formatter$delegate = kotlin.LazyKt.lazy(RenameDialogModelFactory.INSTANCE);
    }

    /**
     * Shared entry point to the cached binding, used both here and by RenameTextWatcher.
     */
    public final RenameDialogBinding getBinding() {
        return (RenameDialogBinding) this.binding$delegate.getValue();
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
        // Example: a width of 720 pixels gives (int) (720 * 0.85) = 612 pixels.
        int i2 = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85d);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(i2, -2);
        }
        TextView textView = getBinding().edtInput;
        MediaFilesKt formatter = (MediaFilesKt) this.formatter$delegate.getValue();
        String str = this.initialText;
        // The null check keeps fileNameWithoutExtension from ever receiving null.
        if (str == null) {
            str = "";
        }
        formatter.getClass();
        textView.setText(MediaFilesKt.fileNameWithoutExtension(str));
        // Selecting all the text means the first keystroke replaces the prefilled name.
        getBinding().edtInput.selectAll();
        // setContentView comes after the text is set; both act on the same cached views.
        setContentView(getBinding().root);
        getBinding().btnCancel.setOnClickListener(new ActionClickListener(this, 5));
        getBinding().btnOk.setOnClickListener(new ActionClickHandler(this, 2));
        // The watcher is added after the initial text is set, so it does not run for the prefilled
        // name. OK keeps its layout state until the first edit.
        getBinding().edtInput.addTextChangedListener(new RenameTextWatcher(this));
    }
}
