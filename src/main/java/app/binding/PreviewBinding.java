/*
 * Holds the views of the preview screen: a thumbnail and title, controls for close, delete, edit,
 * play, share and view, a home icon, the delete, share and view rows, and a share progress layout.
 * The constructor stores each argument in declaration order, and getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_preview; PreviewActivity.createBinding looks the views up and passes them in
 * this order.
 */
public final class PreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * The img* controls are typed as plain View, so only View members such as click listeners and
     * visibility are available on them without a cast.
     */
    @NonNull
    public final View imgClosePreview;
    @NonNull
    public final View imgDelete;
    @NonNull
    public final View imgEdit;
    @NonNull
    public final View imgPlay;
    @NonNull
    public final View imgShare;
    @NonNull
    public final ImageView imgThumbnailPreview;
    @NonNull
    public final View imgView;
    @NonNull
    public final AppCompatImageView ivHome;
    /**
     * layoutParent is a second ConstraintLayout alongside root; getRoot returns root, not this
     * one.
     */
    @NonNull
    public final ConstraintLayout layoutParent;
    @NonNull
    public final RelativeLayout layoutProgressShare;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llView;
    @NonNull
    public final TextView txtTitle;

    /**
     * Six View-typed parameters run from imgClosePreview to imgShare, with imgView following the
     * thumbnail, and three LinearLayouts close the list. Any reordered pair within these still
     * compiles, so this signature's order alone decides which field gets which view.
     */
    public PreviewBinding(@NonNull ConstraintLayout root, @NonNull View imgClosePreview, @NonNull View imgDelete,
                          @NonNull View imgEdit, @NonNull View imgPlay, @NonNull View imgShare,
                          @NonNull ImageView imgThumbnailPreview, @NonNull View imgView,
                          @NonNull AppCompatImageView ivHome, @NonNull ConstraintLayout layoutParent,
                          @NonNull RelativeLayout layoutProgressShare, @NonNull LinearLayout llDelete,
                          @NonNull LinearLayout llShare, @NonNull LinearLayout llView, @NonNull TextView txtTitle) {
        this.root = root;
        this.imgClosePreview = imgClosePreview;
        this.imgDelete = imgDelete;
        this.imgEdit = imgEdit;
        this.imgPlay = imgPlay;
        this.imgShare = imgShare;
        this.imgThumbnailPreview = imgThumbnailPreview;
        this.imgView = imgView;
        this.ivHome = ivHome;
        this.layoutParent = layoutParent;
        this.layoutProgressShare = layoutProgressShare;
        this.llDelete = llDelete;
        this.llShare = llShare;
        this.llView = llView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root rather than layoutParent, although both are ConstraintLayouts.
        return root;
    }
}
