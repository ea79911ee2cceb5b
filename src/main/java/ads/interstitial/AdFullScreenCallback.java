/*
 * Relays the full-screen events of one shown Google Mobile Ads interstitial to the manager's
 * listener and keeps the manager's ad reference current. InterstitialLoadCallback attaches one
 * instance to each ad it loads. A dismissal or a failed show drops the ad from the manager, and
 * only a dismissal also stores the current time in shared preferences.
 */
package ads.interstitial;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import billing2.PrefsUtils;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;

    public AdFullScreenCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        long currentTime = System.currentTimeMillis();
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The stored epoch-millisecond value marks when an interstitial was last closed, and
        // apply() saves it asynchronously.
        editor.putLong("PREFS_TIME_SHOW_ADS", currentTime).apply();

        // An interstitial that has been shown can't be shown again, so the reference is cleared
        // here, while loadState keeps its last value.
        this.manager.interstitialAd = null;
        InterstitialAdManager.InterstitialListener listener = this.manager.listener;
        if (listener != null) {
            listener.onAdClosed();
        }

    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdClicked() {
        InterstitialAdManager.InterstitialListener listener = this.manager.listener;
        if (listener != null) {
            listener.onAdClicked();
        }

    }

    @Override
    public final void onAdShowedFullScreenContent() {
        InterstitialAdManager.InterstitialListener listener = this.manager.listener;
        if (listener != null) {
            listener.onAdShown();
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.manager.interstitialAd = null;
        InterstitialAdManager.InterstitialListener listener = this.manager.listener;
        if (listener != null) {
            listener.onAdFailed();
        }

    }
}
