/*
 * Exercises screenshots under Robolectric: capture from the bubble menu and the notification, the
 * preview card the service lays over other apps, the transparent fallback screen used without
 * overlay permission, and deleting a shot. setUp pauses the choreographer, creates the service and
 * installs a media store shared through MediaPagesJobsTest.store; tearDown clears it. Real
 * captures go through the consent screens, and DeviceStandIns.showFrame then feeds a frame to the
 * capture's ImageReader. announceShot fakes a finished capture by writing a JPEG and sending the
 * LISTENER_TAKE_SCREEN_SHOT local broadcast. waitUntil alternates clock steps with real sleeps so
 * image loading off the main thread can finish.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.step;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.answerPermissions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import billing2.PrefsUtils;
import billing2.StoragePaths;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.SSTransparentActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.ScreenShotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import device.ScreenCaptureConsent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import app.service.overlay.ScreenRecordController;
import com.obrinex.videorecorder.screenrecorder.lite.view.DialogDeleteImageFloating;
import org.robolectric.shadows.ShadowSettings;

/** Issue 6, jobs 1-3: screenshots from the bubble menu and the notification, the preview card, its delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {DeviceStandIns.Encoder.class, DeviceStandIns.ScreenFrame.class, MediaPagesJobsTest.MediaScanner.class})
public class ScreenshotJobsTest {
    // Controller for the service that owns the bubble, the menu, the card and the delete dialog.
    private ServiceController<RecorderService> service;

    @Before
    public void setUp() {
        AppTestSupport.device();
        ShadowChoreographer.setPaused(true); // frames come as time passes
        service = AppTestSupport.recorderService();
        // Screenshots saved during a test are recorded in this store so the screenshots page can
        // list them.
        MediaPagesJobsTest.store = AppTestSupport.mediaStore();
    }

    @After
    public void tearDown() {
        service.destroy();
        // Cleared after each test so no test sees another's files in the store.
        MediaPagesJobsTest.store = null;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void bubbleCaptureWhenIdleAsksConsentSavesAJpegListsItAndShowsTheCard() throws Exception {
        // Overlay permission lets the service show the bubble and the card as overlay windows.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = openMain();
        // The screenshots page is opened first so its grid can be watched for the new shot.
        MediaPagesJobsTest.openScreenshotsPage(main);
        // Tapping the floating icon on the main screen turns the bubble on.
        press(main.getBinding().icFloating);
        RecorderService recorder = service.get();

        press(recorder.getFloatingMenu());
        step(1);
        // Capture from the bubble menu while idle, which has to go through the permission and
        // consent screens.
        recorder.getFloatingMenuShow().findViewById(R.id.img_floating_capture).performClick();
        step(1);
        File shot = shootThroughConsent();

        // The file has to start with the JPEG marker, not merely exist.
        assertJpeg(shot);
        waitUntil(() -> MediaPagesJobsTest.screenshotGrid(main).getAdapter().getItemCount() == 2); // today's header, the shot
        // Index 1, since index 0 of the grid is the date header.
        assertEquals(shot.getPath(), main.screenshotFragmentOf().screenshots.get(1).path);
        waitUntil(() -> cardShown(recorder));
        // The card counts only once its image view holds a loaded drawable.
        assertNotNull(recorder.cardBinding.image.getDrawable());
    }

    @Test
    public void notificationCaptureWhileRecordingSavesTheFrameAndKeepsRecording() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        RecorderService recorder = record(openMain());
        ScreenRecordController controller = recorder.getRecordController();

        // While recording, the capture uses the recording's own reader instead of asking for
        // consent again.
        clickNotification(R.id.layout_capture);
        assertNotNull(controller.imageReader);
        // The file name is read before the frame arrives, because the saved file is looked up
        // under it.
        String name = controller.fileName;
        DeviceStandIns.showFrame(controller.imageReader);
        // Half a second lets the frame be encoded and written.
        step(0.5);

        assertJpeg(new File(StoragePaths.getScreenshotFolderPath(app()), name));
        // Taking a shot must not stop the recording.
        assertTrue(recorder.isRecording());
        assertEquals(controller.mediaRecorder.getSurface(), controller.virtualDisplay.getSurface()); // the recording goes on
        waitUntil(() -> cardShown(recorder));
    }

    @Test
    public void cardTapOpensTheViewerAndASwipeOrFiveSecondsDismissIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        RecorderService recorder = service.get();
        File shot = cardFor(recorder);
        // A tap on the card opens the viewer with the shot's path and removes the card.
        press(recorder.menuBinding.getRoot());
        Intent viewer = nextStarted("PreviewScreenshotActivity");
        assertEquals(shot.getPath(), viewer.getStringExtra("EXTRA_PATH_SCREENSHOT"));
        assertFalse(cardShown(recorder));

        cardFor(recorder);
        // A 100-pixel swipe to the left dismisses the card within 0.3 s.
        drag(recorder.menuBinding.getRoot(), -100);
        step(0.3);
        assertFalse(cardShown(recorder));

        cardFor(recorder);
        // The card lives for about five seconds: still shown 4.5 s after it appears, gone one
        // second later.
        step(4.5);
        assertTrue(cardShown(recorder));
        step(1);
        assertFalse(cardShown(recorder));
    }

    @Test
    public void withoutOverlaysTheShotShowsOnATransparentScreenThatOpensTheViewerOrLeaves() throws Exception {
        // Without overlay permission, an announced shot opens SSTransparentActivity in place of
        // the card.
        File shot = announceShot();
        SSTransparentActivity card = AppTestSupport.<SSTransparentActivity>start(nextStarted("SSTransparentActivity")).get();
        assertEquals(shot.getPath(), card.filePath);
        waitUntil(() -> imageShown(card));
        // Tapping the image opens the viewer with the same path and closes the transparent screen.
        press(card.findViewById(R.id.layout_image));
        assertEquals(shot.getPath(), nextStarted("PreviewScreenshotActivity").getStringExtra("EXTRA_PATH_SCREENSHOT"));
        assertTrue(card.isFinishing());

        announceShot();
        SSTransparentActivity swiped = AppTestSupport.<SSTransparentActivity>start(nextStarted("SSTransparentActivity")).get();
        // A 100-pixel swipe left closes the screen within half a second.
        drag(swiped.findViewById(R.id.layout_image), -100);
        step(0.5);
        assertTrue(swiped.isFinishing());

        announceShot();
        SSTransparentActivity left = AppTestSupport.<SSTransparentActivity>start(nextStarted("SSTransparentActivity")).get();
        waitUntil(() -> imageShown(left));
        // Left alone, the screen is still open after four seconds and finishing 1.5 s later.
        step(4);
        assertFalse(left.isFinishing());
        step(1.5);
        assertTrue(left.isFinishing());
    }

    @Test
    public void cardDeleteAsksThenDeletesTheShot() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        RecorderService recorder = service.get();
        File shot = cardFor(recorder);
        // The delete icon removes the card and opens a confirmation dialog as an overlay.
        recorder.cardBinding.getRoot().findViewById(R.id.img_delete_capture).performClick();
        assertFalse(cardShown(recorder));
        DialogDeleteImageFloating dialog = recorder.getDeleteImageDialog();
        assertTrue(dialog.attached);
        step(1); // the user reads the question
        // OK deletes the file, closes the dialog and shows the image-deleted toast.
        dialog.findViewById(R.id.txt_ok).performClick();
        step(0.1);
        assertFalse(shot.exists());
        assertFalse(dialog.attached);
        assertEquals(app().getString(R.string.image_deleted), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void refusedConsentTakesNoShotAndBringsTheBubbleBack() {
        ShadowSettings.setCanDrawOverlays(true);
        press(openMain().getBinding().icFloating);
        RecorderService recorder = service.get();
        // An idle capture from the notification first passes through the permission screen.
        clickNotification(R.id.layout_capture);
        Activity ask = AppTestSupport.start(nextStarted("RequestPermissionActivity")).get();
        // Granting the permissions moves the flow on to the capture screen.
        answerPermissions(ask, true);
        assertEquals(View.GONE, recorder.getFloatingMenu().getVisibility()); // out of the picture
        ScreenShotActivity capture = AppTestSupport.<ScreenShotActivity>start(nextStarted("ScreenShotActivity")).get();
        ShadowActivity.IntentForResult asked = shadowOf(capture).getNextStartedActivityForResult();
        // Cancelling the system consent stands for the user refusing it.
        shadowOf(capture).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        step(0.5);
        // After a refusal the capture screen finishes and the bubble shows again.
        assertTrue(capture.isFinishing());
        assertEquals(View.VISIBLE, recorder.getFloatingMenu().getVisibility());
        // The screenshot folder may not exist at all, in which case list() returns null; either
        // way it must hold no files.
        String[] shots = new File(StoragePaths.getScreenshotFolderPath(app())).list();
        assertTrue(shots == null || shots.length == 0);
        assertFalse(cardShown(recorder));
    }

    @Test
    public void cardStaysAfterAShortDragOrAHeldPressAndCancelKeepsTheShot() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        RecorderService recorder = service.get();
        File shot = cardFor(recorder);
        // A 30-pixel drag is too short to dismiss, while the other test shows 100 pixels is
        // enough.
        drag(recorder.menuBinding.getRoot(), -30);
        step(0.3);
        assertTrue(cardShown(recorder));

        View layer = recorder.menuBinding.getRoot();
        long now = android.os.SystemClock.uptimeMillis();
        // Down, half a second of clock, then up: a held press, which opens nothing.
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        step(0.5);
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(cardShown(recorder)); // a held press is no tap
        assertEquals(null, AppTestSupport.nextStarted());

        recorder.cardBinding.getRoot().findViewById(R.id.img_delete_capture).performClick();
        step(1);
        // Cancel closes the dialog and leaves the file in place.
        recorder.getDeleteImageDialog().findViewById(R.id.txt_cancel).performClick();
        assertFalse(recorder.getDeleteImageDialog().attached);
        assertTrue(shot.exists());
    }

    // ------------------------------------------------------------------ helpers

    /** A shot is in the folder and the capture announced it, as ScreenshotImageListener does; its card shows. */
    private static File cardFor(RecorderService recorder) throws Exception {
        // Waits until the card for the announced shot is on screen before returning the file.
        File shot = announceShot();
        waitUntil(() -> cardShown(recorder));
        return shot;
    }

    /** A shot is in the folder and the capture announced it, as ScreenshotImageListener does. */
    private static File announceShot() throws IOException {
        // nanoTime keeps names apart when one test announces several shots.
        File shot = new File(StoragePaths.getScreenshotFolderPath(app()), "shot" + System.nanoTime() + ".jpg");
        // The folder may not exist before the first shot, so it is created.
        shot.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            // A small blank 72×128 bitmap, saved as JPEG at quality 90, is enough for the card and
            // viewer to decode.
            android.graphics.Bitmap.createBitmap(72, 128, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app()).sendBroadcast(
                new Intent("LISTENER_TAKE_SCREEN_SHOT").putExtra("EXTRA_PREVIEW_NAME", shot.getName()));
        // 0.2 s lets the receiver handle the broadcast.
        step(0.2);
        return shot;
    }

    private static boolean imageShown(Activity card) {
        // The image view gets its drawable only after loading finishes, so this shows that the
        // screen has really displayed the shot.
        return ((android.widget.ImageView) card.findViewById(R.id.img_screenshot)).getDrawable() != null;
    }

    private static boolean cardShown(RecorderService recorder) {
        // The card counts as shown only while its root is attached to a parent; removing the
        // overlay clears that parent.
        return recorder.cardBinding != null && recorder.cardBinding.getRoot().getParent() != null;
    }

    /** Record button, microphone allowed, consent allowed, countdown over. */
    private RecorderService record(MainActivity main) {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.getBinding().fab.performClick();
        // Unlike answerConsent, the started-for-result entries are gone through until the one with
        // request code 1003, which is answered as granted.
        Activity ask = AppTestSupport.start(nextStarted("RequestPermissionActivity")).get();
        ShadowActivity.IntentForResult asked = shadowOf(ask).getNextStartedActivityForResult();
        while (asked.requestCode != 1003) asked = shadowOf(ask).getNextStartedActivityForResult();
        shadowOf(ask).receiveResult(asked.intent, Activity.RESULT_OK, ScreenCaptureConsent.grantedResult());
        // 4.5 s covers the countdown before recording starts.
        step(4.5);
        assertTrue(service.get().isRecording());
        return service.get();
    }

    /** The user taps a button of the notification; its relay screen starts. */
    private static void clickNotification(int id) {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1);
        // Clicks the button in the inflated remote views of notification id 1, which fires its
        // pending intent.
        notification.contentView.apply(app(), new FrameLayout(app())).findViewById(id).performClick();
        // Other started intents are skipped until the relay screen, which is then created by hand.
        AppTestSupport.start(nextStarted("HandleNotifyListenerActivity"));
        step(0.5);
    }

    private static android.content.SharedPreferences prefs() {
        // Shortcut to the preferences the app reads through PrefsUtils.
        return PrefsUtils.sharedPreferences;
    }

    /** A finger goes down, moves dx sideways and lifts. */
    private static void drag(View view, int dx) {
        long now = android.os.SystemClock.uptimeMillis();
        // Down at (300,300), a move by dx 50 ms later, and an up at the moved point 100 ms after
        // the down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300 + dx, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300 + dx, 300, 0));
    }

    /**
     * The idle capture: storage allowed on RequestPermissionActivity, the consent allowed on
     * ScreenShotActivity, and the display hands its frame to the capture's reader.
     */
    private File shootThroughConsent() {
        Activity ask = AppTestSupport.start(nextStarted("RequestPermissionActivity")).get();
        // Granting the permissions leads on to the capture screen.
        answerPermissions(ask, true);
        ScreenShotActivity capture = AppTestSupport.<ScreenShotActivity>start(nextStarted("ScreenShotActivity")).get();
        ShadowActivity.IntentForResult asked = shadowOf(capture).getNextStartedActivityForResult();
        // The capture screen asks for consent with request code 1123.
        assertEquals(1123, asked.requestCode);
        shadowOf(capture).receiveResult(asked.intent, Activity.RESULT_OK, ScreenCaptureConsent.grantedResult());
        // Half a second lets the capture screen create its reader after consent.
        step(0.5);
        assertNotNull(capture.imageReader);
        DeviceStandIns.showFrame(capture.imageReader);
        step(0.5);
        return new File(StoragePaths.getScreenshotFolderPath(app()), capture.screenshotName);
    }

    private static Intent nextStarted(String screen) {
        // Intents for other screens are dropped until one whose class name ends with "." plus the
        // given name; the dropped ones are gone for later calls.
        Intent next = AppTestSupport.nextStarted();
        while (next != null && !next.getComponent().getClassName().endsWith("." + screen)) next = AppTestSupport.nextStarted();
        assertNotNull(screen + " started", next);
        return next;
    }

    private static void assertJpeg(File file) throws IOException {
        assertTrue(file.getPath(), file.isFile());
        try (FileInputStream in = new FileInputStream(file)) {
            // Bytes FF D8 are the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    private MainActivity openMain() {
        // No choreographer pause is needed here, since setUp already did it.
        MainActivity main = AppTestSupport.<MainActivity>start(new Intent(app(), MainActivity.class)).get();
        step(1);
        return main;
    }

    /** A finger taps the view (down, then up where it went down). */
    private static void press(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // A tenth of a second after the tap lets the tap's handling run before the caller goes on.
        step(0.1);
    }

    /** Lets the main thread run while Glide decodes on its own threads. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of a 0.05 s step plus a 10 ms real sleep: at most 50 s of clock and
        // about 10 s of wall time before it gives up.
        for (int i = 0; i < 1000; i++) {
            step(0.05);
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
