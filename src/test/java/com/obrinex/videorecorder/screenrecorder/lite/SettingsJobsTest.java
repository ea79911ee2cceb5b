/*
 * Robolectric tests that walk the settings screen, the show-touch guide and the audio source
 * screen the way a user reaches them: from the launcher, past the paywall, through the main
 * screen. Static helpers build that path (mainScreen, settingsFromMain, audioSourceFrom) and let
 * posted work run (settle, latestDialog). systemAnswers stands in for the system permission
 * prompt. Assertions read the shared preferences held by PrefsUtils and the texts shown on the
 * rows. Started intents are consumed in order through AppTestSupport.nextStarted, so a helper
 * drains the ones it does not check before a test reads the one it cares about.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.widget.RadioButton;
import android.widget.TextView;
import app.binding.AudioSourceSelectBinding;
import com.obrinex.videorecorder.screenrecorder.lite.screen.audio_setting.AudioSourceSelectActivity;
import org.robolectric.util.ReflectionHelpers;
import android.content.pm.PackageManager;
import app.dialog.PermissionRequestDialog;
import app.dialog2.MicPermissionDialog;
import org.robolectric.shadows.ShadowActivity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import billing2.PrefsUtils;
import binding.ClientInfo;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import com.obrinex.videorecorder.screenrecorder.lite.screen.show_touch.ShowTouchActivity;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Issue 7: the Settings screen, audio source, show touches, FAQ and the permission screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the device and recorder-service setup
        // that AppTestSupport provides.
        AppTestSupport.device();
        AppTestSupport.recorderService();
    }

    /** The launcher's path to the main screen (as ProcessStartTest walks it). */
    static ActivityController<MainActivity> mainScreen() {
        // The splash starts from the launcher intent, and after ten idle steps the next started
        // intent is the paywall. Answering that paywall with RESULT_CANCELED is what sends the
        // splash on to the main screen, whose intent is then read from the queue.
        ActivityController<Activity> splash = AppTestSupport.start(AppTestSupport.launcherIntent());
        AppTestSupport.idle(10);
        Intent paywall = AppTestSupport.nextStarted();
        shadowOf(splash.get()).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        AppTestSupport.idle(10);
        Intent main = AppTestSupport.nextStarted();
        // Pausing the choreographer stops frame callbacks from running on their own. They run only
        // when the test idles, which is why settle idles twice.
        ShadowChoreographer.setPaused(true);
        return AppTestSupport.start(main);
    }

    /** A finger down and up on a view (the app's press-feedback buttons act on touch, not click). */
    static void tap(View view) {
        // Both events share the down time t, and the up comes 50 ms after the down at the same
        // view-local point (1,1). A handler that acts on release therefore sees one complete
        // press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets the work posted by the release run before the caller asserts on its effect.
        settle();
    }

    /**
     * Opens the settings screen the way a user does, through the main screen's settings button. It
     * fails at once if that button starts any other activity.
     */
    static ActivityController<SettingActivity> settingsFromMain() {
        MainActivity main = mainScreen().get();
        tap(main.getBinding().btnSetting);
        Intent next = AppTestSupport.nextStarted();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // What the main screen itself asked the system for meanwhile (its media permissions) is not this screen's.
        while (AppTestSupport.nextStarted() != null) { }
        return AppTestSupport.start(next);
    }

    /** Time passes: a frame draws what was shown, then the work it posted runs. */
    static void settle() {
        AppTestSupport.idle(1);
        AppTestSupport.idle(1);
    }

    /**
     * Settles first, so a dialog shown from posted work is already up. It then fails if no dialog
     * exists or if the latest one is no longer showing, so a dialog dismissed earlier cannot pass
     * for a new one.
     */
    static Dialog latestDialog() {
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Opens a row's dialog, picks a radio button and taps OK (or Cancel). */
    private static void choose(View row, int radio, boolean ok) {
        // The row click opens the dialog, the radio click only marks a choice, and the button
        // decides it. The final assertion checks that both OK and Cancel close the dialog.
        row.performClick();
        Dialog dialog = latestDialog();
        dialog.findViewById(radio).performClick();
        dialog.findViewById(ok ? R.id.txt_ok : R.id.txt_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Tests both read and write this static preferences object directly, for example to fake the
     * countdown flag or to preset audio choices.
     */
    static SharedPreferences prefs() {
        return PrefsUtils.sharedPreferences;
    }

    @Test
    public void openSettingsFromMainScreenAndLeaveWithBack() {
        ActivityController<SettingActivity> settings = settingsFromMain();
        SettingActivity screen = settings.get();
        // On a fresh start the resolution row shows 720P.
        assertEquals("720P", screen.getBinding().qualityText.getText().toString());
        screen.getBinding().imgBack.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resolutionDialogOkStoresTheChoiceAndShowsItOnTheRow() {
        SettingActivity screen = settingsFromMain().get();
        choose(screen.getBinding().layoutQuality, R.id.rdb_854_480, true);
        // The resolution is stored as the picked height, so rdb_854_480 stores 480 and the row
        // shows "480P". The default 0 makes a missing key fail.
        assertEquals(480, prefs().getInt("PREFS_VIDEO_QUALITY_NEW", 0));
        assertEquals("480P", screen.getBinding().qualityText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 screen
    public void afterTheFirstStartOnA1080ScreenTheResolutionDialogOffers1080PButNot2K() {
        SettingActivity screen = settingsFromMain().get();
        screen.getBinding().layoutQuality.performClick();
        Dialog dialog = latestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rdb_1920_1080).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rdb_2k).getVisibility());
    }

    @Test
    public void bitrateFrameRateOrientationAndCountdownOkStoreTheirChoice() {
        SettingBinding b = settingsFromMain().get().getBinding();
        choose(b.layoutBitrate, R.id.rdb_7_5, true);
        // The bitrate is stored as a float in Mbps and compared with a delta of 0, so it must be
        // exactly 7.5. Picking auto afterwards changes the row text to "Auto".
        assertEquals(7.5f, prefs().getFloat("PREFS_VIDEO_BITRATE", 0f), 0f);
        assertEquals("7.5 Mbps", b.txtBitrate.getText().toString());
        choose(b.layoutBitrate, R.id.rdb_auto, true);
        assertEquals("Auto", b.txtBitrate.getText().toString());

        choose(b.layoutFrameRate, R.id.rdb_60, true);
        // A fixed rate stores 60 and clears the auto flag, while auto sets the flag. Each
        // getBoolean default is the opposite of the expected value, so a missing key fails.
        assertEquals(60, prefs().getInt("PREFS_VIDEO_FRAME_RATE", 0));
        assertFalse(prefs().getBoolean("PREFS_AUTO_FRAME_RATE", true));
        assertEquals("60 FPS", b.txtFrameRate.getText().toString());
        choose(b.layoutFrameRate, R.id.rdb_auto, true);
        assertTrue(prefs().getBoolean("PREFS_AUTO_FRAME_RATE", false));
        assertEquals("Auto", b.txtFrameRate.getText().toString());

        choose(b.layoutOrientation, R.id.rdb_landscape, true);
        // The orientation is stored as the string "LAND_SCAPE", while the row shows "Landscape".
        assertEquals("LAND_SCAPE", prefs().getString("PREFS_ORIENTATION", ""));
        assertEquals("Landscape", b.orientationText.getText().toString());

        choose(b.layoutCountDown, R.id.rdb_ten_s, true);
        // The default -1 tells a missing key apart from "Off": ten seconds stores 10, and off
        // stores 0.
        assertEquals(10, prefs().getInt("PREFS_COUNT_DOWN_TIME_RECORD", -1));
        assertEquals("10s", b.txtCountDownTime.getText().toString());
        choose(b.layoutCountDown, R.id.rdb_off, true);
        assertEquals(0, prefs().getInt("PREFS_COUNT_DOWN_TIME_RECORD", -1));
        assertEquals("Off", b.txtCountDownTime.getText().toString());
    }

    @Test
    public void cancelLeavesEverySettingAsItWas() {
        SettingBinding b = settingsFromMain().get().getBinding();
        // The preferences and the five row texts are captured before any dialog is opened, so
        // every cancel below can be compared with the state it started from.
        Map<String, ?> before = new HashMap<>(prefs().getAll());
        String[] rows = {b.qualityText.getText().toString(), b.txtBitrate.getText().toString(),
                b.txtFrameRate.getText().toString(), b.orientationText.getText().toString(), b.txtCountDownTime.getText().toString()};
        choose(b.layoutQuality, R.id.rdb_426_240, false);
        choose(b.layoutBitrate, R.id.rdb_1, false);
        choose(b.layoutFrameRate, R.id.rdb_20, false);
        choose(b.layoutOrientation, R.id.rdb_portrait, false);
        choose(b.layoutCountDown, R.id.rdb_five_s, false);
        assertEquals(before, new HashMap<>(prefs().getAll()));
        assertArrayEquals(rows, new String[] {b.qualityText.getText().toString(), b.txtBitrate.getText().toString(),
                b.txtFrameRate.getText().toString(), b.orientationText.getText().toString(), b.txtCountDownTime.getText().toString()});
        // A cancelled pick is not kept for the next OK either.
        b.layoutOrientation.performClick();
        // The orientation dialog is reopened and confirmed without a new pick. Portrait, picked
        // and then cancelled just above, must not be stored or shown.
        latestDialog().findViewById(R.id.txt_ok).performClick();
        assertNotEquals("PORTRAIT", prefs().getString("PREFS_ORIENTATION", ""));
        assertEquals(rows[3], b.orientationText.getText().toString());
    }

    @Test
    public void countdownRowIsRefusedWhileACountdownRuns() {
        SettingActivity screen = settingsFromMain().get();
        // With the countdown flag set, the countdown row opens no dialog.
        prefs().edit().putBoolean("PREFS_COUNT_TIMING", true).apply(); // what the recorder's countdown sets
        Dialog before = ShadowDialog.getLatestDialog();
        screen.getBinding().layoutCountDown.performClick();
        // The latest dialog is still the same object, which proves no new dialog was created by
        // the click.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void showTouchesFeedbackShareAndPolicyRows() {
        SettingActivity screen = settingsFromMain().get();
        SettingBinding b = screen.getBinding();

        b.layoutFeedback.performClick();
        // Feedback starts a SENDTO intent on a mailto URI that contains the app's mail string
        // resource.
        Intent mail = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getData().toString().contains(screen.getString(R.string.mail)));

        b.layoutShare.performClick();
        // Share starts a chooser whose wrapped EXTRA_INTENT is a SEND carrying a store link in its
        // text.
        Intent chooser = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        // No browser on the device: the policy row says so.
        b.layoutPolicy.performClick();
        // Nothing resolves an https VIEW intent yet, so no activity is started and a toast says
        // there is no browser.
        assertNull(AppTestSupport.nextStarted());
        assertEquals(screen.getString(R.string.not_browser), ShadowToast.getTextOfLatestToast());
        // With a browser it opens the policy page.
        installBrowser();
        b.layoutPolicy.performClick();
        Intent policy = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());
    }

    /** A browser on the device: an activity that views https links. */
    private static void installBrowser() {
        // Registers an activity and an intent filter for VIEW with the DEFAULT and BROWSABLE
        // categories and the https scheme. An implicit startActivity adds CATEGORY_DEFAULT when it
        // resolves, so without that category the link would still find nothing.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void showTouchesOpensItsGuideWhoseStepsToggleAndBackCloses() {
        SettingActivity screen = settingsFromMain().get();
        screen.getBinding().layoutShowTouch.performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ShowTouchActivity.class.getName(), next.getComponent().getClassName());
        ShowTouchActivity guide = AppTestSupport.<ShowTouchActivity>start(next).get();
        // getBinding is cast to ClientInfo to reach the step rows and panels.
        ClientInfo g = (ClientInfo) guide.getBinding();
        g.llStep1.performClick();
        assertEquals(View.VISIBLE, g.tutorialPanel.getVisibility());
        // Each step row toggles only its own panel. Opening step 2 leaves step 1 open, and closing
        // step 1 leaves step 2 visible until its own row closes it.
        g.llStep2.performClick();
        assertEquals(View.VISIBLE, g.showTouchPanel.getVisibility());
        g.llStep1.performClick();
        assertEquals(View.GONE, g.tutorialPanel.getVisibility());
        assertEquals(View.VISIBLE, g.showTouchPanel.getVisibility());
        g.llStep2.performClick();
        assertEquals(View.GONE, g.showTouchPanel.getVisibility());
        g.imgBack.performClick();
        assertTrue(guide.isFinishing());
    }

    // ------------------------------------------------------------------ audio (job 3)

    /**
     * The system's permission screen answers the app's pending request: the permissions are
     * granted or refused and the result goes back to the activity that asked.
     */
    static void systemAnswers(Activity activity, boolean grant) {
        // Drains every started intent and keeps the last permission request, so older requests
        // left in the queue are skipped.
        Intent request = null;
        for (Intent i = AppTestSupport.nextStarted(); i != null; i = AppTestSupport.nextStarted()) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) request = i;
        }
        assertNotNull("no permission request", request);
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so only the refusal
        // branch needs to fill it.
        int[] results = new int[names.length];
        if (grant) {
            // The shadow application's permission state is changed too, so later
            // checkSelfPermission calls agree with the answer given.
            shadowOf(app()).grantPermissions(names);
        } else {
            shadowOf(app()).denyPermissions(names);
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The names and results go back as a RESULT_OK result on the request intent, in the extras
        // the platform reads back into the activity's permission callback. The idle step then lets
        // that callback's posted work run.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        AppTestSupport.idle(1);
    }

    static int lastRequestCode(Activity activity) {
        // Returns the request code of the most recent permission request the shadow recorded.
        // Tests use it to tell apart the paths that ask for the microphone (998, 111 and 121
        // below).
        return shadowOf(activity).getLastRequestedPermission().requestCode;
    }

    @Test
    public void audioSwitchAsksForTheMicrophoneAndTurnsRecordingAudioOn() {
        SettingActivity screen = settingsFromMain().get();
        SettingBinding b = screen.getBinding();
        // Without the microphone permission the switch starts off. Turning it on shows the app's
        // MicPermissionDialog before any system prompt.
        assertFalse(b.switchRecordAudio.isChecked()); // no microphone permission yet
        b.switchRecordAudio.performClick();
        Dialog mic = latestDialog();
        assertTrue(mic instanceof MicPermissionDialog);
        tap(mic.findViewById(R.id.txtAllow));
        assertFalse(mic.isShowing());
        // Allow closes the dialog and requests with code 998, and a grant turns audio on in the
        // preferences and on the switch.
        assertEquals(998, lastRequestCode(screen));
        systemAnswers(screen, true);
        assertTrue(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
        assertTrue(b.switchRecordAudio.isChecked());
        // Off needs no permission.
        b.switchRecordAudio.performClick();
        assertFalse(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", true));
    }

    @Test
    public void audioSwitchRefusedKeepsAudioOffAndASecondRefusalForGoodOffersTheSettingsPage() {
        ActivityController<SettingActivity> controller = settingsFromMain();
        SettingActivity screen = controller.get();
        SettingBinding b = screen.getBinding();
        // Closing the microphone dialog without allowing: the switch goes back off.
        b.switchRecordAudio.performClick();
        // Cancelling the microphone dialog instead of allowing leaves the switch and the
        // preference off.
        latestDialog().cancel();
        assertFalse(b.switchRecordAudio.isChecked());
        assertFalse(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", true));

        // Refused at the system prompt (it may ask again): off, no settings dialog.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        b.switchRecordAudio.performClick();
        tap(latestDialog().findViewById(R.id.txtAllow));
        systemAnswers(screen, false);
        assertFalse(b.switchRecordAudio.isChecked());
        assertFalse(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", true));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MicPermissionDialog);

        // Refused for good, once: still no settings dialog; twice: the settings dialog.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        b.switchRecordAudio.performClick();
        tap(latestDialog().findViewById(R.id.txtAllow));
        systemAnswers(screen, false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MicPermissionDialog);
        b.switchRecordAudio.performClick();
        tap(latestDialog().findViewById(R.id.txtAllow));
        systemAnswers(screen, false);
        Dialog openSettings = latestDialog();
        assertTrue(openSettings instanceof PermissionRequestDialog);

        // Its button opens this app's page of the system settings; granted there, audio is on on return.
        tap(openSettings.findViewById(R.id.txtGoToSetting));
        // The settings button starts APPLICATION_DETAILS_SETTINGS for the URI "package:" plus this
        // app's package name.
        Intent details = AppTestSupport.nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + app().getPackageName(), details.getData().toString());
        // The permission is granted while the screen is stopped. On restart and resume the screen
        // rechecks it and turns audio on.
        controller.pause().stop();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller.restart().resume();
        assertTrue(b.switchRecordAudio.isChecked());
        assertTrue(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
    }

    private static ActivityController<AudioSourceSelectActivity> audioSourceFromSettings() {
        return audioSourceFrom(settingsFromMain().get());
    }

    private static ActivityController<AudioSourceSelectActivity> audioSourceFrom(SettingActivity settings) {
        settings.getBinding().layoutAudio.performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(AudioSourceSelectActivity.class.getName(), next.getComponent().getClassName());
        return AppTestSupport.start(next);
    }

    private static void assertSource(AudioSourceSelectBinding b, RadioButton selected) {
        // Checks that exactly the given radio button is checked and the other two are not.
        for (RadioButton r : new RadioButton[] {b.rdbMicro, b.rdbInternal, b.rdbMicroMute}) {
            assertEquals(r == selected, r.isChecked());
        }
    }

    @Test
    public void audioRowOpensTheSourceScreenWhereMicInternalAndMuteAreStored() {
        // The permission is granted before the screen opens, so the microphone shows as the first
        // open's default.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO); // allowed earlier
        AudioSourceSelectActivity screen = audioSourceFromSettings().get();
        AudioSourceSelectBinding b = (AudioSourceSelectBinding) screen.getBinding();
        assertSource(b, b.rdbMicro); // audio on (the first open's default), from the microphone

        // Internal keeps audio enabled and sets the internal flag.
        b.layoutInternal.performClick();
        assertSource(b, b.rdbInternal);
        assertTrue(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
        assertTrue(prefs().getBoolean("PREFS_RECORD_INTERNAL", false));

        // Mute turns the audio preference off.
        b.layoutMute.performClick();
        assertSource(b, b.rdbMicroMute);
        assertFalse(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", true));
        // Opened again later: mute is still the choice, and audio stays off.
        AudioSourceSelectBinding again = (AudioSourceSelectBinding) AppTestSupport.<AudioSourceSelectActivity>start(screen.getIntent()).get().getBinding();
        assertSource(again, again.rdbMicroMute);
        assertFalse(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", true));

        b.layoutMic.performClick();
        assertSource(b, b.rdbMicro);
        assertTrue(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
        assertFalse(prefs().getBoolean("PREFS_RECORD_INTERNAL", true));

        b.imgBack.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void internalAudioIsRefusedBelowAndroid10WithItsDialog() {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioSourceSelectActivity screen = audioSourceFromSettings().get();
        AudioSourceSelectBinding b = (AudioSourceSelectBinding) screen.getBinding();
        // SDK_INT is forced to 28 only around the click, and it is restored in finally so later
        // code sees the real level even if the click throws.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28); // an Android 9 device
        try {
            b.layoutInternal.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Dialog refusal = latestDialog();
        // The refusal's text is read from android.R.id.message. The selection stays on the
        // microphone, and the internal flag is not set.
        TextView message = refusal.findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.available_on_android_10), message.getText().toString());
        assertSource(b, b.rdbMicro);
        assertFalse(prefs().getBoolean("PREFS_RECORD_INTERNAL", false));
    }

    @Test
    public void withoutTheMicrophoneTheSourceScreenAsksAndASecondRefusalForGoodOffersTheSettingsPage() {
        SettingActivity settings = settingsFromMain().get();
        AudioSourceSelectActivity screen = audioSourceFrom(settings).get();
        AudioSourceSelectBinding b = (AudioSourceSelectBinding) screen.getBinding();
        // Audio was on (the first open's default) but the microphone is not allowed: mute shows and the system is asked.
        assertSource(b, b.rdbMicroMute);
        assertFalse(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", true));
        assertEquals(111, lastRequestCode(screen));
        // Refused for good the first time: only marked.
        systemAnswers(screen, false);
        assertTrue(prefs().getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PermissionRequestDialog);
        // The sources cannot be picked without it: a hint, nothing changes.
        b.layoutMic.performClick();
        AppTestSupport.idle(1);
        assertEquals(screen.getString(R.string.guide_permission_audio), ShadowToast.getTextOfLatestToast());
        assertSource(b, b.rdbMicroMute);

        // Opened again with audio on (as the main screen's audio switch leaves it): refused for good again.
        prefs().edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true).apply();
        screen.finish();
        ActivityController<AudioSourceSelectActivity> again = audioSourceFrom(settings);
        systemAnswers(again.get(), false);
        Dialog openSettings = latestDialog();
        assertTrue(openSettings instanceof PermissionRequestDialog);
        tap(openSettings.findViewById(R.id.txtGoToSetting));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", AppTestSupport.nextStarted().getAction());
        // Allowed there: back on the screen the microphone is selected.
        again.pause().stop();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        again.restart().resume();
        AudioSourceSelectBinding b2 = (AudioSourceSelectBinding) again.get().getBinding();
        assertSource(b2, b2.rdbMicro);
        assertTrue(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
        assertFalse(prefs().getBoolean("PREFS_RECORD_INTERNAL", true));
    }

    @Test
    public void internalAudioChosenEarlierAsksThroughItsDialogOnceTheMicrophoneWasWithdrawn() {
        // Internal audio is preset with no microphone permission. Opening the screen then shows
        // the MicPermissionDialog first instead of asking the system directly.
        prefs().edit().putBoolean("PREFS_RECORD_INTERNAL", true).apply();
        AudioSourceSelectActivity screen = audioSourceFromSettings().get();
        Dialog mic = latestDialog();
        assertTrue(mic instanceof MicPermissionDialog);
        tap(mic.findViewById(R.id.txtAllow));
        // Allow requests with code 121, and a grant selects internal with both the audio and
        // internal flags set.
        assertEquals(121, lastRequestCode(screen));
        systemAnswers(screen, true);
        AudioSourceSelectBinding b = (AudioSourceSelectBinding) screen.getBinding();
        assertSource(b, b.rdbInternal);
        assertTrue(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
        assertTrue(prefs().getBoolean("PREFS_RECORD_INTERNAL", false));
    }
}
