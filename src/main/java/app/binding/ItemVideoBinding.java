/*
 * Holds the views of one video list row, so they are found once and reused on every fill. The
 * constructor stores them in declaration order, and getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of one item_video row: thumbnail, "new" tag, name, duration, size and resolution, and the
 * share, more and selection icons.
 */
public final class ItemVideoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout root;
    /**
     * The four icons and the thumbnail are all AppCompatImageView, so the type system cannot tell
     * them apart; only their position in the constructor does.
     */
    @NonNull
    public final AppCompatImageView icMore;
    @NonNull
    public final AppCompatImageView icSelected;
    @NonNull
    public final AppCompatImageView icShare;
    @NonNull
    public final AppCompatImageView imgTagNew;
    @NonNull
    public final AppCompatImageView imgThumbnail;
    /**
     * Only the resolution text is an AppCompatTextView; size, name and time are plain TextView.
     */
    @NonNull
    public final AppCompatTextView txtResolution;
    @NonNull
    public final TextView txtSize;
    @NonNull
    public final TextView txtVideoName;
    @NonNull
    public final TextView txtVideoTime;

    /**
     * Five consecutive AppCompatImageView parameters and three trailing TextView parameters mean a
     * swap within either run compiles unnoticed.
     */
    public ItemVideoBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView icMore,
            @NonNull AppCompatImageView icSelected, @NonNull AppCompatImageView icShare,
            @NonNull AppCompatImageView imgTagNew, @NonNull AppCompatImageView imgThumbnail,
            @NonNull AppCompatTextView txtResolution, @NonNull TextView txtSize,
            @NonNull TextView txtVideoName, @NonNull TextView txtVideoTime) {
        this.root = root;
        this.icMore = icMore;
        this.icSelected = icSelected;
        this.icShare = icShare;
        this.imgTagNew = imgTagNew;
        this.imgThumbnail = imgThumbnail;
        this.txtResolution = txtResolution;
        this.txtSize = txtSize;
        this.txtVideoName = txtVideoName;
        this.txtVideoTime = txtVideoTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
