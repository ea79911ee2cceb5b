/*
 * Logs a screen-show event, waits 800 ms, then starts the lazily created JobLoadAds helper, whose
 * progress callback opens BillActivity for result with code 321. That result opens PreviewActivity
 * with the preview name taken from the launching intent, and then this screen finishes. The helper
 * is built by HelperFactory on first use. The screen is registered on the default EventBus only
 * between onStart and onStop, and any String event received in that time closes it.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.save;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ads.JobLoadAds;

import analytics.holder.AnalyticsLogger;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import app.binding.TextOnlyBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import events.AnalyticsEvent;

import billing2.PrefsUtils;

import androidx.viewbinding.ViewBindings;

public final class SaveActivity extends BaseActivity {
    
    public static final int defaultCode = 0;
    /**
     * Bundle key under which onSaveInstanceState stores a boolean.
     */
    public final String rotationKey;
    /**
     * Holds the JobLoadAds that HelperFactory builds on the first getAdHelper call; later calls
     * return that same instance.
     */
    public final Lazy helperLazy;
    /**
     * Read by ProgressListener: when true, any progress below 99 already triggers the paywall.
     */
    public boolean showPaywallWhenReady;
    /**
     * Starts empty and is replaced in setupUi by the intent extra, which is null if the extra is
     * absent. It is passed unchanged to PreviewActivity.
     */
    public String previewName;
    
    public SaveActivity() {
        super();
        this.previewName = "";
        this.rotationKey = "keyRotation";
        this.helperLazy = LazyKt.lazy(HelperFactory.instance);
    }

    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final void setupUi() {
        // The same static postEvent call runs again in onDestroy.
        BaseActivity.postEvent();
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        // The binding's text field is the tvAds view, so it is hidden for purchasers. The flag
        // reads as false if it was never written.
        if (sharedPreferences.getBoolean("PREFS_PURCHASED", false)) {
            ((TextOnlyBinding)this.getBinding()).text.setVisibility(View.GONE);
        }
        this.previewName = this.getIntent().getStringExtra("EXTRA_PREVIEW_NAME");
        TextOnlyBinding textOnlyBinding = (TextOnlyBinding) this.getBinding();
        Runnable delayedTask = () -> getAdHelper().start(new ProgressListener(this));
        // After 800 ms the helper starts, posted through the root view. Its progress goes to a new
        // ProgressListener bound to this activity.
        textOnlyBinding.root.postDelayed(delayedTask, 800L);
    }

    @Override
    public final void bindEvents() {
    }

    @Override
    public final void observeData() {
        // The shared logger is created on first use; later calls reuse the static instance.
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        logger.logEvent(new AnalyticsEvent("LoadingSaveScr_Show", new Bundle()));
    }

    @Override
    public final void setupServices() {
    }

    @Override
    public final ViewBinding createBinding() {
        // The required children are checked in the order animation_view, tvAds, tvSave. The
        // variable id tracks the view being checked, so if tvAds is missing, the exception names
        // R.id.tvAds. Only the root and tvAds are kept in the binding.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_save, null, false);
        int id = R.id.animation_view;
        if (ViewBindings.findChildViewById(view, R.id.animation_view) != null) {
            id = R.id.tvAds;
            TextView tvAds = (TextView) ViewBindings.findChildViewById(view, R.id.tvAds);
            if (tvAds != null) {
                id = R.id.tvSave;
                if (ViewBindings.findChildViewById(view, R.id.tvSave) != null) {
                    return new TextOnlyBinding((ConstraintLayout) view, tvAds);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onNetworkChanged() {
    }
    
    public final JobLoadAds getAdHelper() {
        return (JobLoadAds) helperLazy.getValue();
    }

    /**
     * Mở PreviewActivity để xem trước video.
     * @param addRate có cho phép việc đánh giá hay không
     */
    public final void openPreview(boolean addRate) {
        // The store is reset and isAdShowing is cleared before navigating.
        getStore().reset();
        getStore().isAdShowing = false;
        Intent intent = new Intent(this, PreviewActivity.class);
        // PreviewActivity receives the preview name, the addRate choice and a flag marking that it
        // was opened from this screen.
        intent.putExtra("EXTRA_PREVIEW_NAME", this.previewName);
        intent.putExtra("EXTRA_SHOW_RATE", addRate);
        intent.putExtra("EXTRA_OPEN_FROM_SAVE", true);
        intent.addFlags(67141632);
        this.startActivity(intent);
        // Finishing after startActivity removes this screen, so back navigation from the preview
        // does not return here.
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 321 comes only from launchPaywall. In both branches the user goes on to the preview
        // without the rating option.
        if (requestCode == 321) {
            if (BaseActivity.ensureBillingReady()) {
                openPreview(false);
            } else {
                getStore().reset();
                getStore().isAdShowing = false;
                openPreview(false);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Any String posted to the default EventBus while this screen is started closes it; the value
     * itself is not read.
     */
    @Subscribe
    public final void onCustomEvent(String key) {
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BaseActivity.postEvent();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getBoolean(this.rotationKey);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // False is always stored under rotationKey.
        outState.putBoolean(this.rotationKey, false);
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events arrive only while the
        // screen is started.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Increments the stored paywall counter before each launch. A missing value counts from 0, so
     * the first launch stores 1. The result returns to onActivityResult under code 321.
     */
    public static final void launchPaywall(SaveActivity activity) {
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        int paywallCount = sharedPreferences.getInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0) + 1;
        SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences2.edit();
        editor.putInt("PREFS_COUNT_TIME_SHOW_PAYWALL", paywallCount).apply();

        Intent intent = new Intent(activity, BillActivity.class);
        Unit unit = Unit.INSTANCE;
        activity.startActivityForResult(intent, 321, null);
    }
}
