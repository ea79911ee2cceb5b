/*
 * Ties the banner AdView held by AdBannerController to the activity lifecycle. The ad is resumed
 * on ON_RESUME and paused on ON_PAUSE. On ON_DESTROY it is destroyed, the reference is cleared and
 * this observer unregisters itself. Each ad call is null-checked and wrapped so an exception from
 * the ad SDK is swallowed instead of breaking lifecycle dispatch.
 */
package ui.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.BaseAdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdLifecycleObserver implements LifecycleEventObserver {
    public final AdBannerController owner;

    public AdLifecycleObserver(AdBannerController adBannerController) {
        this.owner = adBannerController;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        AdBannerController this_ = owner;
        // Throws if the observer was built without a controller.
        Intrinsics.checkNotNullParameter(this_, "this$0");
        switch (event) {
            case ON_RESUME:
                try {
                    BaseAdView adView = this_.adView;
                    // adView stays null until loadBanner runs, so lifecycle events before the
                    // first load do nothing.
                    if (adView != null) {
                        adView.resume();
                    }
                } catch (Exception unused) {
                }
                break;
            case ON_PAUSE:
                try {
                    BaseAdView adView2 = this_.adView;
                    if (adView2 != null) {
                        adView2.pause();
                    }
                } catch (Exception unused) {
                }
                break;
            case ON_DESTROY:
                try {
                    BaseAdView adView3 = this_.adView;
                    if (adView3 != null) {
                        adView3.destroy();
                    }
                    // Clearing the field lets later code, such as AdViewListener.onAdLoaded, see
                    // that no ad remains. If destroy() throws, this step is skipped and the
                    // reference stays.
                    this_.adView = null;
                } catch (Exception unused2) {
                }
                // Unregistering sits outside the try, so it runs even when destroy failed.
                // observer is null only until the controller constructor assigns it.
                AdLifecycleObserver observer = this_.observer;
                if (observer != null) {
                    this_.activity.getLifecycle().removeObserver(observer);
                }
                break;
            // Other events, such as ON_CREATE, ON_START and ON_STOP, are ignored.
            default:
                break;
        }
    }
}
