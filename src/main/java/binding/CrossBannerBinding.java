package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of ads_cross_banner that the banner uses: the install/open button, the info icon and the
 * info text.
 */
public final class CrossBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView btnAction;
    @NonNull
    public final AppCompatImageView ivAds;
    @NonNull
    public final AppCompatTextView tvAdsInfo;

    public CrossBannerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView btnAction, @NonNull AppCompatImageView ivAds, @NonNull AppCompatTextView tvAdsInfo) {
        this.root = root;
        this.btnAction = btnAction;
        this.ivAds = ivAds;
        this.tvAdsInfo = tvAdsInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
