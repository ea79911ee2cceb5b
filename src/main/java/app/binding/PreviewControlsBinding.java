package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Plain holder for the preview toolbar views; nothing is looked up or checked here, so callers
 * pass existing views.
 */
public final class PreviewControlsBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final AppCompatImageView shareButton;
    @NonNull
    public final ConstraintLayout controls;
    @NonNull
    public final ImageView playerIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Order is root, controls, back, delete, share, player icon, title; several share ImageView,
     * so a swapped order still compiles.
     */
    public PreviewControlsBinding(@NonNull ConstraintLayout linearLayout, @NonNull ConstraintLayout linearLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView3, @NonNull AppCompatTextView appCompatTextView) {
        this.root = linearLayout;
        this.controls = linearLayout2;
        this.backButton = imageView;
        this.deleteButton = imageView2;
        this.shareButton = appCompatImageView;
        this.playerIcon = imageView3;
        this.titleText = appCompatTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
