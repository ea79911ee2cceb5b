/*
 * View binding holding a ConstraintLayout root, an ImageView and a RecyclerView, all supplied by
 * the caller; getRoot returns the root and no lookups happen here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments go root, icon, list; each has a distinct type, so a misordered call fails to
     * compile.
     */
    public RecyclerListBinding(@NonNull ConstraintLayout linearLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView) {
        this.root = linearLayout;
        this.icon = imageView;
        this.list = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
