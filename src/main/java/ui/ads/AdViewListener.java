/*
 * Forwards ad SDK events for one banner request to an AdCallback and keeps the container's
 * visibility in step. The container is shown on load and impression and hidden on a load failure.
 * On load, the controller's current AdView is moved into the container after being detached from
 * any earlier parent. Most overrides notify the callback before calling the superclass;
 * onAdFailedToLoad does not call the superclass.
 */
package ui.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewListener extends AdListener {
    public final LinearLayoutCompat container;
    public final AdBannerController controller;
    public final AdCallback callback;

    public AdViewListener(LinearLayoutCompat container, AdBannerController controller, AdCallback callback) {
        super();
        this.container = container;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        callback.onAdClosed();
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // Hides the slot before the error is reported, so no empty banner area remains.
        container.setVisibility(View.GONE);
        String message = adError.getMessage();
        // Throws if the SDK returns a null message rather than passing null to onError.
        Intrinsics.checkNotNullExpressionValue(message, "adError.message");
        callback.onError(message);
    }

    @Override
    public void onAdImpression() {
        container.setVisibility(View.VISIBLE);
        callback.onAdImpression();
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
        AdCallback cb = callback;
        AdBannerController controller = this.controller;
        // getClass() only makes this throw if the controller is null.
        controller.getClass();

        try {
            AdView adView = controller.adView;
            if (adView != null) {
                // Blocks focus from moving into the ad view.
                adView.setDescendantFocusability(393216);
                container.setVisibility(View.VISIBLE);
                // A View can have only one parent, so addView would throw IllegalStateException if
                // the ad view were still attached elsewhere.
                ViewParent parent = controller.adView != null ? controller.adView.getParent() : null;
                if (parent != null) {
                    ((ViewGroup) parent).removeView(controller.adView);
                }
                // Empties the container so the banner ends up as its only child.
                container.removeAllViews();
                container.addView(controller.adView);
            } else {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        } catch (Exception unused) {
            // An exception reports "Error", yet onAdLoaded below is still delivered afterwards.
            cb.onError("Error");
        }

        callback.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        callback.onAdOpened();
        super.onAdOpened();
    }

    @Override
    public void onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked();
    }
}
