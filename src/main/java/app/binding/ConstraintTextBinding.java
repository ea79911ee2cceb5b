/*
 * View binding over a ConstraintLayout root, a nested ConstraintLayout and a TextView, all
 * supplied by the caller; getRoot returns the first constructor argument, not content.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView text;
    @NonNull
    public final ConstraintLayout root;

    public ConstraintTextBinding(@NonNull ConstraintLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        // The first argument becomes root and the second content; both are ConstraintLayout, so
        // swapping them still compiles.
        this.root = linearLayout;
        this.content = constraintLayout;
        this.text = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
