/*
 * Drives the app's floating camera window through Robolectric: turning it on from the bubble menu
 * or from settings, flipping lenses, closing it, resizing it by its handle, and asking for the
 * camera permission. Each test registers two fake cameras and the recorder service in setUp, then
 * goes through real activities and overlay views, with the helpers below reading the window
 * manager's added views, the queue of started intents and the shown dialogs. CameraX is shut down
 * after the cameras are registered and again after each test, so the cameras it sees are the ones
 * this class registered.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import app.dialog.PermissionRequestDialog;
import app.dialog2.CameraPermissionDialog;
import app.dialog2.PermissionDenyAltDialog;
import billing2.PrefsUtils;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestCameraActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingCameraView;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuShow;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** Issue 6, job 4: the floating camera, a CameraX preview over other apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FloatingCameraJobsTest {
    /**
     * Created fresh in setUp and destroyed in tearDown; the bubble-menu helpers read its floating
     * menu views through get().
     */
    private ServiceController<RecorderService> service;

    @Before
    public void setUp() throws Exception {
        // The cameras are registered before the recorder service is created, so anything the
        // service sets up later already sees both lenses.
        AppTestSupport.device();
        cameras();
        service = AppTestSupport.recorderService();
        // With overlay drawing allowed, the floating camera can be added over other apps instead
        // of leading to an overlay-permission request.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        // The service goes first, and CameraX is stopped after it, so that its provider and
        // threads do not carry over into the next test.
        service.destroy();
        cameraXStops();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void bubbleMenuCameraSwitchShowsTheFrontCameraAndFlipTurnsToTheBackOne() throws Exception {
        // Granted up front, so the menu switch shows the camera directly instead of starting the
        // permission screen.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        FloatingCameraView camera = fromBubbleMenuSwitch();
        assertEquals(CameraSelector.LENS_FACING_FRONT, lensShown(camera));

        // Each flip is checked right after its click, so the binding to the other lens has to
        // happen within performClick.
        camera.findViewById(R.id.img_flip).performClick();
        assertEquals(CameraSelector.LENS_FACING_BACK, lensShown(camera));
        step(1);
        camera.findViewById(R.id.img_flip).performClick();
        assertEquals(CameraSelector.LENS_FACING_FRONT, lensShown(camera));
    }

    @Test
    public void settingsCameraSwitchShowsTheCameraAndItsCloseButtonTurnsTheScreensOff() throws Exception {
        // With the permission granted, checking the settings switch shows the camera at once, and
        // the main screen's camera icon follows the same preference.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openMain();
        SettingActivity settings = settingsFrom(main);
        settings.getBinding().switchCamera.setChecked(true);
        FloatingCameraView camera = shownCamera();
        assertTrue(PrefsUtils.getBoolean("PREFS_IS_SHOWING_CAMERA"));
        assertEquals(R.drawable.ic_camera_selected, shadowOf(main.getBinding().icCamera.getDrawable()).getCreatedFromResId());

        step(1);
        // One close tap has to undo all of it: the overlay, the CameraX binding, the preference,
        // the settings switch and the main screen's icon.
        camera.findViewById(R.id.img_close).performClick();
        step(1);
        assertFalse(overlays().contains(camera));
        assertFalse(camera.cameraProvider.isBound(camera.preview)); // the camera is let go
        assertFalse(PrefsUtils.getBoolean("PREFS_IS_SHOWING_CAMERA"));
        assertFalse(settings.getBinding().switchCamera.isChecked());
        assertEquals(R.drawable.ic_camera_un_selected, shadowOf(main.getBinding().icCamera.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutCameraPermissionTheBubbleMenuAsksAndAGrantShowsTheCamera() throws Exception {
        // No permission is granted here, so the menu switch starts the request screen instead of
        // showing the camera.
        Activity ask = askedFromBubbleMenu();
        press(((CameraPermissionDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.txtAllow));
        step(1);
        // The system request is only made after Allow is pressed on the app's own prompt.
        assertEquals(Manifest.permission.CAMERA, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        answerCamera(ask, true);
        assertTrue(ask.isFinishing());
        assertTrue(PrefsUtils.getBoolean("PREFS_IS_SHOWING_CAMERA"));
        // After the grant the camera comes up on the front lens, the same as when the permission
        // was already held.
        assertEquals(CameraSelector.LENS_FACING_FRONT, lensShown(shownCamera()));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void resizeHandleDragScalesThePreviewBetween230PxAndTwoThirdsOfTheScreenWidth() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        FloatingCameraView camera = fromBubbleMenuSwitch();
        View handle = camera.findViewById(R.id.img_resize);
        assertEquals(View.GONE, handle.getVisibility()); // the controls hide 2 s after the camera shows
        press(camera);
        assertEquals(View.VISIBLE, handle.getVisibility());
        ViewGroup.LayoutParams size = camera.findViewById(R.id.rl_camera_view).getLayoutParams();
        // The preview starts 300 px wide.
        assertEquals(300, size.width);

        // The asserts below measure each move from this down point, the size clamped to 230 at the
        // least and 480 at the most; a move to (150, 180) adds 50 and 80 to the starting size (300
        // wide), giving 350 by 380.
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        Thread.sleep(150); // moves within 100 ms of the touch (by the wall clock) are skipped
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 180));
        assertEquals(350, size.width);
        assertEquals(380, size.height);
        // 600 and 300 px past the down point would go well over 480 px, which is two thirds of the
        // 720 px screen width (360 dp at xhdpi).
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 700, 400));
        assertEquals(480, size.width); // two thirds of the 720 px screen
        assertEquals(480, size.height);
        // 100 px back on each axis would give 200, so both sides are clamped up to 230.
        handle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0));
        assertEquals(230, size.width);
        assertEquals(230, size.height);
    }

    @Test
    public void refusedCameraPermissionKeepsTheCameraOffExplainsOnceThenPointsToSettings() throws Exception {
        // No permission is granted here, so each turn of the settings switch starts the request
        // screen again.
        MainActivity main = openMain();
        SettingActivity settings = settingsFrom(main);

        // The prompt dismissed without Allow: the system is not asked, the camera stays off.
        Activity ask = askFromSettingsSwitch(settings);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(ask.isFinishing());
        assertNull(shadowOf(ask).getLastRequestedPermission());

        // Refused by the system once: the explanation; "still deny" keeps the camera off.
        ask = askFromSettingsSwitch(settings);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.txtAllow));
        step(1);
        // The rationale flag is set before the denial is reported, so the app takes a first
        // refusal to be one the system would still ask again.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answerCamera(ask, false);
        Dialog explained = ShadowDialog.getLatestDialog();
        assertTrue(explained instanceof PermissionDenyAltDialog);
        press(explained.findViewById(R.id.txt_deny));
        step(1);
        assertEquals(app().getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());

        // Refused for good (the system no longer asks): the dialog that leads to the settings page.
        ask = askFromSettingsSwitch(settings);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.txtAllow));
        step(1);
        // With the rationale flag false, the same denial reads as one the system will no longer
        // ask, and the app shows the settings dialog instead.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answerCamera(ask, false);
        Dialog toSettings = ShadowDialog.getLatestDialog();
        assertTrue(toSettings instanceof PermissionRequestDialog);
        assertEquals(app().getString(R.string.allow_camera), ((TextView) toSettings.findViewById(R.id.txt_allow_permission)).getText().toString());
        toSettings.dismiss();
        step(1);
        assertTrue(ask.isFinishing());
        assertFalse(PrefsUtils.getBoolean("PREFS_IS_SHOWING_CAMERA"));
        assertFalse(overlays().stream().anyMatch(v -> v instanceof FloatingCameraView));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The device's two cameras (back and front), as the camera service reports them; CameraX reads
     * them afresh (its provider lives per process, and each test is a new process).
     */
    private static void cameras() throws Exception {
        // Back is given id "0" and front "1"; both are LIMITED devices with a sensor orientation
        // of 90 and output sizes of 640x480 and 320x240 in the PRIVATE and YUV_420_888 formats.
        CameraManager manager = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        for (int lens : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, lens);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
            for (Size size : new Size[] {new Size(640, 480), new Size(320, 240)}) {
                sizes.addOutputSize(ImageFormat.PRIVATE, size).addOutputSize(ImageFormat.YUV_420_888, size);
            }
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
            shadowOf(manager).addCamera(lens == CameraCharacteristics.LENS_FACING_BACK ? "0" : "1", characteristics);
        }
        // The package manager also has to report camera and front camera features, or the device
        // would not be said to have these lenses.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        // Any provider already made is stopped, so the next getInstance reads the cameras just
        // added.
        cameraXStops();
    }

    /** The end of the process for CameraX: its provider and threads stop. */
    private static void cameraXStops() throws Exception {
        // Both the wait for the provider and the wait for its shutdown give up after 10 s each,
        // throwing instead of hanging.
        ProcessCameraProvider.getInstance(app()).get(10, TimeUnit.SECONDS).shutdownAsync().get(10, TimeUnit.SECONDS);
    }

    private MainActivity openMain() {
        MainActivity main = AppTestSupport.<MainActivity>start(new Intent(app(), MainActivity.class)).get();
        step(1);
        // The loop body is empty: it just takes started intents until none are left, so later
        // calls to nextStarted only see intents from this test.
        while (AppTestSupport.nextStarted() != null) { } // its own asks (media permissions) are not this job's
        return main;
    }

    /** The main screen's settings button. */
    private static SettingActivity settingsFrom(MainActivity main) {
        press(main.getBinding().btnSetting);
        step(1);
        Intent next = AppTestSupport.nextStarted();
        // The button has to start exactly the settings screen; the intent is then started for
        // real, so its switches work.
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return AppTestSupport.<SettingActivity>start(next).get();
    }

    /** The bubble (switched on) is tapped and the menu's camera switch turned on. */
    private void tapBubbleMenuCameraSwitch() {
        // The preference is written before the main screen opens, so the bubble is on when it
        // starts.
        PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", true).apply();
        openMain();
        RecorderService recorder = service.get();
        press(recorder.getFloatingMenu());
        step(1);
        FloatingMenuShow menu = recorder.getFloatingMenuShow();
        // The menu must be attached before its camera switch is clicked; a click on a detached
        // menu would prove nothing.
        assertTrue(menu.attached);
        menu.findViewById(R.id.sw_camera).performClick();
        step(1);
    }

    private FloatingCameraView fromBubbleMenuSwitch() throws Exception {
        tapBubbleMenuCameraSwitch();
        return shownCamera();
    }

    private Activity askedFromBubbleMenu() {
        tapBubbleMenuCameraSwitch();
        return startedCameraRequest();
    }

    /** Settings' camera switch turned on without the permission: it goes back off and the app asks. */
    private static Activity askFromSettingsSwitch(SettingActivity settings) {
        settings.getBinding().switchCamera.setChecked(true);
        // The switch has already gone back off before the permission screen is started, so a
        // refusal leaves nothing to undo.
        assertFalse(settings.getBinding().switchCamera.isChecked());
        return startedCameraRequest();
    }

    /** The camera permission screen the app asked for, started, with its prompt up. */
    private static Activity startedCameraRequest() {
        Intent asked = AppTestSupport.nextStarted();
        // The first intent started after the switch must be the camera request screen; it is then
        // started and its prompt checked as showing.
        assertEquals(RequestCameraActivity.class.getName(), asked.getComponent().getClassName());
        Activity ask = AppTestSupport.start(asked).get();
        step(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CameraPermissionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ask;
    }

    /** The camera window over other apps, once CameraX has handed it the camera. */
    private FloatingCameraView shownCamera() throws Exception {
        FloatingCameraView camera = null;
        // The last FloatingCameraView added wins if there are several; the assert fails if none is
        // found or it is not attached.
        for (View view : overlays()) {
            if (view instanceof FloatingCameraView) camera = (FloatingCameraView) view;
        }
        assertTrue(camera != null && camera.attached);
        // Waits up to 10 s for the preview's owner future before stepping once, so the binding
        // asserts after it see a bound preview.
        camera.previewOwner.get(10, TimeUnit.SECONDS);
        step(1);
        return camera;
    }

    /** Which lens the preview is bound to (none: -1). */
    private static int lensShown(FloatingCameraView camera) {
        // A preview that is not bound gives -1, so asserts against a lens fail clearly instead of
        // throwing.
        if (!camera.cameraProvider.isBound(camera.preview)) return -1;
        return camera.preview.getCamera().getCameraInfo().getLensFacing();
    }

    private static java.util.List<View> overlays() {
        // The views the app has added through the window manager: the bubble, its menu and the
        // camera window.
        return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The system's answer to the camera permission request. */
    private static void answerCamera(Activity activity, boolean allow) {
        // The grant comes before the callback, so the permission checks made inside the callback
        // agree with the result passed in.
        if (allow) shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        int result = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(999, new String[] {Manifest.permission.CAMERA}, new int[] {result});
        step(1);
    }

    private static MotionEvent touch(int action, float x, float y) {
        // The down time and the event time are both the current uptime, at metaState 0; the resize
        // test's wait is by the wall clock, not by these times.
        long now = android.os.SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static void press(View view) {
        // A down and an up at (1, 1) with no moves in between, the shape of a tap.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
    }
}
