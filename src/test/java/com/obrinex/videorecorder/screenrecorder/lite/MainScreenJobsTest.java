package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.WindowManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.LinearTwoTextBinding;
import app.dialog.DeleteFilesDialog;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityOnboardingBinding;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.onboarding.OnBoardingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestPermissionActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingCameraView;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMnuView;
import java.io.File;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.videolist.ScreenshotFragment;
import app.videolist.VideoListFragment;
import billing2.PrefsUtils;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityMainBinding;
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivitySplashBinding;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: the main screen's jobs, from the launcher and from the main screen as it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    /**
     * Replaced in every setUp; tests add video files to it and read back their content URIs and
     * the URIs the app asked to delete.
     */
    private AppTestSupport.MediaStoreStandIn media;
    /**
     * Set only by openMain, and null until then; tests that drive the lifecycle (pause, resume,
     * destroy) must call openMain first.
     */
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void setUp() {
        // The device and the recorder service are prepared before any activity starts, since the
        // screens read them as they open.
        AppTestSupport.device();
        AppTestSupport.recorderService();
        media = AppTestSupport.mediaStore();
    }

    // ---- jobs ----

    @Test
    public void launcherShowsTheSplashThenTheMainScreenWithItsTwoPages() {
        // The paywall was shown five times today already: the splash goes straight on.
        PrefsUtils.putLong("PREFS_TIME_OPEN_IN_DAY", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        PrefsUtils.putInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 5);
        // The launcher intent must resolve to the splash activity; the cast on the next line
        // relies on this.
        ActivityController<Activity> splash = AppTestSupport.start(AppTestSupport.launcherIntent());
        assertTrue(splash.get() instanceof StartActivity);
        ActivitySplashBinding shown = ((StartActivity) splash.get()).getBinding();
        assertEquals(View.VISIBLE, shown.layoutSplash.getVisibility());
        // Two seconds of main-looper time are what let the splash move on; nextStarted is read
        // only after this.
        AppTestSupport.idle(2);

        // Null here would mean the splash has not started anything yet, and the next line would
        // fail on getComponent.
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // Paused for the same reason as in openMain: the tutorial's endless animation would
        // otherwise keep idle from returning.
        ShadowChoreographer.setPaused(true);
        MainActivity main = (MainActivity) AppTestSupport.start(next).get();
        AppTestSupport.idle(1);
        ActivityMainBinding screen = main.getBinding();
        // Two pages in the pager, matching two bottom-bar items, with the Videos page (index 0)
        // showing first.
        assertEquals(2, screen.viewPager.getAdapter().getItemCount());
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertTrue(main.getHomeFragment().isAdded());
        assertEquals(2, screen.bottomNavigationView.getMenu().size());
        assertEquals(R.id.home, screen.bottomNavigationView.getSelectedItemId());
        assertEquals(View.VISIBLE, screen.bgOverlayTutorial.getVisibility()); // first open: the tutorial
    }


    @Test
    public void videoFromAnotherAppOpensInThePlayerOfItsShapeWithItsPathAndName() {
        // The file is 128 x 72, wider than tall, which is why the landscape player is the expected
        // target below.
        File video = media.addVideo("landscape_128x72.mp4", "clip.mp4", 128, 72);
        // The decoder must report the same size as the file, since Robolectric cannot decode the
        // video itself.
        decoderReads(128, 72);
        paywallSeenFiveTimesToday();
        // setPackage restricts the VIEW intent to this app, so it resolves to the app's own splash
        // rather than another handler.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(media.uriOf(video), "video/mp4").setPackage(app().getPackageName());
        ActivityController<Activity> splash = AppTestSupport.start(view);
        assertTrue(splash.get() instanceof StartActivity);
        AppTestSupport.idle(2);

        Intent player = AppTestSupport.nextStarted();
        assertEquals(ViewVideoVideoLandscapeActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the file path that the content URI stands for, not the URI itself,
        // together with the display name.
        assertEquals(video.getAbsolutePath(), player.getStringExtra("EXTRA_URL_VIDEO"));
        assertEquals("clip.mp4", player.getStringExtra("EXTRA_PREVIEW_NAME"));
        assertTrue(player.getBooleanExtra("EXTRA_IS_OUTSIDE", false));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void onboardingContinuesThroughItsPagesToThePaywall() {
        // The onboarding screen is started directly, without going through the splash.
        ActivityController<OnBoardingActivity> onboarding = AppTestSupport.start(new Intent(app(), OnBoardingActivity.class));
        ActivityOnboardingBinding shown = (ActivityOnboardingBinding) onboarding.get().getBinding();
        AppTestSupport.idle(1);
        // Three pages take three Continue taps: the first two move 0 to 1 and 1 to 2, and the
        // third leaves the screen.
        assertEquals(3, shown.viewPager.getAdapter().getCount());
        tap(shown.btnContinue);
        assertEquals(1, shown.viewPager.getCurrentItem());
        assertEquals(View.GONE, shown.btnSkip.getVisibility());
        tap(shown.btnContinue);
        assertEquals(2, shown.viewPager.getCurrentItem());
        // Null proves that nothing is started before the last page's Continue.
        assertNull(AppTestSupport.nextStarted());
        tap(shown.btnContinue);

        Intent paywall = AppTestSupport.nextStarted();
        assertEquals(BillActivity.class.getName(), paywall.getComponent().getClassName());
        // The flag tells the paywall that it was reached from the first-run path.
        assertTrue(paywall.getBooleanExtra("EXTRA_FROM_START", false));
        assertTrue(onboarding.get().isFinishing());
    }

    @Test
    public void bottomTabsAndSwipesSwitchThePages() {
        ActivityMainBinding screen = openMain().getBinding();
        // The bottom-bar item is clicked directly; the following idle gives the pager time to
        // change page.
        screen.bottomNavigationView.findViewById(R.id.screenshot).performClick();
        AppTestSupport.idle(1);
        assertEquals(1, screen.viewPager.getCurrentItem());

        // Each swipe also has to move the bottom bar's selection, so the pager and the bar stay in
        // step both ways.
        swipe(screen.viewPager, +1); // back to the videos page
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertEquals(R.id.home, screen.bottomNavigationView.getSelectedItemId());
        swipe(screen.viewPager, -1);
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertEquals(R.id.screenshot, screen.bottomNavigationView.getSelectedItemId());
    }

    @Test
    public void tapOnTheFirstRunTutorialClosesIt() {
        ActivityMainBinding screen = openMain().getBinding();
        assertEquals(View.VISIBLE, screen.layoutTutorial.getVisibility());
        // performClick is used here instead of tap, so no touch events are involved.
        screen.bgOverlayTutorial.performClick();
        assertEquals(View.GONE, screen.bgOverlayTutorial.getVisibility());
        assertEquals(View.GONE, screen.layoutTutorial.getVisibility());
    }

    @Test
    public void leavingTheMainScreenUnbindsItFromTheRecorder() {
        openMain();
        // The main screen binds to the recorder service on open; destroy has to unbind it, leaving
        // zero connections.
        assertEquals(1, shadowOf(app()).getBoundServiceConnections().size());
        mainScreen.pause().stop().destroy();
        assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void storageBarShowsUsedAndFreeSpace() {
        ActivityMainBinding screen = openMain().getBinding();
        // 32 GB used of 64 GB gives 32 / 64 = 50%, so the bar's percentage and the toast's figures
        // must agree.
        assertEquals("50%", screen.txtProgress.getText().toString());
        tap(screen.progressBar);
        assertEquals("Storage: 32/64GB\nAvailable: 32GB", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        ActivityMainBinding screen = openMain().getBinding();
        tap(screen.btnSetting);
        assertEquals(SettingActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void audioToggleTurnsRecordingSoundOffAndOn() {
        // The permission is granted before opening, so the first open can turn recording sound on.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityMainBinding screen = openMain().getBinding();
        assertTrue(PrefsUtils.getBoolean("PREFS_ENABLE_RECORD_AUDIO")); // on from the first open
        tap(screen.icAudio);
        assertFalse(PrefsUtils.getBoolean("PREFS_ENABLE_RECORD_AUDIO"));
        tap(screen.icAudio);
        assertTrue(PrefsUtils.getBoolean("PREFS_ENABLE_RECORD_AUDIO"));
    }

    @Test
    public void cameraToggleShowsAndHidesTheCameraBubble() {
        // Overlays are allowed so the camera bubble can be added as a window; overlayShown then
        // finds it among the window manager's views.
        ShadowSettings.setCanDrawOverlays(true);
        // Without the camera permission the toggle would not be expected to show the bubble.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityMainBinding screen = openMain().getBinding();
        tap(screen.icCamera);
        assertTrue(PrefsUtils.getBoolean("PREFS_IS_SHOWING_CAMERA"));
        assertTrue(overlayShown(FloatingCameraView.class));
        tap(screen.icCamera);
        assertFalse(PrefsUtils.getBoolean("PREFS_IS_SHOWING_CAMERA"));
        assertFalse(overlayShown(FloatingCameraView.class));
    }

    @Test
    public void floatingToggleShowsAndHidesTheFloatingMenu() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityMainBinding screen = openMain().getBinding();
        tap(screen.icFloating);
        assertTrue(PrefsUtils.getBoolean("PREFS_SHOW_SW_FLOATING_MNU"));
        assertTrue(overlayShown(FloatingMnuView.class));
        // Checks the icon through the resource id its drawable was created from, since the
        // drawable objects cannot be compared directly.
        assertEquals(R.drawable.ic_floating_on, shadowOf(screen.icFloating.getDrawable()).getCreatedFromResId());
        tap(screen.icFloating);
        assertFalse(PrefsUtils.getBoolean("PREFS_SHOW_SW_FLOATING_MNU"));
        assertFalse(overlayShown(FloatingMnuView.class));
        assertEquals(R.drawable.ic_floating_off, shadowOf(screen.icFloating.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void selectionOnTheVideosPageEntersSelectsAllAndLeaves() throws Exception {
        // Two videos of different shapes; openMainWithVideos waits until both rows have loaded
        // before any tap.
        media.addVideo("portrait_72x128.mp4", "0101_2025_101010.mp4", 72, 128);
        media.addVideo("landscape_128x72.mp4", "0101_2025_111111.mp4", 128, 72);
        MainActivity main = openMainWithVideos(2);
        ActivityMainBinding screen = main.getBinding();
        assertEquals(View.VISIBLE, screen.icSelect.getVisibility());

        // Entering selection mode swaps the option bar for the selection bar.
        screen.icSelect.performClick();
        assertEquals(View.VISIBLE, screen.layoutSelected.getRoot().getVisibility());
        assertEquals(View.GONE, screen.layoutOption.getVisibility());
        // In selection mode a row tap toggles that row's isSelected flag instead of opening the
        // player.
        tapRow(main, 0);
        assertTrue(main.getHomeFragment().videos.get(0).isSelected);
        assertEquals("1 " + app().getString(R.string.selected), screen.layoutSelected.tvSelected.getText().toString());

        // One second passes between clicks, the same wait that tap uses for the app's double-tap
        // guard.
        AppTestSupport.idle(1);
        screen.layoutSelected.icSelect.performClick(); // select all
        assertTrue(main.getHomeFragment().videos.get(1).isSelected);
        assertEquals("2 " + app().getString(R.string.selected), screen.layoutSelected.tvSelected.getText().toString());

        AppTestSupport.idle(1);
        // Close leaves selection mode and clears every selected flag, as the assertions on row 0
        // and the adapter check.
        screen.layoutSelected.icClose.performClick();
        assertEquals(View.GONE, screen.layoutSelected.getRoot().getVisibility());
        assertEquals(View.VISIBLE, screen.layoutOption.getVisibility());
        assertFalse(main.getHomeFragment().videos.get(0).isSelected);
        assertFalse(main.getHomeFragment().adapter.selectionMode);
    }

    @Test
    public void selectedVideosAreSharedTogether() throws Exception {
        File first = media.addVideo("portrait_72x128.mp4", "0101_2025_101010.mp4", 72, 128);
        File second = media.addVideo("landscape_128x72.mp4", "0101_2025_111111.mp4", 128, 72);
        MainActivity main = openMainWithVideos(2);
        ActivityMainBinding screen = main.getBinding();
        screen.icSelect.performClick();
        AppTestSupport.idle(1);
        screen.layoutSelected.icSelect.performClick();
        AppTestSupport.idle(1);
        screen.layoutSelected.icShare.performClick();

        Intent share = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("video/*", share.getType());
        // Compared as sets, so the order of the shared URIs does not matter.
        assertEquals(java.util.Set.of(media.uriOf(first), media.uriOf(second)),
                new java.util.HashSet<>(share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class)));
    }

    @Test
    public void selectedVideosAreDeletedAfterTheConfirmAndTheSystemsRequest() throws Exception {
        File first = media.addVideo("portrait_72x128.mp4", "0101_2025_101010.mp4", 72, 128);
        File second = media.addVideo("landscape_128x72.mp4", "0101_2025_111111.mp4", 128, 72);
        // The third video stays unselected and must survive the delete.
        File kept = media.addVideo("landscape_128x72.mp4", "0101_2025_121212.mp4", 128, 72);
        MainActivity main = openMainWithVideos(3);
        ActivityMainBinding screen = main.getBinding();
        screen.icSelect.performClick();
        // rowOf finds each file's row by path, because the test does not depend on the order the
        // rows appear in.
        tapRow(main, rowOf(main, first));
        tapRow(main, rowOf(main, second));
        screen.layoutSelected.icDelete.performClick();

        // The latest dialog must be the app's delete confirmation; its second text acts as the
        // delete button.
        DeleteFilesDialog ask = (DeleteFilesDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((LinearTwoTextBinding) ask.binding.getValue()).textSecond.performClick(); // delete
        // On API 30 and above the app asks the system through an IntentSender, which the shadow
        // records here.
        ShadowActivity.IntentSenderRequest request = shadowOf(main).getLastIntentSenderRequest();
        assertNotNull(request); // the system asks the user (API 30+)
        assertEquals(java.util.Set.of(media.uriOf(first), media.uriOf(second)), new java.util.HashSet<>(media.deleteRequest));
        // Pausing first mirrors the system's consent dialog covering the main screen before the
        // result comes back.
        mainScreen.pause(); // the system's consent shows over the main screen
        // The files are removed before the result is delivered, so the reload it triggers finds
        // only the kept file.
        media.allowDeleteRequest();
        shadowOf(main).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        mainScreen.resume();
        // The reload runs on a background thread, so the test waits until exactly one row is left.
        waitForRows(main, 1);

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(kept.exists());
        assertEquals(kept.getAbsolutePath(), main.getHomeFragment().videos.get(0).path);
        assertEquals(View.GONE, screen.layoutSelected.getRoot().getVisibility());
    }

    @Test
    public void recordButtonLeadsIntoTheRecordingPath() {
        ActivityMainBinding screen = openMain().getBinding();
        // The tutorial overlay sits over the record button, so it has to close before the button
        // can receive the touch.
        AppTestSupport.touch(screen.bgOverlayTutorial); // the first-run tutorial closes first
        AppTestSupport.touch(screen.fab);
        Intent next = AppTestSupport.nextStarted();
        assertEquals(RequestPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_IS_RECORDER", false));
    }

    // ---- helpers ----

    /** The paywall was shown five times today already: the splash goes on without it. */
    private static void paywallSeenFiveTimesToday() {
        PrefsUtils.putLong("PREFS_TIME_OPEN_IN_DAY", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        PrefsUtils.putInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 5);
    }

    /** The device's media decoder (Robolectric has none): the video the app opens reads as width x height. */
    private static void decoderReads(int width, int height) {
        // Every opened file descriptor maps to one shared data source, so whichever video the app
        // opens reports this width and height.
        DataSource.setFileDescriptorTransform((fd, offset) -> "the opened video");
        DataSource video = DataSource.toDataSource("the opened video");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
    }

    /**
     * Opens the main screen, then blocks until the Videos page shows this many rows.
     */
    private MainActivity openMainWithVideos(int rows) throws InterruptedException {
        MainActivity main = openMain();
        waitForRows(main, rows);
        return main;
    }

    /** The Videos page loads on a background thread: wait until it shows this many rows. */
    private static void waitForRows(MainActivity main, int rows) throws InterruptedException {
        VideoListFragment page = main.getHomeFragment();
        // Up to 500 rounds of a 20 ms real sleep (letting the loader thread run) plus 100 ms of
        // main-looper time (delivering its results), about 10 s of real time before the assertion
        // reports the count.
        for (int i = 0; i < 500 && page.videos.size() != rows; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(rows, page.videos.size());
        // One more second lets the adapter bind the rows after the list has filled.
        AppTestSupport.idle(1);
    }

    /**
     * Throws AssertionError when no loaded row has this file's path, rather than returning -1.
     */
    private static int rowOf(MainActivity main, File video) {
        for (int i = 0; i < main.getHomeFragment().videos.size(); i++) {
            if (video.getAbsolutePath().equals(main.getHomeFragment().videos.get(i).path)) return i;
        }
        throw new AssertionError("no row for " + video);
    }

    private static void tapRow(MainActivity main, int position) {
        RecyclerView list = main.getHomeFragment().getBinding().rcl;
        // The list is measured and laid out at 1080 x 1920 so it creates view holders; without a
        // layout findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestSupport.idle(1);
    }

    /** A finger's drag across the pages: +1 from left to right (to the page before), -1 the other way. */
    private static void swipe(ViewPager2 pager, int direction) {
        // Worked example with a width of 1080 and direction +1: the drag starts at 108, moves 86.4
        // px per step over 10 steps to 972, and lifts at 108 + 864 = 972; direction -1 runs from
        // 972 down to 108.
        int width = pager.getWidth();
        float y = pager.getHeight() / 2f;
        float from = direction > 0 ? width * 0.1f : width * 0.9f;
        // Every event shares this down time, so the pager treats them as one gesture.
        long start = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            pager.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + direction * width * 0.08f * i, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, from + direction * width * 0.8f, y, 0));
        // 100 frames of 16 ms, 1.6 s in total, let the settle animation finish before the page
        // index is read.
        for (int i = 0; i < 100; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); // the pages settle frame by frame
    }

    /** Whether the system shows an overlay window of this kind (the recorder service's bubbles). */
    private static boolean overlayShown(Class<? extends View> kind) {
        WindowManager windows = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        // Scans every window the shadow window manager holds and matches by class, so any overlay
        // of that kind counts.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (kind.isInstance(view)) return true;
        }
        return false;
    }

    /** The main screen as the splash opens it (StartActivity.openNextScreen's intent). */
    private MainActivity openMain() {
        // Pausing frames is what lets the following idle finish while the tutorial is showing.
        ShadowChoreographer.setPaused(true); // the first-run tutorial's bounce would keep the looper busy
        // Same extra and flags as the splash's intent, so the main screen opens as it does after
        // the splash.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("EXTRA_SHOW_REQUEST_DRAW", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The controller is kept in the field for tests that later drive the lifecycle.
        mainScreen = AppTestSupport.start(intent);
        AppTestSupport.idle(1);
        return mainScreen.get();
    }

    /** A finger down and up on the view, then the time the app's tap delay and double-tap guard take. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events fall at (1, 1), inside the view's bounds, and the up comes 50 ms after the
        // down, which is short enough to count as a tap.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // One second of looper time covers the app's tap delay before any assertion runs.
        AppTestSupport.idle(1);
    }
}
