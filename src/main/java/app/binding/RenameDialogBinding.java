package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_rename, built by app.dialog.RenameDialogBinder: d is the root, e the cancel
 * button, f the OK button, g the name input and h the OK label.
 */
public final class RenameDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout d;
    @NonNull
    public final ConstraintLayout e;
    @NonNull
    public final ConstraintLayout f;
    @NonNull
    public final AppCompatEditText g;
    @NonNull
    public final AppCompatTextView h;
    // The name input again, under the name the OK handler reads it by.
    @NonNull
    public final AppCompatEditText input;

    public RenameDialogBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout btnCancel,
                               @NonNull ConstraintLayout btnOk, @NonNull AppCompatEditText edtInput,
                               @NonNull AppCompatTextView txtOk) {
        this.d = root;
        this.e = btnCancel;
        this.f = btnOk;
        this.g = edtInput;
        this.h = txtOk;
        this.input = edtInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return d;
    }
}
