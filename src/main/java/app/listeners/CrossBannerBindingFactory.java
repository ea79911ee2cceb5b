package app.listeners;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AdsCrossBannerBinding;

import bindings.ViewBindings;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.ads.cross.ViewCrossBanner;

import functions.Function0;

import runtime.Lambda;

/**
 * Builds the cross banner binding from the banner's context. Each call inflates a new view tree.
 */
public final class CrossBannerBindingFactory extends Lambda implements Function0 {
    public final ViewCrossBanner banner;

    public CrossBannerBindingFactory(ViewCrossBanner banner) {
        super(0);
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        // Inflated with no parent and not attached, so the root's layout params are not applied
        // here. The caller must add the view.
        View rootView = LayoutInflater.from(this.banner.getContext()).inflate(R.layout.ads_cross_banner, null, false);

        // Tracks the view being looked up so a missing one can be named in the error
        int i = R.id.appCompatImageView2;
        // Some views are checked only for presence and then dropped. The binding keeps the root,
        // the open button, the info icon and the info text.
        if (((AppCompatImageView) ViewBindings.findChildViewById(R.id.appCompatImageView2, rootView)) != null) {
            i = R.id.bt_open_ads;
            AppCompatTextView btOpenAds = (AppCompatTextView) ViewBindings.findChildViewById(R.id.bt_open_ads, rootView);
            if (btOpenAds != null) {
                i = R.id.iv_ads_info;
                AppCompatImageView ivAdsInfo = (AppCompatImageView) ViewBindings.findChildViewById(R.id.iv_ads_info, rootView);
                if (ivAdsInfo != null) {
                    i = R.id.linearLayoutCompat2;
                    if (((LinearLayoutCompat) ViewBindings.findChildViewById(R.id.linearLayoutCompat2, rootView)) != null) {
                        // This lookup uses the ID from ExoPlayer's R class, so the layout's title
                        // view must carry that ID.
                        i = com.google.android.exoplayer2.R.id.title;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(com.google.android.exoplayer2.R.id.title, rootView)) != null) {
                            i = R.id.tv_ads_info;
                            AppCompatTextView tvAdsInfo = (AppCompatTextView) ViewBindings.findChildViewById(R.id.tv_ads_info, rootView);
                            if (tvAdsInfo != null) {
                                i = R.id.txt_description;
                                if (((AppCompatTextView) ViewBindings.findChildViewById(R.id.txt_description, rootView)) != null) {
                                    // The root view must be a ConstraintLayout or this cast
                                    // throws.
                                    return new AdsCrossBannerBinding((ConstraintLayout) rootView, btOpenAds, ivAdsInfo, tvAdsInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the first missing ID, for
        // example bt_open_ads.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
