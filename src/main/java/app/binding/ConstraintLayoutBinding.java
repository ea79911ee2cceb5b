/*
 * View binding that wraps a single ConstraintLayout and hands it back unchanged from getRoot, with
 * no child views looked up.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ConstraintLayoutBinding(@NonNull ConstraintLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
