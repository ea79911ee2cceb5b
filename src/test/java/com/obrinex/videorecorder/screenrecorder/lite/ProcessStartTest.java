/*
 * Robolectric tests of what process start leaves behind and of the launch from the launcher. The
 * first reads Koin's global context, the preferences, the analytics logger and the notification
 * channel right after setUp. The second follows the launcher intent: StartActivity sets its
 * first-open and audio flags, starts the paywall after idling, and on a cancelled paywall result
 * goes on to the main screen and finishes.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import analytics.holder.AnalyticsLogger;
import app.di.AppModules;
import billing2.PrefsUtils;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Issue 2: the process start and the launch from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ProcessStartTest {
    @Before
    public void setUp() {
        AppTestSupport.device();
        AppTestSupport.recorderService();
    }

    @Test
    public void processStartLeavesKoinPreferencesAnalyticsAndChannelReady() {
        Koin koin = GlobalContext.INSTANCE.get();
        Map<String, ?> registered = koin.getInstanceRegistry().getInstances();
        // The module count is fixed at 11, so adding or removing a module in AppModules means
        // changing this number.
        assertEquals(11, AppModules.modules.size());
        for (Module module : AppModules.modules) {
            assertTrue(module.isLoaded());
            // Every mapping key of each module must appear in the global instance registry,
            // meaning that loading the module registered everything it declares.
            assertTrue(registered.keySet().containsAll(module.getMappings().keySet()));
        }
        assertNotNull(PrefsUtils.sharedPreferences);
        assertNotNull(AnalyticsLogger.getInstance().analytics);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("NOTIFICATION_CHANNEL_ID_LITE"));
    }

    @Test
    public void launcherOpensSplashThenPaywallThenMainScreen() {
        ActivityController<Activity> splash = AppTestSupport.start(AppTestSupport.launcherIntent());
        assertTrue(splash.get() instanceof StartActivity);
        assertTrue(PrefsUtils.getBoolean("PREFS_FIRST_OPEN"));
        assertTrue(PrefsUtils.getBoolean("PREFS_ENABLE_RECORD_AUDIO"));

        // The splash starts the paywall only after some idling, not during onCreate.
        AppTestSupport.idle(10);
        Intent paywall = AppTestSupport.nextStarted();
        assertEquals(BillActivity.class.getName(), paywall.getComponent().getClassName());

        // The user closes the paywall without buying; no interstitial is filled, so the splash goes on.
        shadowOf(splash.get()).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        AppTestSupport.idle(10);
        Intent main = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Paused as in the other main-screen tests, so endless animations do not keep the looper
        // busy once MainActivity starts.
        ShadowChoreographer.setPaused(true);
        ActivityController<Activity> mainScreen = AppTestSupport.start(main);
        assertTrue(mainScreen.get() instanceof MainActivity);
    }
}
