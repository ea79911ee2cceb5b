/*
 * Drives the app under Robolectric from launch through the splash, paywall and main screen. The
 * tests check the paywall shown on returning to the app, the cross-promo banner that takes the
 * place of unfilled ads, analytics events, the install referrer and stored remote-config values.
 * AnalyticsSpy replaces FirebaseAnalytics.logEvent, recording each name and bundle. setUp resets
 * the device and the spy's lists before every test, and closeScreens stops every screen the test
 * opened. Helpers play the user's home and back through lifecycle calls and take the next started
 * screen from the queue. They also poll conditions with real sleeps plus main-looper idling, for
 * work that finishes off the main thread.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import billing2.BillingManager;
import billing2.PrefsUtils;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obrinex.videorecorder.screenrecorder.lite.ads.cross.ViewCrossBanner;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.onboarding.OnBoardingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 9: the paywall on coming back to the app, the ads, analytics, the install referrer and the
 * remote config. Its own sandbox (the analytics spy): ProcessLifecycleOwner is one per sandbox, and
 * every earlier test's Application leaves its PaywallOpenManager observing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppOpenAdsAnalyticsJobsTest.AnalyticsSpy.class)
public class AppOpenAdsAnalyticsJobsTest {

    /** The test's spy on Firebase Analytics: each event the app logs, as Firebase receives it. */
    @Implements(FirebaseAnalytics.class)
    public static class AnalyticsSpy {
        /**
         * names and params are parallel lists: the bundle at index i belongs to the event name at
         * index i. Both are copy-on-write, so contains and lastIndexOf read a snapshot while
         * another thread adds.
         */
        static final List<String> names = new CopyOnWriteArrayList<>();
        static final List<Bundle> params = new CopyOnWriteArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle bundle) {
            names.add(name);
            params.add(bundle);
        }

        /**
         * Takes the latest logging of a name. For names [A, B, A], paramsOf(A) is the bundle at
         * index 2, and a name never logged gives null.
         */
        static Bundle paramsOf(String name) {
            int i = names.lastIndexOf(name);
            return i < 0 ? null : params.get(i);
        }
    }

    /**
     * Every controller made through open() lands here, so closeScreens can stop it after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // device() runs first because it clears the event bus and local broadcast manager; the
        // recorder service created next then registers on the fresh ones.
        AppTestSupport.device();
        AppTestSupport.recorderService();
        BillingManager.instance = null; // a new process
        // The spy's lists are static and outlive a test, so events from earlier tests would
        // otherwise satisfy contains.
        AnalyticsSpy.names.clear();
        AnalyticsSpy.params.clear();
    }

    @After
    public void closeScreens() {
        // The user leaves: every screen stops (ProcessLifecycleOwner counts them across tests).
        for (ActivityController<?> c : opened) {
            // Screens a test already destroyed are skipped, such as the paid main screen in
            // payingUserSeesNoAds...
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // Two seconds is longer than ProcessLifecycleOwner's 700 ms delay, so the app is counted
        // as stopped before the next test.
        idle(2);
    }

    // ---- job 3: the paywall on coming back to the app ----

    @Test
    public void freeUserComingBackToMainScreenMeetsPaywall() {
        // ProcessLifecycleOwner is set up by this initializer provider. Without it, the foreground
        // and background callbacks behind the paywall on returning never fire; only the two
        // paywall tests register it.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> main = launchToMainScreen();
        // nextScreen drains the queue; launchToMainScreen already took the splash's paywall and
        // the main screen intent, so null means nothing else was started.
        assertNull(nextScreen()); // the splash's paywall was the only one so far

        home(main);
        back(main);
        // The home press ran longer than 700 ms, so back counts as a return to the app and opens
        // the paywall.
        assertEquals(BillActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Each opened paywall adds one: the splash's paywall and this one give 2.
        assertEquals(2, PrefsUtils.getInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0));
    }

    @Test
    public void comingBackOpensPaywallOnlyAfterItsCooldownFewerThanFiveTimesAndNotForPayingUsers() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The app comes to the front on its main screen (opened as the splash opens it).
        ActivityController<MainActivity> main = openMainScreen();
        // The first time the app comes to the front already opens the paywall (count 1). That is
        // why an immediate return falls in the cooldown.
        assertEquals(BillActivity.class.getName(), nextScreen().getComponent().getClassName());

        home(main);
        back(main);
        // home and back together idle about 3 s, well under the 30 s cooldown.
        assertNull(nextScreen()); // within the 30 s cooldown

        // The cooldown is kept as a string of seconds; "0" lets the very next return open the
        // paywall.
        PrefsUtils.getEditor().putString("cool_of_time_paywall_open_app", "0").apply(); // as the remote config stores it
        home(main);
        back(main);
        // Zero cooldown: this return opens the paywall, the second one after the first
        // foreground's.
        assertEquals(BillActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(2, PrefsUtils.getInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0));

        // A count of 5 reaches the limit, so no further paywall opens even with no cooldown.
        PrefsUtils.putInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 5);
        home(main);
        back(main);
        assertNull(nextScreen());

        PrefsUtils.putInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0);
        // With the count back at 0 and no cooldown, only the purchase flag can keep the paywall
        // away.
        PrefsUtils.putBoolean("PREFS_PURCHASED", true); // the test's own call records a purchase
        home(main);
        back(main);
        assertNull(nextScreen());
    }

    // ---- job 4: ads ----

    @Test
    public void adsWithoutFillLetSplashGoOnAndMainScreenShowsCrossPromoThatLeadsToItsStorePage() {
        ActivityController<MainActivity> main = launchToMainScreen();
        // The splash is the first controller launchToMainScreen opened.
        StartActivity splash = (StartActivity) opened.get(0).get();
        // The splash asked for its interstitial and was told there is none.
        assertEquals(splash.getInterstitialManager().stateFailed, splash.getInterstitialManager().loadState);
        assertNull(splash.getInterstitialManager().interstitialAd);

        // The banner got no fill either: the cross-promo banner takes its place.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layoutAds).getVisibility());
        // The ad container stays visible while the ad view inside it is gone; the cross banner
        // fills that container.
        assertEquals(View.GONE, main.get().findViewById(R.id.viewAds).getVisibility());
        ViewCrossBanner cross = main.get().findViewById(R.id.viewCross);
        assertEquals(View.VISIBLE, cross.getVisibility());
        TextView action = cross.findViewById(R.id.bt_open_ads);
        // The promoted package is not installed here, so the button offers install rather than
        // open.
        assertEquals(app().getString(R.string.install), action.getText().toString());

        // The tap leaves the app for the store page of the promoted package, seen as an
        // ACTION_VIEW intent with that page in its data.
        action.performClick();
        Intent store = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app().getString(R.string.package_eRecorder), store.getDataString());
    }

    @Test
    public void crossPromoOpensTheInstalledAppThroughItsDialogAndAdInfoNeedsTwoTaps() {
        // Installs the promoted package with a launcher activity and a MAIN/LAUNCHER filter, so a
        // launch intent for that package resolves and the banner switches to open.
        String other = app().getString(R.string.package_eRecorder);
        PackageInfo info = new PackageInfo();
        info.packageName = other;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(other, other + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);

        ViewCrossBanner cross = openMainScreen().get().findViewById(R.id.viewCross);
        TextView action = cross.findViewById(R.id.bt_open_ads);
        assertEquals(app().getString(R.string.open), action.getText().toString());
        action.performClick();
        // The open tap first shows a redirect confirmation dialog instead of leaving the app at
        // once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.redirects), ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        // Yes closes the dialog and starts the other package's launcher activity; nextScreen skips
        // intents without a component.
        dialog.findViewById(R.id.txt_yes).performClick();
        assertFalse(dialog.isShowing());
        Intent started = nextScreen();
        assertEquals(other, started.getComponent().getPackageName());

        // Ad info: the first tap shows the label, the second opens the ads policy.
        View info2 = cross.findViewById(R.id.iv_ads_info);
        // The first tap only reveals the ads-info label and starts nothing.
        info2.performClick();
        assertEquals(View.VISIBLE, cross.findViewById(R.id.tv_ads_info).getVisibility());
        assertNull(AppTestSupport.nextStarted());
        // The second tap opens the in-house ads policy page.
        info2.performClick();
        assertEquals("https://policy.example/inhouse-ads", AppTestSupport.nextStarted().getDataString());
    }

    @Test
    public void payingUserSeesNoAdsAndOfflineUserSeesCrossPromoWithoutAsking() {
        // Purchased: the whole ad container is gone, not just the ad view.
        PrefsUtils.putBoolean("PREFS_PURCHASED", true); // the test's own call records a purchase
        ActivityController<MainActivity> paid = openMainScreen();
        assertEquals(View.GONE, paid.get().findViewById(R.id.layoutAds).getVisibility());
        // Destroyed here so the offline screen below is the only main screen; closeScreens skips
        // it.
        paid.pause().stop().destroy();

        PrefsUtils.putBoolean("PREFS_PURCHASED", false);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowChoreographer.setPaused(true);
        // The checks below run with no idling after setup, so the cross banner must already be
        // visible once create, start and resume have run.
        ActivityController<MainActivity> offline = open(new Intent(app(), MainActivity.class));
        // Shown at once, before any answer from an ad server could come.
        assertEquals(View.VISIBLE, offline.get().findViewById(R.id.viewCross).getVisibility());
        assertEquals(View.GONE, offline.get().findViewById(R.id.viewAds).getVisibility());
    }

    // ---- job 5: analytics, install referrer, remote config ----

    @Test
    public void splashAndMainScreenEventsReachFirebaseAnalytics() {
        launchToMainScreen();
        assertTrue(AnalyticsSpy.names.contains("SplashScr_Show"));
        // ResoMax must carry a resolution string; had the event not been logged, paramsOf would
        // return null and the test would fail there.
        assertNotNull(AnalyticsSpy.paramsOf("ResoMax").getString("resolution"));
        assertTrue(AnalyticsSpy.names.contains("MainScr_Show"));
    }

    @Test
    public void installReferrerIsReadOnceAtStartAndPostedToAnalytics() {
        // A referrer with all five utm keys.
        AtomicInteger reads = playStoreWithReferrer(
                "utm_source=partner&utm_term=rec&utm_content=banner&utm_campaign=spring&utm_source_platform=web");
        // Application.onCreate starts the referrer read; the stub counts each read.
        restartProcess();
        // Waits for the posted flag, then for the event, because both arrive from background work.
        waitFor(() -> PrefsUtils.preferences.getBoolean("KEY_INSTALL_REFERRER_POSTED", false));
        waitFor(() -> AnalyticsSpy.names.contains("Install_Ref_Cross"));
        Bundle posted = AnalyticsSpy.paramsOf("Install_Ref_Cross");
        assertEquals("partner", posted.getString("utm_source"));
        assertEquals("web", posted.getString("utm_source_platform"));
        // Exactly one call reached the stub's service method.
        assertEquals(1, reads.get());

        // The next start finds it posted and reads nothing.
        restartProcess();
        idle(1);
        // Real time for background work to show that the posted flag keeps the second start from
        // reading.
        sleep(300);
        assertEquals(1, reads.get());
    }

    @Test
    public void referrerWithoutAllUtmKeysIsNotPostedAndOneWithExtraPairsIsPostedWithoutEvent() {
        // Only two of the five utm keys.
        AtomicInteger reads = playStoreWithReferrer("utm_source=partner&utm_term=rec");
        restartProcess();
        // Waits for the read itself, then gives the result time to be stored.
        waitFor(() -> reads.get() == 1);
        sleep(300);
        // Not marked posted, so the next start reads again, as the restart below relies on.
        assertFalse(PrefsUtils.preferences.getBoolean("KEY_INSTALL_REFERRER_POSTED", false));

        // All five keys plus an extra x=y pair.
        setReferrer("utm_source=a&utm_term=b&utm_content=c&utm_campaign=d&utm_source_platform=e&x=y");
        restartProcess();
        waitFor(() -> PrefsUtils.preferences.getBoolean("KEY_INSTALL_REFERRER_POSTED", false));
        sleep(300);
        // Marked posted, yet no Install_Ref_Cross event was logged for this referrer.
        assertFalse(AnalyticsSpy.names.contains("Install_Ref_Cross"));
    }

    @Test
    public void networkChangeFetchesRemoteConfigWhichFirebaseCannotAnswerHere() {
        FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
        // reset clears fetched and activated values an earlier test may have left in the
        // singleton.
        await(remote.reset());
        ActivityController<OnBoardingActivity> screen = open(new Intent(app(), OnBoardingActivity.class));
        idle(1);
        // Opening the screen alone starts no fetch.
        assertEquals(FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET, remote.getInfo().getLastFetchStatus());

        // A connectivity change starts the fetch, which fails since no server answers here.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> remote.getInfo().getLastFetchStatus() == FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE);
        idle(1);
        // No server answered: nothing is stored, and the next change tries again.
        assertFalse(PrefsUtils.getBoolean("PREFS_GET_DATA_FROM_REMOTE"));
        // -1 is only the default passed in, so still reading it shows nothing was written.
        assertEquals(-1, PrefsUtils.getInt("PAYWALL_INAPP", -1));
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void fetchedRemoteConfigIsStoredForPaywallAndAdsAndNotFetchedAgain() {
        FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
        Map<String, Object> values = new HashMap<>();
        // Config keys map to stored keys: time_min_show_ads 45 becomes cool_of_time_inter 45,
        // value_id_iap "60" becomes cool_of_time_paywall_open_app "60", and ID_SUB_TESTING becomes
        // the premium product key.
        values.put("time_min_show_ads", 45L);
        values.put("paywall_onboard", 2L);
        values.put("paywall_inapp", 3L);
        values.put("paywall_render", 1L);
        values.put("value_id_iap", "60");
        values.put("ID_SUB_TESTING", "sub_test_id");
        try {
            await(remote.reset());
            // Defaults are what the getters return with nothing fetched, so they play the
            // activated values.
            await(remote.setDefaultsAsync(values)); // the values the config holds, as a fetch would activate them
            ActivityController<OnBoardingActivity> screen = open(new Intent(app(), OnBoardingActivity.class));
            // The fetch reports success (the part Firebase's server plays).
            new app.core.CallbackAdapter(screen.get(), 3).onComplete(Tasks.forResult(true));

            assertEquals(45, PrefsUtils.getInt("cool_of_time_inter", 0));
            assertEquals(2, PrefsUtils.getInt("PAYWALL_ONBOARD", 0));
            assertEquals(3, PrefsUtils.getInt("PAYWALL_INAPP", 0));
            assertEquals(1, PrefsUtils.getInt("PAYWALL_RENDER", 0));
            assertEquals("60", PrefsUtils.sharedPreferences.getString("cool_of_time_paywall_open_app", null));
            // getInstance builds a new manager because setUp cleared the old one; it reports the
            // stored premium key.
            assertEquals("sub_test_id", BillingManager.getInstance().getKeyPremium());
            assertTrue(PrefsUtils.getBoolean("PREFS_GET_DATA_FROM_REMOTE"));

            // Stored once: a later network change fetches nothing.
            app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle(1);
            sleep(500);
            idle(1);
            // Still no fetch yet: neither success nor failure ran, so the network change fetched
            // nothing once the values were stored.
            assertEquals(FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET, remote.getInfo().getLastFetchStatus());
        } finally {
            // Restores empty defaults so these values do not leak into later tests sharing the
            // config singleton.
            await(remote.setDefaultsAsync(new HashMap<>()));
        }
    }

    // ---- helpers ----

    private final IGetInstallReferrerService.Stub[] playStore = new IGetInstallReferrerService.Stub[1];
    /**
     * One-element arrays let the anonymous stub read the current referrer, so setReferrer changes
     * what the next read answers after binding.
     */
    private final String[] referrer = new String[1];

    /**
     * The Play Store's part: installed (a version that serves referrers) with its install-referrer
     * service, which answers the referrer this install came with. Returns the count of reads.
     */
    private AtomicInteger playStoreWithReferrer(String url) {
        referrer[0] = url;
        AtomicInteger reads = new AtomicInteger();
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        vending.versionCode = 80837300;
        shadowOf(app().getPackageManager()).installPackage(vending);
        // The referrer service component and its bind action, so bindService from the referrer
        // client resolves to it.
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app().getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        playStore[0] = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                reads.incrementAndGet();
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer[0]);
                details.putLong("referrer_click_timestamp_seconds", 1L);
                details.putLong("install_begin_timestamp_seconds", 2L);
                return details;
            }
        };
        // Hands the stub's binder to whoever binds the service.
        shadowOf(app()).setComponentNameAndServiceForBindService(service, playStore[0]);
        return reads;
    }

    private void setReferrer(String url) {
        referrer[0] = url;
    }

    /** The process starts again (Application.onCreate), as after the app was closed and reopened. */
    private static void restartProcess() {
        // Runs Application.onCreate again in the same JVM; statics and stored preferences survive,
        // as they would on disk.
        app().onCreate();
        idle(1);
    }

    private ActivityController<MainActivity> launchToMainScreen() {
        ActivityController<StartActivity> splash = open(AppTestSupport.launcherIntent());
        // Ten seconds lets the splash finish its waits and start its paywall.
        idle(10);
        Intent paywall = nextScreen();
        assertEquals(BillActivity.class.getName(), paywall.getComponent().getClassName());
        // The user closes the paywall without buying; the splash then goes on to the main screen.
        shadowOf(splash.get()).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        idle(10);
        ShadowChoreographer.setPaused(true); // the first-run tutorial bounces forever
        ActivityController<MainActivity> main = open(nextScreen());
        // The splash goes away once the main screen is up, as it would after opening it.
        splash.pause().stop().destroy();
        idle(1);
        return main;
    }

    private ActivityController<MainActivity> openMainScreen() {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(app(), MainActivity.class).putExtra("EXTRA_SHOW_REQUEST_DRAW", true);
        ActivityController<MainActivity> main = open(intent);
        idle(1);
        return main;
    }

    private <T extends Activity> ActivityController<T> open(Intent intent) {
        // start runs create, start and resume, so the screen is in the front before the test acts.
        ActivityController<T> c = AppTestSupport.start(intent);
        opened.add(c);
        return c;
    }

    /** Home: the screen goes to the background (ProcessLifecycleOwner waits 700 ms to call it stopped). */
    private static void home(ActivityController<?> screen) {
        // Pause and stop without destroy, so the screen can come back through restart.
        screen.pause().stop();
        idle(2);
    }

    /** Back to the app from the recent apps (restart also starts the screen). */
    private static void back(ActivityController<?> screen) {
        screen.restart().resume();
        idle(1);
    }

    private static Intent nextScreen() {
        // Intents without a component are dropped, such as the store page's ACTION_VIEW; each call
        // consumes them from the queue.
        for (Intent next = AppTestSupport.nextStarted(); next != null; next = AppTestSupport.nextStarted()) {
            if (next.getComponent() != null) return next;
        }
        return null;
    }

    /** Lets background work and the main thread run until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms give the 10 s limit; the loop stops early once the condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            sleep(50);
            // Runs main-thread work due within 50 ms, such as callbacks posted by background
            // threads.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // After a timeout, this assertion fails the test.
        assertTrue(condition.getAsBoolean());
    }

    private static void await(Task<?> task) {
        waitFor(task::isComplete);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }
}
