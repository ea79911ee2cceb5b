package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.obrinex.videorecorder.screenrecorder.lite.R;

/**
 * Keeps f's clickability and background, and h's text color, in step with the rename input.
 */
public final class RenameTextWatcher implements TextWatcher {
    public final RenameDialog this$0;

    public RenameTextWatcher(RenameDialog renameDialog) {
        this.this$0 = renameDialog;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // A null Editable becomes the string "null" and counts as non-empty. Empty text disables
        // f, clears its background and dims h.
        if (kotlin.text.StringsKt.trim((CharSequence) String.valueOf(editable)).toString().length() == 0) {
            this.this$0.getBinding().f.setClickable(false);
            this.this$0.getBinding().h.setTextColor(this.this$0.getContext().getResources().getColor(R.color.color_33FFFFFF));
            this.this$0.getBinding().f.setBackground(null);
        } else {
            this.this$0.getBinding().f.setClickable(true);
            this.this$0.getBinding().h.setTextColor(this.this$0.getContext().getResources().getColor(R.color.white));
            this.this$0.getBinding().f.setBackgroundResource(R.drawable.bg_btn_dialog_yes);
        }
    }

    /**
     * Only the final text matters; the other two callbacks do nothing.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }
}
