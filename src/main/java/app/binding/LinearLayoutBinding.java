/*
 * View binding wrapping a single LinearLayout, returned unchanged by getRoot; it looks up no
 * children.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public LinearLayoutBinding(@NonNull LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
