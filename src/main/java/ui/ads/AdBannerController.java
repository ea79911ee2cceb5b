package ui.ads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import runtime.KotlinIntrinsics;

/**
 * Holds the ad view for one activity. adView is null until it is assigned, and set back to null on
 * ON_DESTROY.
 */
public final class AdBannerController {
    public final AppCompatActivity activity;
    public AdView adView;
    public final AdLifecycleObserver observer;

    public AdBannerController(AppCompatActivity appCompatActivity) {
        KotlinIntrinsics.checkParameterNotNull(appCompatActivity, "activity");
        this.activity = appCompatActivity;
        // Follows the activity lifecycle to resume, pause and destroy the ad view.
        AdLifecycleObserver observer = new AdLifecycleObserver(this);
        // The activity's lifecycle now keeps this controller reachable until ON_DESTROY removes
        // the observer.
        appCompatActivity.getLifecycle().addObserver(observer);
        this.observer = observer;
    }
}
