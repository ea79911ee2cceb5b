/*
 * View binding holding a ConstraintLayout root and one TextView, both given by the caller; getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    public final TextView text;
    @NonNull
    public final ConstraintLayout root;

    public TextOnlyBinding(@NonNull ConstraintLayout linearLayout, @NonNull TextView textView) {
        // No lookup or null check here; the arguments are stored as given.
        this.root = linearLayout;
        this.text = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
