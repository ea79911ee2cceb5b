/*
 * Holds the delete dialog's views: a title and two ConstraintLayouts used as the yes and no
 * buttons. The constructor stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_delete_lib, built by app.dialog.DeleteLibDialogBinder.
 */
public final class DeleteLibBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout btnNo;
    @NonNull
    public final ConstraintLayout btnYes;
    @NonNull
    public final AppCompatTextView txtTitle;

    /**
     * btnNo comes before btnYes and both share a type, so swapping them would still compile.
     */
    public DeleteLibBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout btnNo,
                            @NonNull ConstraintLayout btnYes, @NonNull AppCompatTextView txtTitle) {
        this.root = root;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
