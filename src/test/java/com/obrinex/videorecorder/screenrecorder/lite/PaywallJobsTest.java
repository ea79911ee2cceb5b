/*
 * Robolectric tests for the purchase check and the paywall screen: they launch StartActivity,
 * OnBoardingActivity or BillActivity through AppTestSupport, then read which screen the app asked
 * the system to open next. Purchase state and paywall counters are written and read through
 * PrefsUtils keys. The BillingManager singleton is cleared before each test so its plan list is
 * built again. Billing setups are counted by scanning the BillingClient log that setUp makes
 * loggable. The helpers tap views with real touch events and wait on remote config tasks by idling
 * the main looper.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import app.base.BaseActivity;
import billing2.BillingManager;
import billing2.PrefsUtils;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.LayoutPurchaseDarkOption3Binding;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.onboarding.OnBoardingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the purchase check and the paywall screen (the paywall on coming back: AppOpenAdsAnalyticsJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class PaywallJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.device();
        AppTestSupport.recorderService();
        // A new process: the billing singleton of an earlier test's process is gone.
        BillingManager.instance = null;
        // The billing client's own log (adb shell setprop log.tag.BillingClient VERBOSE).
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE);
    }

    // ---- job 1: the purchase check ----

    @Test
    public void freeUserMeetsStartPaywallAndARecordedPurchaseRemovesIt() {
        // idle lets the splash's queued work run, so that it has chosen its next screen before
        // nextScreen reads it.
        ActivityController<StartActivity> splash = AppTestSupport.start(AppTestSupport.launcherIntent());
        idle(10);
        Intent paywall = nextScreen();
        assertEquals(BillActivity.class.getName(), paywall.getComponent().getClassName());
        assertTrue(paywall.getBooleanExtra("EXTRA_FROM_START", false));
        // The first splash is torn down so the second launch below behaves as a fresh start rather
        // than a second instance.
        splash.pause().stop().destroy();

        PrefsUtils.putBoolean("PREFS_PURCHASED", true); // the test's own call records a purchase
        splash = AppTestSupport.start(AppTestSupport.launcherIntent());
        idle(10);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Nothing else was requested after the main screen, so the paywall was not opened as well.
        assertNull(nextScreen());
        // A paying user's splash asks for no interstitial.
        assertNull(splash.get().getInterstitialManager().interstitialAd);
        assertEquals(0, splash.get().getInterstitialManager().loadState);
    }

    @Test
    public void startPaywallShowsFewerThanFiveTimesADayAndANewDayStartsTheCountAgain() {
        // Seeding the day's count at 4 makes this launch the fifth show: afterwards the counter
        // reads 5, and the next launch on the same day skips the paywall.
        PrefsUtils.putInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 4);
        ActivityController<StartActivity> splash = AppTestSupport.start(AppTestSupport.launcherIntent());
        idle(10);
        assertEquals(BillActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(5, PrefsUtils.getInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0));
        splash.pause().stop().destroy();

        // The fifth show was today: the splash goes straight on.
        splash = AppTestSupport.start(AppTestSupport.launcherIntent());
        idle(10);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        splash.pause().stop().destroy();

        // Next day: the count starts over and the paywall shows again.
        long today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The stored day is set one before today, or to 2 when today is day 1, so it always
        // differs from today. For example, day 150 stores 149 and day 1 stores 2, and the splash
        // treats the launch as a new day.
        PrefsUtils.putLong("PREFS_TIME_OPEN_IN_DAY", today == 1 ? 2 : today - 1);
        AppTestSupport.start(AppTestSupport.launcherIntent());
        idle(10);
        assertEquals(BillActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The count is reset for the new day and then counted for this show, so it reads 1 rather
        // than 6.
        assertEquals(1, PrefsUtils.getInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0));
    }

    @Test
    public void purchaseMadeInStartPaywallTakesSplashStraightToMainScreen() {
        ActivityController<StartActivity> splash = AppTestSupport.start(AppTestSupport.launcherIntent());
        idle(10);
        Intent paywall = nextScreen();
        // The purchase is recorded before the result arrives, so the splash sees a paying user
        // when it handles the paywall's result.
        PrefsUtils.putBoolean("PREFS_PURCHASED", true); // the test's own call records a purchase
        // This delivers RESULT_OK to the splash as if the BillActivity it started had finished.
        shadowOf(splash.get()).receiveResult(paywall, Activity.RESULT_OK, null);
        // No interstitial wait: the main screen opens at once.
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void billingResultRecordsOnlyACompletedPurchaseOfTheAppsProducts() throws JSONException {
        BillingManager manager = BillingManager.getInstance();
        // Response codes follow the Play Billing library: 0 is OK and 1 is USER_CANCELED.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        BillingResult canceled = BillingResult.newBuilder().setResponseCode(1).build();

        // Each of these four calls is rejected for a different reason: a cancelled result, a null
        // list, a purchase in the pending state, and a product outside the app's config.
        manager.purchaseListener.onPurchasesUpdated(canceled, purchases("sub_1week_7days_2024", 0));
        manager.purchaseListener.onPurchasesUpdated(ok, null);
        manager.purchaseListener.onPurchasesUpdated(ok, purchases("sub_1week_7days_2024", 4)); // pending
        manager.purchaseListener.onPurchasesUpdated(ok, purchases("other_app_product", 0));
        assertFalse(PrefsUtils.getBoolean("PREFS_PURCHASED"));

        // Only an OK result listing a purchased (state 0) product from the app's config sets the
        // flag.
        manager.purchaseListener.onPurchasesUpdated(ok, purchases("sub_1week_7days_2024", 0));
        assertTrue(PrefsUtils.getBoolean("PREFS_PURCHASED"));
    }

    @Test
    public void onboardingSkipLeadsFreeUserToPaywallAsAtStart() {
        ActivityController<OnBoardingActivity> onboarding = AppTestSupport.start(new Intent(app(), OnBoardingActivity.class));
        // The skip on a free user's onboarding leads to the same start paywall as the splash does.
        tap(onboarding.get().findViewById(R.id.btnSkip));
        Intent paywall = nextScreen();
        assertEquals(BillActivity.class.getName(), paywall.getComponent().getClassName());
        assertTrue(paywall.getBooleanExtra("EXTRA_FROM_START", false));
        assertTrue(onboarding.get().isFinishing());
    }

    // ---- job 2: the paywall screen ----

    @Test
    public void paywallShowsReloadStateBuysNothingWithoutBillingAndCloseCancelsTheStart() {
        ActivityController<BillActivity> paywall = openPaywall(true);
        BillActivity screen = paywall.get();
        // The cast holds only while BillActivity inflates this layout; any other layout throws
        // ClassCastException here.
        LayoutPurchaseDarkOption3Binding layout = (LayoutPurchaseDarkOption3Binding) screen.getLayoutBinding();

        // The plans come from the shipped IAP config; billing is unavailable, so no prices: the reload state.
        assertEquals(Arrays.asList("sub_1month_3days_2024", "sub_1year_2024", "lifetime_2024_erecorder"), planIds());
        assertEquals(View.VISIBLE, layout.tvVal.getVisibility());
        assertEquals(screen.getString(R.string.price_loading_fail), layout.tvVal.getText().toString());
        assertEquals(View.VISIBLE, layout.btnReload.getVisibility());
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(layout.layoutOption.isShown());

        // Buy asks the billing client, which is unavailable: nothing is bought, no purchase check waits.
        tap(layout.txtBuy);
        assertFalse(BaseActivity.isPremium());
        assertFalse(screen.getPendingPurchaseCheck());
        assertFalse(screen.isFinishing());

        layout.imgClose.performClick();
        assertTrue(screen.isFinishing());
        // Opened from the start, a close reports RESULT_CANCELED. The next test shows that a
        // paywall opened from elsewhere reports RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void paywallRestoreFindsNothingReloadAsksBillingAgainAndCloseFromElsewhereReturnsOk() {
        ActivityController<BillActivity> paywall = openPaywall(false);
        BillActivity screen = paywall.get();
        LayoutPurchaseDarkOption3Binding layout = (LayoutPurchaseDarkOption3Binding) screen.getLayoutBinding();

        // Restore runs against the unavailable billing client, so after idling nothing is owned
        // and the screen stays open.
        layout.restore.performClick();
        idle(1);
        assertFalse(BaseActivity.isPremium());
        assertFalse(screen.isFinishing());

        // The count is taken before the reload, so setups started when the screen opened do not
        // affect the check.
        int setups = billingSetupsStarted();
        tap(layout.btnReload);
        // One reload starts exactly one more billing setup.
        assertEquals(setups + 1, billingSetupsStarted());
        assertEquals(View.VISIBLE, layout.tvVal.getVisibility());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void termsAndPrivacyOpenTheirLinksOrTellThatNoBrowserIsThere() {
        BillActivity screen = openPaywall(true).get();
        View terms = screen.findViewById(R.id.tvTerm);
        View privacy = screen.findViewById(R.id.tvPrivacy);

        // With no activity registered for a VIEW intent, the terms link shows the not_browser
        // toast and starts nothing.
        tap(terms);
        assertEquals(screen.getString(R.string.not_browser), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());

        // A browser is installed.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://policy.example/"));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        // Robolectric's package manager resolves only the intents registered here, so each exact
        // URL the paywall opens is mapped to the fake browser.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://policy.example/terms-conditions/screen-recorder-video-recorder-terms-conditions")), browser);
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://policy.example/privacy-policy/screen-recorder-lite")), browser);
        tap(terms);
        // The started intent is read directly because nextScreen would pass over an intent that
        // names no component.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().contains("terms-conditions"));
        tap(privacy);
        opened = shadowOf(app()).getNextStartedActivity();
        assertTrue(opened.getDataString().contains("privacy-policy"));
    }

    @Test
    public void plansComeFromRemoteConfigThenStoredJsonThenTheAsset() {
        // The stored config has one shown product and one hidden one, so the filtering on isShow
        // can be seen.
        String stored = "{\"paywall\":[{\"position\":\"PAYWALL_INAPP\",\"products\":["
                + "{\"productID\":\"stored_week\",\"time\":\"week\",\"type\":\"sub\",\"isShow\":true},"
                + "{\"productID\":\"stored_hidden\",\"time\":\"year\",\"type\":\"sub\",\"isShow\":false}]}]}";
        PrefsUtils.sharedPreferences.edit().putString("JSON_IAP_CONFIG", stored).apply();
        // The screen is opened only so the plan list is built, then finished.
        openPaywall(true).get().finish();
        // The stored config wins over the asset; a product not shown is left out.
        assertEquals(Arrays.asList("stored_week"), planIds());

        // The remote config holds a config: it wins over the stored one, and is stored in its place.
        String remote = stored.replace("stored_week", "remote_week");
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        try {
            // Defaults stand in as the remote value, so no network fetch is needed.
            await(config.setDefaultsAsync(Collections.singletonMap("iap_config", remote)));
            // With the singleton cleared, the next paywall builds its plans again and reads the
            // remote config.
            BillingManager.instance = null; // the next process
            openPaywall(true);
            assertEquals(Arrays.asList("remote_week"), planIds());
            assertEquals(remote, PrefsUtils.sharedPreferences.getString("JSON_IAP_CONFIG", null));
        } finally {
            // Clearing the defaults in finally keeps the remote value from reaching later tests,
            // even when an assertion fails.
            await(config.setDefaultsAsync(new HashMap<>()));
        }
    }

    // ---- helpers ----

    private static ActivityController<BillActivity> openPaywall(boolean fromStart) {
        Intent intent = new Intent(app(), BillActivity.class);
        if (fromStart) intent.putExtra("EXTRA_FROM_START", true);
        ActivityController<BillActivity> paywall = AppTestSupport.start(intent);
        // This gives the paywall's start-up work time to run before the caller inspects the
        // screen.
        idle(2);
        return paywall;
    }

    /**
     * Polls at most 200 times, 50 ms apart, which is about ten seconds. Each pass idles the main
     * looper so that work posted to the main thread can run and let the task complete.
     */
    private static void await(Task<?> task) {
        for (int i = 0; i < 200 && !task.isComplete(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue(task.isComplete());
    }

    private static List<String> planIds() {
        List<String> ids = new ArrayList<>();
        // The ids are read from the live singleton's iapConfigs, so they reflect the last config
        // it loaded.
        for (IapConfig config : BillingManager.getInstance().iapConfigs) ids.add(config.getProductID());
        return ids;
    }

    /** How often the billing client has started to connect to the store's billing service so far. */
    private static int billingSetupsStarted() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The count depends on setUp making the BillingClient tag loggable at verbose level;
            // without that, these lines may not be logged.
            if ("BillingClient".equals(item.tag) && item.msg.startsWith("Starting in-app billing setup")) n++;
        }
        return n;
    }

    /** The next screen of the app the system was asked to open (requests to the system itself skipped). */
    private static Intent nextScreen() {
        // The loop uses up every intent it passes, including system requests with no component, so
        // a later call starts after them.
        for (Intent next = AppTestSupport.nextStarted(); next != null; next = AppTestSupport.nextStarted()) {
            if (next.getComponent() != null) return next;
        }
        return null;
    }

    /** A finger's tap on the view: down and up on its middle, then the time the app waits before acting. */
    private static void tap(View view) {
        // Idling first lets pending layout run, because the view's width and height are read next
        // and give 0 before layout.
        idle(1);
        long now = SystemClock.uptimeMillis();
        // For example, a view 200 px wide gets x = 100.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under the long-press timeout, so the view
        // treats it as a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling afterwards runs any click handling that was posted rather than run at once.
        idle(1);
    }

    /**
     * Builds a Purchase from the JSON form the Play Billing library parses. In that form,
     * purchaseState 0 means purchased and 4 means pending.
     */
    private static List<Purchase> purchases(String productId, int state) throws JSONException {
        String json = "{\"orderId\":\"GPA.1\",\"packageName\":\"" + app().getPackageName() + "\",\"productId\":\""
                + productId + "\",\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"token\"}";
        return Arrays.asList(new Purchase(json, "signature"));
    }
}
