/*
 * Loads a single interstitial for the start screen and exposes it, with a numeric load state, to
 * the two callback classes that fill them in. loadAd starts the request and
 * InterstitialLoadCallback stores the result. AdFullScreenCallback later clears the ad and
 * forwards show events to the listener, which is the activity itself.
 */
package ads.interstitial;

import android.app.Activity;

import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdManager {
    public final InterstitialAdManager.InterstitialListener listener;
    public final Activity activity;
    public final int stateLoaded;
    public final int stateFailed;
    public InterstitialAd interstitialAd;
    /**
     * Starts at 0 before any load has finished, then holds stateLoaded (1) or stateFailed (2).
     */
    public int loadState;

    public InterstitialAdManager(StartActivity activity) {
        this.activity = activity;
        this.stateLoaded = 1;
        this.stateFailed = 2;
        this.listener = activity;
    }

    /**
     * Requests an interstitial for adUnitId. The answer reaches InterstitialLoadCallback, which
     * keeps a loaded ad in interstitialAd and sets loadState.
     */
    public final void loadAd(String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }



    public interface InterstitialListener {
        void onAdClicked();

        void onAdClosed();

        void onAdFailed();

        void onAdShown();
    }
}
