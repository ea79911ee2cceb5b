/*
 * Inflates the activity_preview_video_landscape layout and checks, in order, for the toolbar,
 * back, delete and share images, a loading LinearLayout and a PlayerView. Each found view except
 * the loading layout is stored; the first absent one ends the chain with a NullPointerException
 * naming its id. getRoot returns the inflated ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LandscapePreviewBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Argument order is root, toolbar, back, delete, share, player; the three ImageView parameters
     * share a type, so a swap still compiles.
     */
    public LandscapePreviewBinding(@NonNull ConstraintLayout linearLayout, @NonNull ConstraintLayout linearLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull PlayerView playerView) {
        this.root = linearLayout;
        this.toolbar = linearLayout2;
        this.backButton = imageView;
        this.deleteButton = imageView2;
        this.shareButton = imageView3;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LandscapePreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent leaves the root's layout_ attributes unapplied and the view unattached.
        View inflate = layoutInflater.inflate(R.layout.activity_preview_video_landscape, null, false);
        // i is advanced before each lookup, so it always holds the id that failed when the chain
        // falls through.
        int i = R.id.cl_toolbar;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_toolbar);
        if (constraintLayout != null) {
            i = R.id.img_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_back);
            if (imageView != null) {
                i = R.id.img_delete;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_delete);
                if (imageView2 != null) {
                    i = R.id.img_share;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_share);
                    if (imageView3 != null) {
                        i = R.id.ll_loading;
                        // Only null-checked: the loading layout is required but not passed to the
                        // binding.
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_loading);
                        if (linearLayout != null) {
                            i = R.id.player_view;
                            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(inflate, R.id.player_view);
                            if (playerView != null) {
                                // The inflated root is cast to ConstraintLayout; another root type
                                // throws ClassCastException here.
                                return new LandscapePreviewBinding((ConstraintLayout) inflate, constraintLayout, imageView, imageView2, imageView3, playerView);
                            }
                        }
                    }
                }
            }
        }
        // Example: img_back present but img_delete absent leaves i at R.id.img_delete, and
        // getResourceName gives its full package:type/entry name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
