/*
 * Receives the outcome of one interstitial request and records it on the manager: it either keeps
 * the ad and marks it loaded, or marks the load failed and holds no ad.
 */
package ads.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.manager.interstitialAd = interstitialAd;
        this.manager.loadState = this.manager.stateLoaded;
        // Attaching the full-screen callback here means every ad the manager holds reports its
        // dismissal and show events back to it.
        interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this.manager));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.manager.loadState = this.manager.stateFailed;
        this.manager.interstitialAd = null;
    }
}
