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
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final AppCompatImageView imgScreenshot;
    @NonNull
    public final ConstraintLayout clToolbar;
    @NonNull
    public final ImageView imgShare;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final ConstraintLayout root;
    // The back, delete and share buttons again, under the names the viewer's back handler
    // (app.dialog2.ActionClickHandler 4) disables them by.
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView playerIcon;

    /**
     * Order is root, toolbar, back, delete, screenshot image, share, name; several share
     * ImageView, so a swapped order still compiles.
     */
    public PreviewControlsBinding(@NonNull ConstraintLayout linearLayout, @NonNull ConstraintLayout linearLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView3, @NonNull AppCompatTextView appCompatTextView) {
        this.root = linearLayout;
        this.clToolbar = linearLayout2;
        this.imgBack = imageView;
        this.imgDelete = imageView2;
        this.imgScreenshot = appCompatImageView;
        this.imgShare = imageView3;
        this.name = appCompatTextView;
        this.backButton = imageView;
        this.deleteButton = imageView2;
        this.playerIcon = imageView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
