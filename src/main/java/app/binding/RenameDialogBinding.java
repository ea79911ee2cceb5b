/*
 * Holds the rename dialog's views as final fields, filled once by the constructor from views the
 * caller has already found, so code works with fields instead of lookups. getRoot returns the top
 * layout, which is the view the dialog displays. One input view is reachable under two field
 * names.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_rename, built by app.dialog.RenameDialogBinder.
 */
public final class RenameDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout btnCancel;
    @NonNull
    public final ConstraintLayout btnOk;
    @NonNull
    public final AppCompatEditText edtInput;
    @NonNull
    public final AppCompatTextView txtOk;
    // The name input again, under the name the OK handler reads it by.
    @NonNull
    public final AppCompatEditText input;

    public RenameDialogBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout btnCancel,
                               @NonNull ConstraintLayout btnOk, @NonNull AppCompatEditText edtInput,
                               @NonNull AppCompatTextView txtOk) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.edtInput = edtInput;
        this.txtOk = txtOk;
        // input is not a separate argument: it is set to the same edtInput object, so text typed
        // in the field is exactly what input returns.
        this.input = edtInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root, the first constructor argument, rather than either button layout.
        return root;
    }
}
