/*
 * Drives recording end to end under Robolectric. Each test opens MainActivity and starts a
 * recording from the record button or the notification. It answers the permission and
 * screen-capture consent screens, then moves the paused clock with step and checks
 * RecorderService, its shadowed MediaRecorder and the notification's remote views. setUp builds a
 * fresh service controller before every test and tearDown destroys it. All the helpers share that
 * field and the queue of started intents held by AppTestSupport. Each action is followed by a step
 * before anything is asserted, so that posted work and timers get to run.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.step;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.answerPermissions;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.answerConsent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.save.SaveActivity;
import com.obrinex.videorecorder.screenrecorder.lite.service.notifi_click.HandleNotifyListenerActivity;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuShow;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.guide.GuideBottomSheetFragment;
import billing2.PrefsUtils;
import billing2.StoragePaths;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestPermissionActivity;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Issue 5: recording (start, pause/resume, stop and save, notification, bubble, error popups). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {DeviceStandIns.Encoder.class, DeviceStandIns.ScreenFrame.class})
public class RecordingJobsTest {
    // Controller for the recorder service under test; tests reach the live instance through
    // service.get(), which is the same object the notification and overlays talk to.
    private ServiceController<RecorderService> service;

    @Before
    public void setUp() {
        AppTestSupport.device();
        service = AppTestSupport.recorderService();
    }

    @After
    public void tearDown() {
        // Destroyed after each test so that the next test's setUp creates a new service.
        service.destroy();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void recordButtonAsksPermissionsAndConsentThenCountsDownAndRecords() {
        // The record button does not record straight away: its first started intent must be the
        // permission screen.
        MainActivity main = openMain();
        main.getBinding().fab.performClick();
        ActivityController<Activity> ask = AppTestSupport.start(AppTestSupport.nextStarted());
        assertTrue(ask.get() instanceof RequestPermissionActivity);

        // First recording: the guide lists what is missing (the microphone); Allow asks for it.
        GuideBottomSheetFragment guide = (GuideBottomSheetFragment)
                ((FragmentActivity) ask.get()).getSupportFragmentManager().findFragmentByTag("Guide");
        // On a first recording the permission screen shows its guide sheet under the tag "Guide"
        // before asking anything.
        assertNotNull(guide);
        // A real touch is used so the Allow text reacts as it would to a finger, and step(1) then
        // lets the permission request go out.
        press(guide.binding.txtAllow);
        step(1);
        // Only the microphone was missing, so it is the first permission requested.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(ask.get()).getLastRequestedPermission().requestedPermissions[0]);
        answerPermissions(ask.get(), true);

        // Allowing the screen-capture consent finishes the permission screen and hands over to the
        // countdown.
        answerConsent(ask.get(), true);
        assertTrue(ask.get().isFinishing());
        step(1);
        assertFalse(service.get().isRecording()); // counting down (3 s, the first-run setting)
        // One second plus three more gives four seconds after consent, which is past the
        // three-second countdown, so recording has begun.
        step(3);

        RecorderService recorder = service.get();
        assertTrue(recorder.isRecording());
        // The output file must sit in the app's video folder and be an mp4.
        File video = new File(recorder.getRecordController().outputPath);
        assertEquals(new File(StoragePaths.getVideoFolderPath(app())), video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4"));
        ShadowMediaRecorder encoder = Shadow.extract(recorder.getRecordController().mediaRecorder);
        // The size follows the test device: w360dp-h640dp at xhdpi (2x) gives 360×2 = 720 by 640×2
        // = 1280 pixels.
        assertEquals(720, encoder.getVideoWidth());
        assertEquals(1280, encoder.getVideoHeight());
        assertEquals(11200000, encoder.getVideoEncodingBitRate());
        assertEquals(30, encoder.getVideoFrameRate());
        assertEquals(MediaRecorder.AudioSource.MIC, encoder.getAudioSource());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, encoder.getState());

        // The service runs in the foreground with notification id 1, the same id that
        // notificationView reads.
        assertEquals(1, shadowOf(recorder).getLastForegroundNotificationId());
        View notice = notificationView();
        // While recording, the notification shows its stop layout in place of the start layout.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.layout_rcd_stop).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.layout_rcd_start).getVisibility());

        // Two more seconds of clock move the main screen's timer to 00:02.
        step(2);
        assertEquals("00:02", main.getBinding().txtTime.getText().toString());
    }


    @Test
    public void bubbleMenuPausesAndResumesTheRecording() {
        // Overlay permission and the bubble preference are set before the app opens, so the bubble
        // shows once recording begins.
        bubbleOn();
        MainActivity main = openMain();
        RecorderService recorder = recordFromMain(main);
        // Three more seconds after the countdown give the bubble time to appear.
        step(3);
        assertEquals(View.VISIBLE, recorder.getFloatingMenu().getVisibility());

        // Tapping the bubble opens its menu window; step(1) lets it attach.
        press(recorder.getFloatingMenu());
        step(1);
        FloatingMenuShow menu = recorder.getFloatingMenuShow();
        assertTrue(menu.attached);
        // Play/pause must pause both the service's state and the shadowed encoder.
        menu.findViewById(R.id.img_play_pause).performClick();
        step(1);
        assertTrue(recorder.isPaused());
        assertTrue(encoder(recorder).paused);
        // The timer text is kept so it can be shown to stay the same for three seconds while
        // paused.
        String frozen = main.getBinding().txtTime.getText().toString();
        step(3);
        assertEquals(frozen, main.getBinding().txtTime.getText().toString());
        // The notification's play/pause label switches to the resume text while paused.
        assertEquals(app().getString(R.string.notify_resume),
                ((TextView) notificationView().findViewById(R.id.txt_play_pause)).getText().toString());

        // A second round through the bubble menu resumes, after which the timer moves again within
        // two seconds.
        press(recorder.getFloatingMenu());
        step(1);
        menu.findViewById(R.id.img_play_pause).performClick();
        step(1);
        assertFalse(recorder.isPaused());
        assertFalse(encoder(recorder).paused);
        step(2);
        assertFalse(frozen.equals(main.getBinding().txtTime.getText().toString()));
    }

    @Test
    public void bubbleMenuStopSavesTheVideoAndOpensSaveThenPreview() {
        bubbleOn();
        MainActivity main = openMain();
        RecorderService recorder = recordFromMain(main);
        step(3);
        File video = new File(recorder.getRecordController().outputPath);
        // The recorder object is kept in a local so its state can still be read after the stop.
        MediaRecorder mediaRecorder = recorder.getRecordController().mediaRecorder;

        press(recorder.getFloatingMenu());
        step(1);
        // Stop from the bubble menu; two seconds let the service stop, release the encoder and
        // write the file.
        recorder.getFloatingMenuShow().findViewById(R.id.layout_stop).performClick();
        step(2);
        assertFalse(recorder.isRecording());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(mediaRecorder)).getState());
        // The stopped video must exist with some content, and the main screen hides its timer.
        assertTrue(video.isFile());
        assertTrue(video.length() > 0);
        assertEquals(View.GONE, main.getBinding().txtTime.getVisibility());

        // The Save screen gets the video's file name in EXTRA_PREVIEW_NAME.
        Intent save = AppTestSupport.nextStarted();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(video.getName(), save.getStringExtra("EXTRA_PREVIEW_NAME"));
        Activity saving = AppTestSupport.start(save).get();
        // Ten seconds give the Save screen time to finish its work before it moves on to the
        // paywall.
        step(10);
        // The free user's paywall comes first; closed without buying, the preview opens.
        ShadowActivity.IntentForResult paywall = shadowOf(saving).getNextStartedActivityForResult();
        assertEquals(BillActivity.class.getName(), paywall.intent.getComponent().getClassName());
        // Cancelling the paywall result stands for closing it without buying.
        shadowOf(saving).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null);
        step(1);
        // Any further paywall starts are skipped until the preview screen's intent is reached.
        Intent preview = AppTestSupport.nextStarted();
        while (preview != null && preview.getComponent().getClassName().equals(BillActivity.class.getName())) preview = AppTestSupport.nextStarted();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(video.getName(), preview.getStringExtra("EXTRA_PREVIEW_NAME"));
    }

    @Test
    public void notificationStartsPausesStopsOpensTheAppAndExits() {
        // With the microphone already granted, starting from the notification needs only the
        // capture consent.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = openMain();
        RecorderService recorder = service.get();

        // The notification's start button goes through the relay screen and then on to the
        // permission screen.
        clickNotification(R.id.layout_rcd_start);
        Activity ask = AppTestSupport.start(AppTestSupport.nextStarted()).get();
        assertTrue(ask instanceof RequestPermissionActivity);
        answerConsent(ask, true);
        // 4.5 seconds covers the three-second countdown with time to spare.
        step(4.5);
        assertTrue(recorder.isRecording());

        // Each click on play/pause toggles the pause state; clickNotification steps half a second
        // itself.
        clickNotification(R.id.layout_play_pause);
        assertTrue(recorder.isPaused());
        clickNotification(R.id.layout_play_pause);
        assertFalse(recorder.isPaused());

        // Stopping from the notification also opens the Save screen, and the notification returns
        // to its start layout.
        clickNotification(R.id.layout_rcd_stop);
        step(2);
        assertFalse(recorder.isRecording());
        assertEquals(SaveActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertEquals(View.VISIBLE, notificationView().findViewById(R.id.layout_rcd_start).getVisibility());

        // Home is clicked directly rather than through clickNotification, because its started
        // intent is MainActivity, not the relay screen.
        notificationView().findViewById(R.id.layout_home).performClick();
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        // Exit finishes the main screen and makes the service stop itself.
        clickNotification(R.id.layout_exit);
        step(1);
        assertTrue(main.isFinishing());
        assertTrue(shadowOf(recorder).isStoppedBySelf());
    }

    @Test
    @Config(shadows = MediaPagesJobsTest.MediaScanner.class)
    public void exitFromTheNotificationWhileRecordingKeepsTheVideoOnTheVideosPage() throws Exception {
        // The shared media store lets the scanner shadow record the saved video so the videos page
        // can list it.
        MediaPagesJobsTest.store = AppTestSupport.mediaStore();
        RecorderService recorder = recordFromMain(openMain());
        String name = new File(recorder.getRecordController().outputPath).getName();

        // Exit is pressed in the middle of a recording.
        clickNotification(R.id.layout_exit);
        step(1);
        assertFalse(recorder.isRecording());
        // Every started intent is drained, and none of them may be the Save screen.
        for (Intent next = AppTestSupport.nextStarted(); next != null; next = AppTestSupport.nextStarted()) {
            assertNotEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        }
        // A fresh main screen is opened to check that the stopped video was still listed.
        MainActivity main = SettingsJobsTest.mainScreen().get();
        step(1);
        RecyclerView list = MediaPagesJobsTest.videoList(main);
        MediaPagesJobsTest.waitForRows(list, 1);
        // The list row shows the file name without its .mp4 ending.
        assertEquals(name.replace(".mp4", ""), MediaPagesJobsTest.rowText(list, 0, R.id.txt_video_name));
        // The static store is cleared so later tests start without it.
        MediaPagesJobsTest.store = null;
    }

    // ------------------------------------------------------------------ helpers

    /** The user has switched the bubble on and allowed drawing over other apps. */
    private static void bubbleOn() {
        // Lets the app draw over other apps and switches the bubble on in the preference it reads.
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", true).apply();
    }

    /** Record button, consent allowed (microphone already allowed), countdown over. */
    private RecorderService recordFromMain(MainActivity main) {
        // Granting the microphone first means the record button leads straight to the consent
        // step.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.getBinding().fab.performClick();
        Activity ask = AppTestSupport.start(AppTestSupport.nextStarted()).get();
        answerConsent(ask, true);
        // 4.5 seconds: consent handling plus the three-second countdown.
        step(4.5);
        assertTrue(service.get().isRecording());
        return service.get();
    }

    private static DeviceStandIns.Encoder encoder(RecorderService recorder) {
        return Shadow.extract(recorder.getRecordController().mediaRecorder);
    }

    /** The user taps a button of the notification; its relay screen starts. */
    private static void clickNotification(int id) {
        // Clicking a remote view fires its pending intent, which Robolectric records as a started
        // activity rather than launching it.
        notificationView().findViewById(id).performClick();
        Intent relay = AppTestSupport.nextStarted();
        assertEquals(HandleNotifyListenerActivity.class.getName(), relay.getComponent().getClassName());
        // The relay activity is created by hand, and half a second lets it pass the action on to
        // the service.
        AppTestSupport.start(relay);
        step(0.5);
    }

    private MainActivity openMain() {
        // With the choreographer paused, frames and animations advance only as step moves the
        // clock.
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> main = AppTestSupport.start(new Intent(app(), MainActivity.class));
        step(1);
        return main.get();
    }

    /** A finger taps the view (down, then up where it went down). */
    private static void press(View view) {
        // Down and up at the same point (1,1), 50 ms apart, so the view treats them as a tap and
        // not a drag or a long press.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The recorder's notification as the status bar shows it. */
    private static View notificationView() {
        // The recorder always posts its notification under id 1.
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1);
        assertNotNull(notification);
        // The remote views are inflated into a throwaway parent so their buttons can be found and
        // clicked like real views.
        return notification.contentView.apply(app(), new FrameLayout(app()));
    }

    /** The overlay windows the app has added (bubble, menu, popups, cards). */
    private List<View> overlays() {
        // Collects the window manager's views, leaving out activity windows (DecorView), so only
        // the app's own overlays remain.
        List<View> views = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(service.get().getWindowManager());
        for (View v : wm.getViews()) {
            if (!v.getClass().getName().contains("DecorView")) views.add(v);
        }
        return views;
    }
}
