/*
 * Robolectric tests of recording through RecorderService: refused screen-capture consent, the
 * floating bubble's drag, snap and remove, its menu and quick settings, the microphone, encoder
 * and low-storage popups, and the countdown preference. MediaRecorder is shadowed by SharedDevice,
 * whose static flags make start fail as a held microphone or encoder would. Touches are sent as
 * raw MotionEvents, time moves with step, and overlay popups are found by class among the window
 * manager's views. setUp resets the static flags and grants audio and overlay permission before
 * each test, and tearDown destroys the service.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.step;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.answerConsent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import app.dialog2.StartCastingDialog;
import billing2.PrefsUtils;
import billing2.ScreenUtils;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestPermissionActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuShow;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMnuView;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingRemoveView;
import com.obrinex.videorecorder.screenrecorder.lite.view.PopUpMicroBusyView;
import com.obrinex.videorecorder.screenrecorder.lite.view.PopUpNotEnoughMemoryView;
import com.obrinex.videorecorder.screenrecorder.lite.view.PopupErrorRecorder;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Issue 5: the refused consent, the floating bubble and its menu, the error popups, the countdown flag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {RecorderBubbleJobsTest.SharedDevice.class, DeviceStandIns.ScreenFrame.class})
public class RecorderBubbleJobsTest {
    // The service is kept so that recorder() can reach it and tearDown can destroy it after each
    // test.
    private ServiceController<RecorderService> service;
    private MainActivity main;
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void setUp() {
        AppTestSupport.device();
        // These flags are static, so they would carry over from an earlier test if they were not
        // reset here.
        SharedDevice.microphoneTaken = false;
        SharedDevice.encoderTaken = false;
        service = AppTestSupport.recorderService();
        // Audio permission and overlay drawing are both granted up front, so the bubble and the
        // popups can attach and the recorder can ask for the microphone.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void refusedConsentShowsTheStartCastingReminderWhoseButtonAsksAgain() {
        openMain();
        // The record button starts the consent screen, whose intent is taken and started on the
        // next line.
        main.getBinding().fab.performClick();
        Activity ask = AppTestSupport.start(AppTestSupport.nextStarted()).get();
        answerConsent(ask, false);
        // A refused first consent shows this reminder dialog and does not record.
        StartCastingDialog reminder = (StartCastingDialog) ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertFalse(recorder().isRecording());

        // The reminder's button is pressed with a raw down and up touch at its corner, not with
        // performClick.
        touch(reminder.binding.btnGotIt, MotionEvent.ACTION_DOWN, 0, 0);
        touch(reminder.binding.btnGotIt, MotionEvent.ACTION_UP, 0, 0);
        assertFalse(reminder.isShowing());
        // Asked again and refused again: a toast this time, and the screen closes.
        answerConsent(ask, false);
        assertEquals(app().getString(R.string.recoder_fail_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());
    }

    @Test
    public void gotItKeepsTheScreenOpenForTheNewConsentWhichThenRecords() {
        openMain();
        main.getBinding().fab.performClick();
        Activity ask = AppTestSupport.start(AppTestSupport.nextStarted()).get();
        answerConsent(ask, false);
        StartCastingDialog reminder = (StartCastingDialog) ShadowDialog.getLatestDialog();
        touch(reminder.binding.btnGotIt, MotionEvent.ACTION_DOWN, 0, 0);
        touch(reminder.binding.btnGotIt, MotionEvent.ACTION_UP, 0, 0);
        step(1);
        // After Got it, the same consent screen stays open, waiting for the new answer.
        assertFalse(ask.isFinishing());
        answerConsent(ask, true);
        // This step covers the countdown that runs before recording starts.
        step(4);
        assertTrue(recorder().isRecording());
    }

    @Test
    public void bubbleDragsSnapsToTheEdgeAndDroppedOnTheRemoveTargetGoesAway() {
        FloatingMnuView bubble = bubbleFromMain();
        // The bubble's x counts from the screen centre, so the right edge is +edge and the left
        // edge is -edge; the bubble starts on the right.
        int edge = ScreenUtils.getScreenWidth() / 2 - bubble.getRadius();
        assertEquals(edge, bubble.layoutParams.x);

        // Moving by -2 * edge takes the finger from the right edge across to the left edge.
        drag(bubble, -2 * edge, 200);
        FloatingRemoveView target = recorder().getRemoveView();
        assertTrue(target.attached && target.visible); // the remove target came up while dragging
        release(bubble, -2 * edge, 200);
        step(1);
        assertEquals(-edge, bubble.layoutParams.x); // snapped to the left edge
        assertFalse(target.visible);

        // Dropped on the remove target (a third down the screen, in the middle).
        int toTarget = ScreenUtils.getScreenHeight() / 3 - bubble.layoutParams.y;
        // From the left edge at -edge, a move of edge - 20 puts the finger at x = -20, near the
        // centre; the bubble then snaps to the remove target at x = 0.
        drag(bubble, edge - 20, toTarget);
        assertTrue(bubble.isSnapped());
        assertEquals(0, bubble.layoutParams.x);
        release(bubble, edge - 20, toTarget);
        step(1);
        // Dropping on the target removes the bubble, turns its preference off and switches the
        // main screen's floating icon to its off drawable.
        assertFalse(bubble.attached);
        assertFalse(PrefsUtils.sharedPreferences.getBoolean("PREFS_SHOW_SW_FLOATING_MNU", true));
        assertEquals(R.drawable.ic_floating_off, shadowOf(main.getBinding().icFloating.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bubbleTapOpensTheMenuWhoseQuickSettingsSwitchAndMoreOpensSettings() {
        FloatingMnuView bubble = bubbleFromMain();
        PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_IS_SHOWING_CAMERA", true).apply(); // the camera was turned on in Settings
        FloatingMenuShow menu = openMenu(bubble);
        assertTrue(menu.attached);
        // The menu's camera switch is read from that preference when the menu opens.
        assertTrue(((Switch) menu.findViewById(R.id.sw_camera)).isChecked());
        // The bubble is hidden while its menu is open.
        assertEquals(View.GONE, bubble.getVisibility());

        click(menu, R.id.img_floating_setting);
        // The settings icon opens the quick-settings panel inside the menu.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cv_quick_setting).getVisibility());
        ((Switch) menu.findViewById(R.id.sw_hide_floating)).performClick();
        assertTrue(PrefsUtils.sharedPreferences.getBoolean("PREFS_HIDE_FLOATING", false));
        // The current value is read first, so the check holds whatever the audio preference was
        // before.
        boolean audio = PrefsUtils.sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false);
        ((Switch) menu.findViewById(R.id.sw_record_audio)).performClick();
        assertEquals(!audio, PrefsUtils.sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", audio));

        // "More" while the main screen is in front: the main screen opens Settings.
        click(menu, R.id.ll_more);
        step(1);
        assertEquals(SettingActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // Choosing More also closes the menu.
        assertFalse(menu.attached);
    }

    @Test
    public void bubbleMenuHomeAndMoreOpenTheAppFromOutsideAndHomeOrRecentsBringTheBubbleBack() {
        FloatingMnuView bubble = bubbleFromMain();
        mainScreen.pause().stop(); // the user has left the app
        click(openMenu(bubble), R.id.ll_more);
        Intent more = AppTestSupport.nextStarted();
        // With the app stopped, More starts the app with EXTRA_GOTO_SETTING, and that screen then
        // goes on to Settings.
        assertTrue(more.getBooleanExtra("EXTRA_GOTO_SETTING", false));
        AppTestSupport.start(more);
        step(1);
        assertEquals(SettingActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        FloatingMenuShow menu = openMenu(bubble);
        click(menu, R.id.img_floating_home);
        step(1);
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        // Both close-system-dialog reasons must close the menu and bring the bubble back.
        for (String key : new String[] {"homekey", "recentapps"}) {
            openMenu(bubble);
            assertEquals(View.GONE, bubble.getVisibility());
            app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", key));
            step(1);
            assertFalse(menu.attached);
            assertTrue(recorder().isFloatingShowing());
        }
    }

    @Test
    public void quickSettingsAreRefusedWhileRecording() {
        FloatingMnuView bubble = bubbleFromMain();
        // The switches below are pressed after recording has started, which is why they refuse.
        record();
        FloatingMenuShow menu = openMenu(bubble);
        click(menu, R.id.img_floating_setting);
        ((Switch) menu.findViewById(R.id.sw_hide_floating)).performClick();
        assertFalse(PrefsUtils.sharedPreferences.getBoolean("PREFS_HIDE_FLOATING", false));
        // The switch is turned back as well, so its state still matches the unchanged preference.
        assertFalse(((Switch) menu.findViewById(R.id.sw_hide_floating)).isChecked());
        assertEquals(app().getString(R.string.setting_not_change), ShadowToast.getTextOfLatestToast());
        boolean audio = PrefsUtils.sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false);
        ((Switch) menu.findViewById(R.id.sw_record_audio)).performClick();
        assertEquals(audio, PrefsUtils.sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
        assertEquals(audio, ((Switch) menu.findViewById(R.id.sw_record_audio)).isChecked());
    }

    @Test
    public void busyMicrophoneShowsItsPopupWhoseRetryAsksAgain() {
        PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true).apply();
        // The microphone is held before recording is asked for, so start fails in SharedDevice.
        SharedDevice.microphoneTaken = true;
        openMain();
        askToRecord();
        assertFalse(recorder().isRecording());
        PopUpMicroBusyView popup = overlay(PopUpMicroBusyView.class);

        // The flag is freed before the popup's button asks again, so the second try can start.
        SharedDevice.microphoneTaken = false; // the other app let the microphone go
        popup.findViewById(R.id.btn_ok).performClick();
        assertNull(overlay(PopUpMicroBusyView.class));
        askToRecordAgain();
        step(4);
        assertTrue(recorder().isRecording());
        // The new recording uses the microphone as its audio source.
        assertEquals(MediaRecorder.AudioSource.MIC, ((SharedDevice) Shadow.extract(recorder().getRecordController().mediaRecorder)).getAudioSource());
    }

    @Test
    public void recorderFailingToStartShowsTheErrorPopupWhoseOkWritesToUs() {
        // A held encoder makes start fail for any recorder that uses the surface video source.
        SharedDevice.encoderTaken = true;
        openMain();
        askToRecord();
        step(4);
        assertFalse(recorder().isRecording());
        PopupErrorRecorder popup = overlay(PopupErrorRecorder.class);

        popup.findViewById(R.id.btn_ok).performClick();
        Intent mail = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent carries the app's address with empty cc, subject and body.
        assertEquals("mailto:" + app().getString(R.string.mail) + "?cc=&subject=&body=", mail.getDataString());
        assertNull(overlay(PopupErrorRecorder.class));
    }

    @Test
    public void lowStorageAtStartShowsItsPopupAndNothingRecords() {
        // The disk is filled before recording is asked for, so the check at start fails.
        fillDisk(true);
        openMain();
        askToRecord();
        PopUpNotEnoughMemoryView popup = overlay(PopUpNotEnoughMemoryView.class);
        assertFalse(recorder().isRecording());

        // OK closes the popup, and nothing starts while the disk is still full.
        popup.findViewById(R.id.btn_ok).performClick();
        step(4);
        assertNull(overlay(PopUpNotEnoughMemoryView.class));
        assertFalse(recorder().isRecording());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void diskFillingUpStopsAndSavesTheRecordingAndOkStartsANewOne() {
        openMain();
        record();
        // The output path is read while recording, so the saved file can be checked once the
        // recorder stops.
        File first = new File(recorder().getRecordController().outputPath);
        fillDisk(true);
        // Partway through recording the storage check sees the full disk, stops, and keeps the
        // file it wrote.
        step(1.5);
        assertFalse(recorder().isRecording());
        assertTrue(first.isFile());
        PopUpNotEnoughMemoryView popup = overlay(PopUpNotEnoughMemoryView.class);

        fillDisk(false); // the user made room
        // With room made, OK starts a new recording after the countdown.
        popup.findViewById(R.id.btn_ok).performClick();
        step(4);
        assertNull(overlay(PopUpNotEnoughMemoryView.class));
        assertTrue(recorder().isRecording());
    }

    @Test
    public void countdownFlagIsClearedWhenTheCountdownEndsOrIsCancelled() {
        openMain();
        askToRecord();
        step(1);
        // One step into the countdown the flag is set; three steps later recording has begun and
        // the flag is cleared.
        assertTrue(PrefsUtils.sharedPreferences.getBoolean("PREFS_COUNT_TIMING", false));
        step(3);
        assertTrue(recorder().isRecording());
        assertFalse(PrefsUtils.sharedPreferences.getBoolean("PREFS_COUNT_TIMING", true));

        recorder().stopRecording();
        step(2);
        while (AppTestSupport.nextStarted() != null) continue;
        askToRecord();
        step(1);
        assertTrue(PrefsUtils.sharedPreferences.getBoolean("PREFS_COUNT_TIMING", false));
        // Exit from the notification (its relay screen's broadcast) while counting down.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app())
                .sendBroadcast(new Intent("LISTENER_EXIT_NOTIFY"));
        // The exit broadcast cancels the countdown and clears the flag.
        step(1);
        assertFalse(PrefsUtils.sharedPreferences.getBoolean("PREFS_COUNT_TIMING", true));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The device's microphone and encoder as other apps may hold them: a MediaRecorder that asks
     * for a held microphone, or for the held video encoder, fails to start, as the native recorder does.
     */
    @Implements(MediaRecorder.class)
    public static class SharedDevice extends DeviceStandIns.Encoder {
        /**
         * Static, because tests set them before the recorder creates its MediaRecorder;
         * usesMicrophone belongs to each instance.
         */
        static boolean microphoneTaken;
        static boolean encoderTaken;
        private boolean usesMicrophone;

        @Implementation
        @Override
        protected void setAudioSource(int source) {
            super.setAudioSource(source);
            // Any call that sets an audio source counts as using the microphone, whatever the
            // source is.
            usesMicrophone = true;
        }

        @Implementation
        @Override
        protected void start() {
            boolean video = getVideoSource() == MediaRecorder.VideoSource.SURFACE;
            // start fails only if a held microphone is used, or if the encoder is held and video
            // comes from a surface; otherwise it runs normally.
            if ((microphoneTaken && usesMicrophone) || (encoderTaken && video)) throw new IllegalStateException("start failed");
            super.start();
        }
    }

    private RecorderService recorder() {
        return service.get();
    }

    private void openMain() {
        // The choreographer is paused before MainActivity starts, so no animation runs while the
        // test steps time.
        ShadowChoreographer.setPaused(true);
        mainScreen = AppTestSupport.start(new Intent(app(), MainActivity.class));
        step(1);
        // The activity is read after a step, once its startup has run.
        main = mainScreen.get();
    }

    /** The main screen's floating switch turns the bubble on. */
    private FloatingMnuView bubbleFromMain() {
        openMain();
        View toggle = main.getBinding().icFloating;
        // The toggle is pressed with a raw down and up touch, as the app handles touches on it.
        touch(toggle, MotionEvent.ACTION_DOWN, 1, 1);
        touch(toggle, MotionEvent.ACTION_UP, 1, 1);
        step(1);
        FloatingMnuView bubble = recorder().getFloatingMenu();
        assertTrue(recorder().isFloatingShowing());
        return bubble;
    }

    private FloatingMenuShow openMenu(FloatingMnuView bubble) {
        step(0.5);
        // A tap on the bubble is a drag with no movement followed by a release at the same point.
        drag(bubble, 0, 0);
        release(bubble, 0, 0);
        step(1);
        return recorder().getFloatingMenuShow();
    }

    /** Finger down on the bubble, then moved by (dx, dy). */
    private static void drag(View view, int dx, int dy) {
        step(0.3);
        try {
            Thread.sleep(250); // the bubble ignores moves within 220 ms (wall clock) of its last drop
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The down event is at (500, 500), and a move is sent only for a non-zero offset, so a
        // zero drag stays a tap.
        touch(view, MotionEvent.ACTION_DOWN, 500, 500);
        if (dx != 0 || dy != 0) touch(view, MotionEvent.ACTION_MOVE, 500 + dx, 500 + dy);
        step(0.1);
    }

    private static void release(View view, int dx, int dy) {
        touch(view, MotionEvent.ACTION_UP, 500 + dx, 500 + dy);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void click(FloatingMenuShow menu, int id) {
        // The steps before and after let the menu settle and then handle the click.
        step(0.6);
        menu.findViewById(id).performClick();
        step(0.5);
    }

    /** Record button, consent allowed. */
    private void askToRecord() {
        main.getBinding().fab.performClick();
        askToRecordAgain();
    }

    /** The permission screen the app started: consent allowed. */
    private static void askToRecordAgain() {
        Intent next = AppTestSupport.nextStarted();
        // The next started intent must be the consent screen; anything else fails here.
        assertEquals(RequestPermissionActivity.class.getName(), next.getComponent().getClassName());
        answerConsent(AppTestSupport.start(next).get(), true);
        step(0.5);
    }

    /** Record button, consent allowed, countdown over. */
    private void record() {
        askToRecord();
        step(4);
        assertTrue(recorder().isRecording());
    }

    /** The disk has under 100 MB free (full) or half of 64 GB (made room). */
    private static void fillDisk(boolean full) {
        // 16 Mi blocks make 64 GB, so each block is 4 KiB; 1000 free blocks is about 4 MB (under
        // 100 MB), and half the blocks is 32 GB.
        long blocks = 16L * 1024 * 1024;
        int free = full ? 1000 : (int) (blocks / 2);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) blocks, free, free);
    }

    /** The overlay window of this kind the app shows, or null. */
    private <T extends View> T overlay(Class<T> kind) {
        ShadowWindowManagerImpl windows = Shadow.extract(recorder().getWindowManager());
        for (View view : windows.getViews()) {
            // Returns the first attached view of that class, or null once the popup has been
            // removed.
            if (kind.isInstance(view)) return kind.cast(view);
        }
        return null;
    }
}
