package ui.ads;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the ad view for one activity. adView is null until it is assigned, and set back to null on
 * ON_DESTROY.
 */
public final class AdBannerController {
    public final AppCompatActivity activity;
    public AdView adView;
    public final AdLifecycleObserver observer;

    public AdBannerController(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        this.activity = appCompatActivity;
        // Follows the activity lifecycle to resume, pause and destroy the ad view.
        AdLifecycleObserver observer = new AdLifecycleObserver(this);
        // The activity's lifecycle now keeps this controller reachable until ON_DESTROY removes
        // the observer.
        appCompatActivity.getLifecycle().addObserver(observer);
        this.observer = observer;
    }

    /**
     * Requests a banner into container. AdViewListener shows it there once loaded, or hides the
     * container and reports the error to callback.
     */
    public final void loadBanner(LinearLayoutCompat container, AdCallback callback) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdViewListener(container, this, callback));
        this.adView = adView;
        adView.loadAd(new AdRequest.Builder().build());
    }
}
