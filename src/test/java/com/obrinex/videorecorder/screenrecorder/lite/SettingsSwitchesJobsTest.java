/*
 * Robolectric tests that drive the Settings switches, the permission screens they open, the
 * recorder's floating bubble and the FAQ screen, then check the visible state, the stored
 * preferences and the state of the recorder service. Each test opens its screens through the
 * shared helpers, taps views, and reads started intents from AppTestSupport.nextStarted() in the
 * order they were started. The tests also read the RecorderService controller built in setUp and
 * the app's preferences through prefs(). Where a test leaves for a system screen, it fakes the
 * system's answer, either through ShadowSettings or a granted permission, before coming back, so
 * the screen re-reads it on return.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static com.obrinex.videorecorder.screenrecorder.lite.SettingsJobsTest.latestDialog;
import static com.obrinex.videorecorder.screenrecorder.lite.SettingsJobsTest.prefs;
import static com.obrinex.videorecorder.screenrecorder.lite.SettingsJobsTest.settingsFromMain;
import static com.obrinex.videorecorder.screenrecorder.lite.SettingsJobsTest.settle;
import static com.obrinex.videorecorder.screenrecorder.lite.SettingsJobsTest.systemAnswers;
import static com.obrinex.videorecorder.screenrecorder.lite.SettingsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.SettingBinding;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.require_permission_overlay.TransPermissionActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestCameraActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowChoreographer;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
import java.util.List;
import android.os.SystemClock;
import android.os.Build;
import androidx.fragment.app.Fragment;
import faq.FaqFragment;
import faq.FaqGuideFragment;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.TransPermissionBinding;
import app.dialog2.MicPermissionDialog;
import com.obrinex.videorecorder.screenrecorder.lite.screen.faq.FaqActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestAudioActivity;
import org.robolectric.util.ReflectionHelpers;
import android.content.Context;
import android.view.WindowManager;
import billing2.ScreenUtils;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingCameraView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import android.view.MotionEvent;
import app.dialog.PermissionRequestDialog;
import app.dialog2.PermissionDenyAltDialog;

/** Issue 7: the Settings switches (floating menu, hide floating, camera, hide window), the permission screens, FAQ. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSwitchesJobsTest {
    /**
     * Built fresh for every test. Tests read service.get() to see whether the floating bubble and
     * the camera bubble are showing after a switch changes.
     */
    private ServiceController<RecorderService> service;

    /**
     * JUnit makes a new instance for every test, so every test gets its own service controller,
     * created after AppTestSupport.device() has run.
     */
    @Before
    public void setUp() {
        AppTestSupport.device();
        service = AppTestSupport.recorderService();
    }

    /** The broadcasts with this action that the app sends within its process from now on. */
    private static List<Intent> broadcasts(String action) {
        // The list is empty on return and only gains intents the manager delivers after
        // registration, so a caller must register before the action it counts. The receiver stays
        // registered for the rest of the test.
        List<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter(action));
        return sent;
    }

    /** The user leaves for the system screen and comes back to Settings. */
    private static void backFromSystemScreen(ActivityController<SettingActivity> settings) {
        // The whole stop and restart path runs, not just resume, so any code in onStop, onRestart
        // or onResume sees the same sequence as after a real trip to another app.
        settings.pause().stop().restart().resume();
        settle();
    }

    /**
     * Checks for null first, so a screen that was never started fails with an assertion rather
     * than a NullPointerException. The intent must name a component, because getComponent() is
     * read without a check.
     */
    private static void assertStarted(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ job 4

    @Test
    public void floatingSwitchWithoutOverlayOpensThePanelAndOnceAllowedShowsTheBubble() {
        // Robolectric starts without the overlay permission here, so tapping the switch leaves it
        // off and shows the in-screen request panel instead.
        ActivityController<SettingActivity> settings = settingsFromMain();
        SettingBinding b = settings.get().getBinding();
        b.switchFloating.performClick();
        settle();
        assertFalse(b.switchFloating.isChecked());
        assertEquals(View.VISIBLE, b.layoutRequestDraw.layoutRequestPermissionDraw.getVisibility());

        // The allow button sends the system overlay list for this package only, as a "package:"
        // URI built from the app's package name.
        b.layoutRequestDraw.btnAllowPermission.performClick();
        Intent overlay = AppTestSupport.nextStarted();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        assertEquals("package:" + app().getPackageName(), overlay.getData().toString());
        settle();
        // Android 11+: the hint screen opens over the system list a second later.
        assertStarted(TransPermissionActivity.class, AppTestSupport.nextStarted());

        // The permission is granted before the return trip. Only the checks run on resume can turn
        // the switch on, store the preference and make the service show the bubble.
        ShadowSettings.setCanDrawOverlays(true);
        backFromSystemScreen(settings);
        assertTrue(b.switchFloating.isChecked());
        // The default passed to getBoolean is the opposite of the expected value throughout these
        // tests, so a key that was never written fails the assertion instead of passing by
        // default.
        assertTrue(prefs().getBoolean("PREFS_SHOW_SW_FLOATING_MNU", false));
        assertTrue(service.get().isFloatingShowing());
        assertEquals(View.VISIBLE, b.switchHideFloating.getVisibility());

        // Turning the switch off undoes all three effects: the preference, the bubble and the
        // hide-floating switch, which is only shown while the menu is on.
        b.switchFloating.performClick();
        settle();
        assertFalse(prefs().getBoolean("PREFS_SHOW_SW_FLOATING_MNU", true));
        assertFalse(service.get().isFloatingShowing());
        assertEquals(View.GONE, b.switchHideFloating.getVisibility());
    }

    @Test
    public void cameraSwitchAsksForOverlayThenCameraAndShowsTheCameraBubble() {
        // The camera bubble needs the overlay permission first, so the switch opens
        // DialogRequiredOverlay and stays off until both permissions are granted.
        ActivityController<SettingActivity> settings = settingsFromMain();
        SettingActivity screen = settings.get();
        SettingBinding b = screen.getBinding();
        b.switchCamera.performClick();
        Dialog overlayDialog = latestDialog();
        assertTrue(overlayDialog instanceof DialogRequiredOverlay);
        assertFalse(b.switchCamera.isChecked());

        overlayDialog.findViewById(R.id.txt_allow).performClick();
        assertFalse(overlayDialog.isShowing());
        assertFalse(prefs().getBoolean("PREFS_CAN_SHOW_APP_OPEN", true));
        // Here the overlay list is started for a result with request code 16, unlike the floating
        // switch, which starts it with no result expected.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(16, asked.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());

        // The result is delivered as RESULT_CANCELED with the permission already granted. The
        // screen still goes on to the camera request, so it decides from the permission and not
        // from the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        settle();
        Intent next = AppTestSupport.nextStarted();
        // Other intents may have been started in between. The loop skips to the camera request,
        // and runs out to null if there was none, which assertStarted then reports.
        while (next != null && !next.getComponent().getClassName().equals(RequestCameraActivity.class.getName())) {
            next = AppTestSupport.nextStarted();
        }
        assertStarted(RequestCameraActivity.class, next);
        assertFalse(b.switchCamera.isChecked());

        // Starts the request screen from the captured intent, taps the allow button of its
        // explaining dialog, then answers the system prompt with a grant.
        Activity ask = AppTestSupport.start(next).get();
        tap(latestDialog().findViewById(R.id.txtAllow));
        systemAnswers(ask, true);
        assertTrue(ask.isFinishing());
        assertTrue(prefs().getBoolean("PREFS_IS_SHOWING_CAMERA", false));
        assertTrue(service.get().cameraShowing);
        // Back on Settings, the switch shows the camera on.
        backFromSystemScreen(settings);
        assertTrue(b.switchCamera.isChecked());
    }

    @Test
    public void hideFloatingAndHideWindowSwitchesStoreTheirChoice() {
        // Both overlay access and the stored menu choice are set before the screen opens, so the
        // hide-floating switch is visible from the start.
        ShadowSettings.setCanDrawOverlays(true);
        prefs().edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", true).apply();
        SettingBinding b = settingsFromMain().get().getBinding();
        assertEquals(View.VISIBLE, b.switchHideFloating.getVisibility());
        b.switchHideFloating.performClick();
        assertTrue(prefs().getBoolean("PREFS_HIDE_FLOATING", false));
        b.switchHideFloating.performClick();
        assertFalse(prefs().getBoolean("PREFS_HIDE_FLOATING", true));
        b.switchHideWindow.performClick();
        assertTrue(prefs().getBoolean("PREFS_SAVE_HIDE_WINDOW", false));
        b.switchHideWindow.performClick();
        assertFalse(prefs().getBoolean("PREFS_SAVE_HIDE_WINDOW", true));
    }

    @Test
    public void whileRecordingTheFloatingSwitchesAreRefused() {
        // The flag is a static field set only after Settings is created. That way only the click
        // handlers, and not the screen's setup, run while recording.
        ShadowSettings.setCanDrawOverlays(true);
        prefs().edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", true).apply();
        SettingActivity screen = settingsFromMain().get();
        SettingBinding b = screen.getBinding();
        core.ProjectionHolder.isRecording = true; // what the recorder sets while it records
        b.switchFloating.performClick();
        settle();
        // The refused click leaves the switch and the preference as they were and shows the
        // setting_not_change toast. The hide-floating switch likewise stays unchecked.
        assertTrue(b.switchFloating.isChecked());
        assertTrue(prefs().getBoolean("PREFS_SHOW_SW_FLOATING_MNU", false));
        assertEquals(screen.getString(R.string.setting_not_change), ShadowToast.getTextOfLatestToast());
        b.switchHideFloating.performClick();
        assertFalse(b.switchHideFloating.isChecked());
        assertFalse(prefs().getBoolean("PREFS_HIDE_FLOATING", false));
    }

    @Test
    public void thePanelsNotificationBarChoiceBackAndARefusalInTheSystemScreenKeepTheMenuOff() {
        ActivityController<SettingActivity> settings = settingsFromMain();
        SettingBinding b = settings.get().getBinding();
        b.switchFloating.performClick();
        settle();
        // Ticking "do not ask again" before choosing the notification bar stores that choice along
        // with keeping the menu off.
        b.layoutRequestDraw.cbDoNotAskAgain.performClick();
        b.layoutRequestDraw.btnUseNotify.performClick();
        assertEquals(View.GONE, b.layoutRequestDraw.layoutRequestPermissionDraw.getVisibility());
        assertTrue(prefs().getBoolean("PREFS_DO_NOT_ASK_AGAIN", false));
        assertFalse(prefs().getBoolean("PREFS_SHOW_SW_FLOATING_MNU", true));

        b.switchFloating.performClick();
        settle();
        // The back press is taken by the request flow and does not close Settings. The panel ends
        // up hidden.
        settings.get().onBackPressed();
        assertEquals(View.GONE, b.layoutRequestDraw.layoutRequestPermissionDraw.getVisibility());
        assertFalse(settings.get().isFinishing());

        b.switchFloating.performClick();
        settle();
        // No overlay grant is set before the return, so the refusal in the system screen leaves
        // the switch, the preference and the bubble all off.
        b.layoutRequestDraw.btnAllowPermission.performClick();
        backFromSystemScreen(settings); // not allowed there
        assertFalse(b.switchFloating.isChecked());
        assertFalse(prefs().getBoolean("PREFS_SHOW_SW_FLOATING_MNU", true));
        assertFalse(service.get().isFloatingShowing());
    }

    @Test
    public void cameraSwitchCancelledOrRefusedStaysOffAndWithBothPermissionsTogglesTheCamera() {
        ActivityController<SettingActivity> settings = settingsFromMain();
        SettingBinding b = settings.get().getBinding();
        b.switchCamera.performClick();
        Dialog overlayDialog = latestDialog();
        // Cancelling closes the dialog and starts nothing, which nextStarted() returning null
        // confirms.
        overlayDialog.findViewById(R.id.txt_cancel).performClick();
        assertFalse(overlayDialog.isShowing());
        assertFalse(b.switchCamera.isChecked());
        assertEquals(null, AppTestSupport.nextStarted());

        // The camera refused at the system prompt: the screen explains, closing it ends the screen.
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay access already granted, the click skips DialogRequiredOverlay and goes
        // straight to the camera request screen.
        b.switchCamera.performClick();
        Activity ask = AppTestSupport.start(AppTestSupport.nextStarted()).get();
        // A refusal the system still allows to be explained brings up PermissionDenyAltDialog.
        // Dismissing it closes the request screen.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        tap(latestDialog().findViewById(R.id.txtAllow));
        systemAnswers(ask, false);
        Dialog deny = latestDialog();
        assertTrue(deny instanceof PermissionDenyAltDialog);
        assertFalse(prefs().getBoolean("PREFS_IS_SHOWING_CAMERA", false));
        deny.dismiss();
        settle();
        assertTrue(ask.isFinishing());
        // Refused for good: the app's settings page is offered.
        b.switchCamera.performClick();
        ask = AppTestSupport.start(AppTestSupport.nextStarted()).get();
        // With no rationale allowed, the refusal counts as permanent and PermissionRequestDialog
        // appears instead.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        tap(latestDialog().findViewById(R.id.txtAllow));
        systemAnswers(ask, false);
        assertTrue(latestDialog() instanceof PermissionRequestDialog);

        // Allowed earlier: the switch shows and hides the camera bubble directly.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        b.switchCamera.performClick();
        assertTrue(b.switchCamera.isChecked());
        assertTrue(service.get().cameraShowing);
        b.switchCamera.performClick();
        assertFalse(service.get().cameraShowing);
        assertFalse(prefs().getBoolean("PREFS_IS_SHOWING_CAMERA", true));
    }

    @Test
    public void theServicesStatusBroadcastsKeepTheFloatingAndCameraSwitchesInStep() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        SettingBinding b = settingsFromMain().get().getBinding();
        // The camera permission was granted up front, so this single click shows the camera bubble
        // directly.
        b.switchCamera.performClick();
        settle();
        RecorderService recorder = service.get();
        assertTrue(b.switchFloating.isChecked()); // on with the overlay permission (the main screen's first run)
        assertTrue(recorder.isFloatingShowing());
        assertTrue(recorder.cameraShowing);

        // The camera bubble's close button: the camera switch follows.
        overlay(FloatingCameraView.class).findViewById(R.id.img_close).performClick();
        settle();
        assertFalse(b.switchCamera.isChecked());

        // The bubble dragged onto the remove target: the floating switch follows.
        dragBubbleToRemoveTarget(recorder);
        assertFalse(recorder.isFloatingShowing());
        assertFalse(b.switchFloating.isChecked());
        assertFalse(prefs().getBoolean("PREFS_SHOW_SW_FLOATING_MNU", true));
    }

    /**
     * Scans the views added through the shadowed window manager and returns the first of the given
     * type. If none is shown, it throws AssertionError so the test fails with the missing type
     * named.
     */
    private static View overlay(Class<? extends View> kind) {
        WindowManager windows = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (kind.isInstance(view)) return view;
        }
        throw new AssertionError("no " + kind.getSimpleName() + " shown");
    }

    /** A finger drags the bubble to the middle third of the screen, where the remove target is, and lets go. */
    private static void dragBubbleToRemoveTarget(RecorderService recorder) {
        // The finger moves (-x, targetY - y) away from where it went down. Added to the bubble's
        // (x, y), that gives (0, targetY). For example, with a 1920 px screen, targetY is 640, and
        // a bubble at (100, 200) gets a move to (400, 940).
        View bubble = recorder.getFloatingMenu();
        int x = recorder.getFloatingMenu().layoutParams.x;
        int y = recorder.getFloatingMenu().layoutParams.y;
        int targetY = ScreenUtils.getScreenHeight() / 3;
        long t = SystemClock.uptimeMillis();
        // The down, move and up events carry times t, t+300 and t+400, so the gesture spans time
        // rather than happening all at once.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 500 - x, 500 + targetY - y, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 500 - x, 500 + targetY - y, 0));
        settle();
    }

    // ------------------------------------------------------------------ job 6

    @Test
    public void bubbleAudioSwitchWithoutTheMicrophoneAsksOnItsScreenAndTurnsAudioOn() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingsJobsTest.mainScreen();
        // Registered before the bubble is touched, so the count below covers only broadcasts
        // caused by this flow.
        List<Intent> switchAudioBroadcasts = broadcasts("LISTENER_DISPLAY_SWITCH_AUDIO");
        RecorderService recorder = service.get();
        assertTrue(recorder.isFloatingShowing());
        tap(recorder.getFloatingMenu());
        recorder.getFloatingMenuShow().findViewById(R.id.sw_record_audio).performClick();
        Intent next = AppTestSupport.nextStarted();
        while (next != null && next.getComponent() == null) next = AppTestSupport.nextStarted();
        assertStarted(RequestAudioActivity.class, next);
        // Drains the queue so nothing started by the main screen is mistaken for a later start.
        while (AppTestSupport.nextStarted() != null) { } // the main screen's own asks are not this screen's

        Activity ask = AppTestSupport.start(next).get();
        Dialog mic = latestDialog();
        assertTrue(mic instanceof MicPermissionDialog);
        // MicPermissionDialog must be accepted before the system prompt is answered. Once the
        // grant arrives, the screen finishes, turns audio on and broadcasts exactly once.
        tap(mic.findViewById(R.id.txtAllow));
        systemAnswers(ask, true);
        assertTrue(ask.isFinishing());
        assertTrue(prefs().getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
        // And tells the screens to show the audio switch again.
        assertEquals(1, switchAudioBroadcasts.size());
    }

    @Test
    public void belowAndroid11TheOverlayHintScreenShowsItsHintThenAButtonThatCloses() {
        prefs().edit().putBoolean("PREFS_FIRST_OPENED", true).apply(); // the main screen's tutorial was seen before
        ActivityController<MainActivity> main = SettingsJobsTest.mainScreen();
        tap(main.get().getBinding().btnSetting);
        // The first start after tapping the settings button is the Settings screen. Everything
        // started after it is dropped.
        Intent next = AppTestSupport.nextStarted();
        while (AppTestSupport.nextStarted() != null) { }
        SettingBinding b = AppTestSupport.<SettingActivity>start(next).get().getBinding();
        b.switchFloating.performClick();
        settle();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field that outlives the test. It is changed only around the click
        // and restored in finally, so a failing click cannot leave later tests on 29.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29); // an Android 10 device
        try {
            b.layoutRequestDraw.btnAllowPermission.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Started at once, on top of the system's overlay list.
        Intent hint = AppTestSupport.nextStarted();
        assertStarted(TransPermissionActivity.class, hint);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", AppTestSupport.nextStarted().getAction());

        ShadowChoreographer.setPaused(false); // frames are drawn (no first-run tutorial bouncing without end)
        TransPermissionActivity screen = AppTestSupport.<TransPermissionActivity>start(hint).get();
        TransPermissionBinding t = (TransPermissionBinding) screen.getBinding();
        // The title includes the app's name. The button stays hidden until the hint's delay has
        // passed.
        assertTrue(t.title.getText().toString().contains(screen.getString(R.string.app_name)));
        assertEquals(View.GONE, t.button.getVisibility());
        AppTestSupport.step(2.1); // the screen's first frame, then the hint's 2 s
        assertEquals(View.VISIBLE, t.button.getVisibility());
        // The button's only job checked here is to close the hint screen.
        t.button.performClick();
        assertTrue(screen.isFinishing());
    }

    // ------------------------------------------------------------------ job 7

    @Test
    public void faqOpenedByItsIntentShowsAQuestionsAnswerOnTapAndBackReturnsToTheList() {
        // Started by a plain explicit intent with no extras, so the list page is what opens by
        // default.
        FaqActivity faq = AppTestSupport.<FaqActivity>start(new Intent(app(), FaqActivity.class)).get();
        settle();
        String[] questions = faq.getResources().getStringArray(R.array.faq_questions);
        String[] answers = faq.getResources().getStringArray(R.array.faq_answers);
        RecyclerView list = faq.findViewById(R.id.rv_faq);
        // The adapter has one row per entry in faq_questions. Row 1 is checked because row 0 opens
        // a different page, tested below.
        assertEquals(questions.length, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(questions[1], ((TextView) row.findViewById(R.id.tv_question)).getText().toString());

        // Tapping a row opens the answer page for the same index. Question 1 and answer 1 are both
        // taken from the arrays at position 1.
        row.findViewById(R.id.content).performClick();
        settle();
        assertEquals(questions[1], ((TextView) faq.findViewById(R.id.tv_question)).getText().toString());
        assertEquals(answers[1], ((TextView) faq.findViewById(R.id.tv_answer)).getText().toString());
        // The in-page back button returns to the list without closing the activity.
        faq.findViewById(R.id.img_back).performClick();
        settle();
        assertTrue(shownPage(faq) instanceof FaqFragment);
        assertFalse(faq.isFinishing());

        ((RecyclerView) shownPage(faq).requireView().findViewById(R.id.rv_faq)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.content).performClick();
        settle();
        assertTrue(shownPage(faq) instanceof FaqGuideFragment);
        // The first back press returns from the guide to the list. The second, with only the list
        // left, closes the activity.
        faq.onBackPressed();
        settle();
        assertTrue(shownPage(faq) instanceof FaqFragment);
        faq.onBackPressed();
        assertTrue(faq.isFinishing());
    }

    /** The page on top in the FAQ screen's container. */
    private static Fragment shownPage(FaqActivity faq) {
        // findFragmentById returns the fragment most recently added to the container, which is the
        // page the user sees.
        return faq.getSupportFragmentManager().findFragmentById(R.id.faq_container);
    }
}

