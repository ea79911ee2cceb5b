package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_delete_lib, built by app.dialog.DeleteLibDialogBinder: d is the root, e the
 * "no" button, f the "yes" button and g the title.
 */
public final class DeleteLibBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout d;
    @NonNull
    public final ConstraintLayout e;
    @NonNull
    public final ConstraintLayout f;
    @NonNull
    public final AppCompatTextView g;

    public DeleteLibBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout btnNo,
                            @NonNull ConstraintLayout btnYes, @NonNull AppCompatTextView txtTitle) {
        this.d = root;
        this.e = btnNo;
        this.f = btnYes;
        this.g = txtTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return d;
    }
}
