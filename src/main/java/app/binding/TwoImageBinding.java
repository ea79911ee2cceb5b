/*
 * View binding holding a ConstraintLayout root and two AppCompatImageViews supplied by the caller;
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageFirst;
    @NonNull
    public final AppCompatImageView imageSecond;
    @NonNull
    public final ConstraintLayout root;

    /**
     * The first image argument becomes imageFirst, the second imageSecond; they share a type, so
     * swapping them still compiles.
     */
    public TwoImageBinding(@NonNull ConstraintLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2) {
        this.root = linearLayout;
        this.imageFirst = appCompatImageView;
        this.imageSecond = appCompatImageView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
