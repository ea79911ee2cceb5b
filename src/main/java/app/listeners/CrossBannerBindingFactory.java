/*
 * Builds the cross-promotion banner's view binding when invoked. It inflates the banner layout
 * with the banner's context and checks that seven required child views exist, in a fixed order. If
 * all are present, it returns the binding; otherwise it throws, naming the first view it could not
 * find.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.AdsCrossBannerBinding;

import androidx.viewbinding.ViewBindings;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.ads.cross.ViewCrossBanner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument Kotlin function object, usable wherever a Function0 producer is expected, for
 * example as a lazy initializer.
 */
public final class CrossBannerBindingFactory extends Lambda implements Function0 {
    public final ViewCrossBanner banner;

    public CrossBannerBindingFactory(ViewCrossBanner banner) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        // Inflated with no parent and attachToRoot false, so the returned root is not yet attached
        // to any view tree.
        View rootView = LayoutInflater.from(this.banner.getContext()).inflate(R.layout.ads_cross_banner, null, false);

        // Tracks the view being looked up so a missing one can be named in the error
        int i = R.id.appCompatImageView2;
        // The checks stop at the first missing view, so only that one is reported even when
        // several are absent.
        if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.appCompatImageView2)) != null) {
            i = R.id.bt_open_ads;
            AppCompatTextView btOpenAds = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.bt_open_ads);
            if (btOpenAds != null) {
                i = R.id.iv_ads_info;
                AppCompatImageView ivAdsInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_ads_info);
                if (ivAdsInfo != null) {
                    i = R.id.linearLayoutCompat2;
                    if (((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.linearLayoutCompat2)) != null) {
                        // This ID comes from a library's R class, not the app's, so the layout
                        // must use that library's resource name for the check to pass.
                        i = com.google.android.exoplayer2.R.id.title;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, com.google.android.exoplayer2.R.id.title)) != null) {
                            i = R.id.tv_ads_info;
                            AppCompatTextView tvAdsInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_ads_info);
                            if (tvAdsInfo != null) {
                                i = R.id.txt_description;
                                if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.txt_description)) != null) {
                                    return AdsCrossBannerBinding.bind(rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID held in i into its full package:type/name form for the
        // error message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
