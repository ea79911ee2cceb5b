package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.obrinex.videorecorder.screenrecorder.lite.R;

/**
 * Keeps the OK button's clickability and background, and its label's text color, in step with
 * the rename input.
 */
public final class RenameTextWatcher implements TextWatcher {
    public final RenameDialog dialog;

    public RenameTextWatcher(RenameDialog renameDialog) {
        this.dialog = renameDialog;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // A null Editable becomes the string "null" and counts as non-empty. Empty text disables
        // OK, clears its background and dims its label.
        if (kotlin.text.StringsKt.trim((CharSequence) String.valueOf(editable)).toString().length() == 0) {
            this.dialog.getBinding().btnOk.setClickable(false);
            this.dialog.getBinding().txtOk.setTextColor(this.dialog.getContext().getResources().getColor(R.color.color_33FFFFFF));
            this.dialog.getBinding().btnOk.setBackground(null);
        } else {
            this.dialog.getBinding().btnOk.setClickable(true);
            this.dialog.getBinding().txtOk.setTextColor(this.dialog.getContext().getResources().getColor(R.color.white));
            this.dialog.getBinding().btnOk.setBackgroundResource(R.drawable.bg_btn_dialog_yes);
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
