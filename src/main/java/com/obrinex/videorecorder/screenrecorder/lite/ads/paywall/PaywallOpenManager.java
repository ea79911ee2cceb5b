/*
 * Opens the purchase screen (BillActivity) when the app comes back to the foreground, at most five
 * times in total and no more often than a stored cooldown allows. The constructor registers the
 * object for per-activity callbacks and for process lifecycle events. The activity callbacks keep
 * bill pointing at the activity most recently started, resumed or paused. The process ON_START
 * handler reads bill to decide whether the user is on a screen where the paywall may appear.
 * Purchase state, cooldown and show count come from PrefsUtils.sharedPreferences, which must
 * already be set up before the first ON_START.
 */
package com.obrinex.videorecorder.screenrecorder.lite.ads.paywall;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import billing2.BillingManager;
import billing2.PrefsUtils;

import com.obrinex.videorecorder.screenrecorder.lite.RecorderLiteApplication;
import com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting.AudioSourceSelectActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.faq.FaqActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.save.SaveActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.ScreenShotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.show_touch.ShowTouchActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaywallOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Holds the last activity reported by onActivityStarted, onActivityResumed or
     * onActivityPaused. It is cleared by any onActivityDestroyed, even one for a different
     * activity.
     */
    public Activity bill;
    /**
     * Wall-clock time of the last paywall launch, in milliseconds. It lives in memory only, so it
     * starts at 0 in each process and the first cooldown check always passes.
     */
    public long lastShowTime;
    /**
     * Set by the settings screen just before it opens the system overlay settings, so that the
     * manager knows the next start is a return from there.
     */
    public boolean returningFromSettings;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // While bill is null, onStart fails the instanceof list and returns without launching
        // anything.
        this.bill = null;

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.bill = activity;

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.bill = activity;

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.bill = activity;

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
    }

    /**
     * Fires when the process as a whole moves to started, meaning its first activity becomes
     * visible, not on every activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Makes sure the shared BillingManager instance exists. This method makes no further use
        // of it.
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager();
        }
        Intrinsics.checkNotNull(BillingManager.instance);

        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        Intrinsics.checkNotNull(sharedPreferences);
        // Continues only for users without PREFS_PURCHASED and only while bill is one of the
        // listed screens. Any other activity, and null, fails every instanceof test.
        if (!sharedPreferences.getBoolean("PREFS_PURCHASED", false) && ((this.bill instanceof AudioSourceSelectActivity) || (this.bill instanceof ShowTouchActivity) || (this.bill instanceof FaqActivity) || (this.bill instanceof SettingActivity) || (this.bill instanceof PreviewScreenshotActivity) || (this.bill instanceof MainActivity) || (this.bill instanceof SaveActivity) || (this.bill instanceof PreviewActivity) || (this.bill instanceof ViewVideoActivity) || (this.bill instanceof ScreenShotActivity))) {
            Activity activity = this.bill;
            if ((activity instanceof StartActivity) || (activity instanceof BillActivity) || activity == null || (activity instanceof SaveActivity)) {
                return;
            }
            long elapsed = System.currentTimeMillis() - this.lastShowTime;
            sharedPreferences = PrefsUtils.sharedPreferences;
            Intrinsics.checkNotNull(sharedPreferences);
            // The cooldown is stored as a string of seconds with a default of "30". A stored null
            // becomes "0", which turns the cooldown off.
            String string = sharedPreferences.getString("cool_of_time_paywall_open_app", "30");
            // Seconds are multiplied by 1000L in long arithmetic, so "30" requires at least 30000
            // ms. Example: a last show at 1000000 and now at 1025000 gives 25000, which is too
            // early.
            if (elapsed >= Integer.parseInt(string == null ? "0" : string) * 1000L) {
                SharedPreferences pref = PrefsUtils.sharedPreferences;
                Intrinsics.checkNotNull(pref);
                int count = pref.getInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0);
                // The count lives in SharedPreferences, so the cap of five holds across launches.
                // Counts 0 to 4 allow a show and are written back as 1 to 5; at 5 nothing further
                // happens.
                boolean isCanShow = count < 5;
                if (isCanShow) {
                    pref = PrefsUtils.sharedPreferences;
                    Intrinsics.checkNotNull(pref);
                    SharedPreferences.Editor editor = pref.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences!!.edit()");
                    int count2 = count + 1;
                    SharedPreferences.Editor putInt = editor.putInt("PREFS_COUNT_TIME_SHOW_PAYWALL", count2);
                    putInt.apply();
                }
                if (isCanShow) {
                    // The cooldown restarts at the moment of launch. bill is non-null here and
                    // serves both as the Intent's context and as the caller of startActivity.
                    this.lastShowTime = System.currentTimeMillis();
                    Activity activity2 = this.bill;
                    Intrinsics.checkNotNull(activity2);
                    Intent intent = new Intent(this.bill, (Class<?>) BillActivity.class);
                    activity2.startActivity(intent);
                }
            }
        }
    }

    /**
     * Registering in the constructor means creating an instance is all the wiring it needs. Each
     * extra instance would add another pair of registrations.
     */
    public PaywallOpenManager(RecorderLiteApplication myApplication) {
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");

        ((Application) myApplication).registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
