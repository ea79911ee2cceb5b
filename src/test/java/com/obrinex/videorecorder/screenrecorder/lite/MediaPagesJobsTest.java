package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import events.ScreenShotEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 4: the Videos and Screenshots pages of the main screen and the screenshot viewer. The
 * system's part: its media store (AppTestSupport's stand-in, which the pages query and which
 * renames and deletes the files behind its rows) and its media scanner (below).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaPagesJobsTest.MediaScanner.class)
public class MediaPagesJobsTest {
    /**
     * Static because the scanner shadow is a static method with no test instance to reach; it is
     * null outside a test.
     */
    static AppTestSupport.MediaStoreStandIn store;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.device();
        AppTestSupport.recorderService();
        store = AppTestSupport.mediaStore();
    }

    @After
    public void tearDown() {
        // Cleared so a scan that arrives after the test ends gets a null URI instead of writing
        // into that test's store.
        store = null;
    }

    // ---- jobs ----

    @Test
    public void videosPageListsSavedVideosNewestFirstWithNewTagAndRefreshReloads() throws Exception {
        // The files are added oldest first; the assertions below expect the page to list them
        // newest first.
        store.addVideo("landscape_128x72.mp4", "older.mp4", 128, 72);
        store.addVideo("portrait_72x128.mp4", "newer.mp4", 72, 128);
        // The recorder marks what it saves as new, as it does at the end of a recording.
        billing2.MediaFilesKt.markVideoAsSaved(app(), new File(videoDir(), "newer.mp4").getPath());

        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitForRows(list, 2);

        assertEquals("newer", rowText(list, 0, R.id.txt_video_name));
        assertEquals("00:01", rowText(list, 0, R.id.txt_video_time));
        assertEquals("older", rowText(list, 1, R.id.txt_video_name));
        assertEquals("240p", rowText(list, 1, R.id.txt_resolution));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_tag_new).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.img_tag_new).getVisibility());

        // A third recording appears; the user pulls the list down.
        store.addVideo("landscape_128x72.mp4", "newest.mp4", 128, 72);
        // pullToRefresh calls the refresh listener directly; the third row appears only if that
        // listener reloads from the store.
        pullToRefresh(main.homeFragmentOf().requireView());
        waitForRows(list, 3);
        assertEquals("newest", rowText(list, 0, R.id.txt_video_name));
    }

    @Test
    public void aVideoOverTwoGigabytesShowsItsSize() throws Exception {
        File video = store.addVideo("landscape_128x72.mp4", "long.mp4", 128, 72);
        // 3L << 30 is a long shift: 3 × 1,073,741,824 = 3,221,225,472 bytes. As an int, 3 << 30
        // would overflow to -1,073,741,824.
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(video, "rw")) {
            file.setLength(3L << 30); // a long recording of 3 GB
        }
        RecyclerView list = videoList(openMainScreen());
        waitForRows(list, 1);
        // Divided by 1,073,741,824 that length is exactly 3, hence the two decimals in "3.00".
        assertEquals("3.00 Gb", rowText(list, 0, R.id.txt_size));
    }

    @Test
    public void tappingAVideoOpensThePlayerForItsOrientationAndDropsTheNewTag() throws Exception {
        File clip = store.addVideo("landscape_128x72.mp4", "clip.mp4", 128, 72);
        billing2.MediaFilesKt.markVideoAsSaved(app(), clip.getPath());
        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitForRows(list, 1);

        tap(row(list, 0));
        Intent play = AppTestSupport.nextStarted();
        assertEquals(ViewVideoVideoLandscapeActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getPath(), play.getStringExtra("EXTRA_URL_VIDEO"));
        assertEquals("clip.mp4", play.getStringExtra("EXTRA_PREVIEW_NAME"));
        // The idle lets the row rebind after the tap, so the tag's visibility is read from the
        // updated row.
        idle();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_tag_new).getVisibility());

        ViewVideoVideoLandscapeActivity player = AppTestSupport.<ViewVideoVideoLandscapeActivity>start(play).get();
        // The player is started from the captured intent and must have loaded the same path that
        // the row passed on.
        assertEquals(Uri.parse(clip.getPath()), player.exoPlayer.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void shareIconOffersTheVideoThroughTheFileProvider() throws Exception {
        File clip = store.addVideo("portrait_72x128.mp4", "clip.mp4", 72, 128);
        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitForRows(list, 1);

        tap(row(list, 0).findViewById(R.id.ic_share));
        Intent chooser = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent sits inside a chooser; its stream goes through the app's FileProvider,
        // so its authority is the package name plus ".provider".
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app().getPackageName() + ".provider", stream.getAuthority());
        assertEquals("/external/DCIM/ScreenRecorderLite/Videos/clip.mp4", stream.getPath());
    }

    @Test
    public void rowMenuDeleteAsksThenTheFileAndTheRowAreGone() throws Exception {
        File keep = store.addVideo("portrait_72x128.mp4", "keep.mp4", 72, 128);
        File clip = store.addVideo("portrait_72x128.mp4", "clip.mp4", 72, 128);
        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitForRows(list, 2);

        // Row 0 is clip.mp4, the file added last, since the page lists newest first.
        rowMenu(list, 0, R.id.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof app.dialog.DeleteVideoDialog);
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.btn_yes));
        // The confirmation closes on Yes, before the system's request is answered.
        assertFalse(confirm.isShowing());

        // The system asks the user about the delete; the user allows it.
        ShadowActivity.IntentSenderRequest request = shadowOf(main).getLastIntentSenderRequest();
        assertNotNull(request);
        // The store removes the file before the result arrives, so the reload the result triggers
        // finds one row.
        store.allowDeleteRequest();
        shadowOf(main).callOnActivityResult(request.requestCode, Activity.RESULT_OK, new Intent());
        waitForRows(list, 1);
        assertFalse(clip.exists());
        assertTrue(keep.exists());
        assertEquals("keep", rowText(list, 0, R.id.txt_video_name));
    }

    @Test
    public void rowMenuRenameRenamesTheFileAndTheRow() throws Exception {
        File clip = store.addVideo("portrait_72x128.mp4", "clip.mp4", 72, 128);
        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitForRows(list, 1);

        rowMenu(list, 0, R.id.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename instanceof app.dialog.RenameDialog);
        EditText input = rename.findViewById(R.id.edt_input);
        // The rename field opens with the name minus its extension.
        assertEquals("clip", input.getText().toString());
        input.setText("holiday");
        tap(rename.findViewById(R.id.btn_ok));
        // After the idle the file must already carry its new name on disk; the row's text follows
        // asynchronously, hence the wait below.
        idle();

        File renamed = new File(videoDir(), "holiday.mp4");
        assertTrue(renamed.exists());
        assertFalse(clip.exists());
        waitUntil(() -> "holiday".equals(rowText(list, 0, R.id.txt_video_name)));
        assertFalse(rename.isShowing());
    }

    @Test
    public void rowMenuCompressAndEditOfferTheOtherAppWhoseInstallOpensItsStorePage() throws Exception {
        store.addVideo("portrait_72x128.mp4", "clip.mp4", 72, 128);
        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitForRows(list, 1);

        // Both menu items must lead to the same cross-app dialog with an Install button that
        // leaves through the store page.
        for (int item : new int[] {R.id.compress, R.id.edit}) {
            rowMenu(list, 0, item);
            Dialog cross = ShadowDialog.getLatestDialog();
            assertTrue(cross instanceof app.dialog.CrossDialog);
            assertTrue(cross.isShowing());
            assertEquals(app().getString(R.string.install), ((TextView) cross.findViewById(R.id.txt_btn)).getText().toString());
            tap(cross.findViewById(R.id.btn_install));
            assertFalse(cross.isShowing());
            // Here store names the started intent, hiding the static media store field for the
            // rest of the loop body.
            Intent store = AppTestSupport.nextStarted();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // Only the host and path are checked; the query with the target app's id is not.
            assertEquals("play.google.com", store.getData().getHost());
            assertEquals("/store/apps/details", store.getData().getPath());
            idle();
        }
    }

    @Test
    public void screenshotsPageListsImagesUnderDateHeadersAndOpensTheViewer() throws Exception {
        long noon = 1_699_963_200L; // 14 Nov 2023, 12:00 UTC
        File older = write(new File(screenshotDir(), "older.png"), 2048);
        // dated sets the file's modification time before the store sees it, so the page groups it
        // by that time.
        store.addImage(dated(older, noon - 60));
        File sameDay = write(new File(screenshotDir(), "same_day.png"), 2048);
        store.addImage(dated(sameDay, noon));
        File today = write(new File(screenshotDir(), "today.png"), 2048);
        store.addImage(dated(today, System.currentTimeMillis() / 1000));

        // The controller is kept so the test can leave the screen and come back to it later.
        ActivityController<MainActivity> screen = openMainScreenController();
        MainActivity main = screen.get();
        openScreenshotsPage(main);
        RecyclerView grid = screenshotGrid(main);
        // Five rows: a Today header, today.png, one header for the 14 Nov day, then same_day.png
        // and older.png. older.png is only 60 s before noon, so it shares that header.
        waitForRows(grid, 5);
        assertEquals(app().getString(R.string.today), rowText(grid, 0, R.id.tv_date));
        // The header uses the dd MMM yyyy pattern in the JVM's default locale and time zone, the
        // same ones the expected text is built with.
        assertEquals(new java.text.SimpleDateFormat("dd MMM yyyy").format(new java.util.Date(noon * 1000)), rowText(grid, 2, R.id.tv_date));
        List<String> shown = new ArrayList<>();
        // Header rows carry an empty path, which is how the list separates them from screenshots.
        for (app.media.models.ScreenShotModel m : main.screenshotFragmentOf().screenshots) shown.add(m.path.isEmpty() ? "header" : new File(m.path).getName());
        assertEquals(List.of("header", "today.png", "header", "same_day.png", "older.png"), shown);

        // Row 3 is same_day.png, the first screenshot under the second header.
        tap(row(grid, 3));
        Intent view = AppTestSupport.nextStarted();
        assertEquals(PreviewScreenshotActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(sameDay.getPath(), view.getStringExtra("EXTRA_PATH_SCREENSHOT"));

        // Back from the viewer, a screenshot taken next is listed first.
        leaveAndComeBack(screen);
        File next = write(new File(screenshotDir(), "next.png"), 2048);
        store.addImage(dated(next, System.currentTimeMillis() / 1000));
        // The event tells the page that a screenshot was taken; the page must reload even after
        // having been paused.
        EventBus.getDefault().post(new ScreenShotEvent(next.getPath()));
        waitForRows(grid, 6);
        // Index 1 is the first screenshot under the Today header at index 0.
        assertEquals(next.getPath(), main.screenshotFragmentOf().screenshots.get(1).path);
    }

    @Test
    public void screenshotViewerShowsSharesTogglesItsToolbarAndDeletes() throws Exception {
        File shot = write(new File(screenshotDir(), "shot.png"), 2048);
        Uri uri = store.addImage(dated(shot, 1_700_000_000L));
        MainActivity main = openMainScreen();
        openScreenshotsPage(main);
        RecyclerView grid = screenshotGrid(main);
        waitForRows(grid, 2);
        tap(row(grid, 1));
        Intent view = AppTestSupport.nextStarted();
        // The viewer receives the image's content URI returned by the store, not only its path.
        assertEquals(uri, view.getParcelableExtra("URI_IMAGE"));

        PreviewScreenshotActivity viewer = AppTestSupport.<PreviewScreenshotActivity>start(view).get();
        idle();
        assertEquals("shot", ((TextView) viewer.findViewById(R.id.name)).getText().toString());

        View toolbar = viewer.findViewById(R.id.cl_toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // Each tap on the image toggles the toolbar, so two taps bring it back.
        tap(viewer.findViewById(R.id.img_screenshot));
        assertEquals(View.GONE, toolbar.getVisibility());
        tap(viewer.findViewById(R.id.img_screenshot));
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // touch is used for the share and delete icons instead of tap.
        AppTestSupport.touch(viewer.findViewById(R.id.img_share));
        Intent chooser = AppTestSupport.nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(app().getPackageName() + ".provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        AppTestSupport.touch(viewer.findViewById(R.id.img_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof app.dialog.DeleteFilesDialog);
        // Confirming deletes the file, closes the viewer and shows the success toast, all before
        // the page is checked.
        tap(confirm.findViewById(R.id.txt_ok));
        assertFalse(shot.exists());
        assertTrue(viewer.isFinishing());
        assertEquals(app().getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());

        // Back on the main screen the page no longer lists it.
        waitUntil(() -> grid.getAdapter().getItemCount() == 0);
    }

    // ---- the rules, branches and error paths these jobs rest on ----

    @Test
    public void withoutStoragePermissionBothPagesShowAllowAndOnlyAGrantLoadsThem() throws Exception {
        // A device below API 34, where the pages need the media permissions (Robolectric here
        // runs API 35's framework; the app reads the level from Build.VERSION.SDK_INT).
        int api = Build.VERSION.SDK_INT;
        // SDK_INT is a static field the app reads; setting it to 33 takes the pre-34 path, and the
        // finally block restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        try {
            String[] media = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
            // Both media permissions are denied, so both pages must show their allow prompt and no
            // rows.
            shadowOf(app()).denyPermissions(media);
            store.addVideo("portrait_72x128.mp4", "clip.mp4", 72, 128);
            store.addImage(dated(write(new File(screenshotDir(), "shot.png"), 2048), 1_000));
            MainActivity main = openMainScreen();
            View page = main.homeFragmentOf().requireView();
            RecyclerView list = videoList(main);
            assertEquals(View.VISIBLE, page.findViewById(R.id.layout_allow_permission).getVisibility());
            assertEquals(0, list.getAdapter().getItemCount());

            // The user taps allow and refuses: the prompt stays.
            tap(page.findViewById(R.id.btn_allow));
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            // The request must use code 1012 and ask for exactly these two permissions in this
            // order.
            assertEquals(1012, asked.requestCode);
            assertEquals(List.of(media), List.of(asked.requestedPermissions));
            // Robolectric does not answer permission requests, so the test delivers the user's
            // refusal itself.
            main.onRequestPermissionsResult(1012, media, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            idle();
            assertEquals(View.VISIBLE, page.findViewById(R.id.layout_allow_permission).getVisibility());
            assertEquals(0, list.getAdapter().getItemCount());

            // Then allows: the list loads.
            tap(page.findViewById(R.id.btn_allow));
            // The grant is made before the result is delivered, so the shadow's permission state
            // and the result agree.
            shadowOf(app()).grantPermissions(media);
            main.onRequestPermissionsResult(1012, media, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            waitForRows(list, 1);
            assertEquals(View.GONE, page.findViewById(R.id.layout_allow_permission).getVisibility());

            // The Screenshots page asks the same way.
            shadowOf(app()).denyPermissions(media);
            openScreenshotsPage(main);
            View shots = main.screenshotFragmentOf().requireView();
            assertEquals(View.VISIBLE, shots.findViewById(R.id.layout_allow_permission).getVisibility());
            tap(shots.findViewById(R.id.btn_allow));
            shadowOf(app()).grantPermissions(media);
            main.onRequestPermissionsResult(1012, media, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Two rows: a date header and shot.png.
            waitForRows(screenshotGrid(main), 2);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", api);
        }
    }

    @Test
    public void aVideoWhosePathHasSpecialCharactersIsPlayedFromALocalCopy() throws Exception {
        // The parentheses in the name are what push playback onto the local-copy path.
        File clip = store.addVideo("portrait_72x128.mp4", "clip(1).mp4", 72, 128);
        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitForRows(list, 1);

        tap(row(list, 0));
        Intent[] play = new Intent[1];
        // The copy is made before the player starts, so the test waits for the intent; the array
        // lets the lambda hand the intent back.
        waitUntil(() -> (play[0] = AppTestSupport.nextStarted()) != null);
        File copy = new File(app().getFilesDir(), "video_copy.mp4");
        // Equal lengths show that the whole file was copied to the files directory.
        assertEquals(clip.length(), copy.length());
        assertEquals(ViewVideoVideoPortraitActivity.class.getName(), play[0].getComponent().getClassName());
        assertEquals(clip.getPath(), play[0].getStringExtra("EXTRA_URL_VIDEO"));
        assertEquals(copy.getPath(), play[0].getStringExtra("EXTRA_PATH_VIEW_VIDEO"));

        ViewVideoVideoPortraitActivity player = AppTestSupport.<ViewVideoVideoPortraitActivity>start(play[0]).get();
        // The player must open the copy, while EXTRA_URL_VIDEO still carries the original path.
        assertEquals(Uri.parse(copy.getPath()), player.exoPlayer.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void renameKeepsOkOffForAnEmptyNameAndRenamesNothingOntoAnExistingName() throws Exception {
        File other = store.addVideo("portrait_72x128.mp4", "other.mp4", 72, 128);
        File clip = store.addVideo("portrait_72x128.mp4", "clip.mp4", 72, 128);
        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitForRows(list, 2);

        rowMenu(list, 0, R.id.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText input = rename.findViewById(R.id.edt_input);
        View ok = rename.findViewById(R.id.btn_ok);
        // A name of blanks leaves OK unclickable, so the tap below does nothing and the dialog
        // stays open.
        input.setText("  ");
        assertFalse(ok.isClickable());
        tap(ok);
        assertTrue(rename.isShowing());

        // The name it already has, then the name of the other video: both files stay as they are.
        for (String name : new String[] {"clip", "other"}) {
            input.setText(name);
            assertTrue(ok.isClickable());
            tap(ok);
            assertEquals(app().getString(R.string.file_exit), ShadowToast.getTextOfLatestToast());
            assertTrue(clip.exists());
            assertTrue(other.exists());
            assertEquals("clip", rowText(list, 0, R.id.txt_video_name));
            // The dialog may close after the toast; it is reopened so the next name is tried in a
            // fresh dialog.
            if (!rename.isShowing()) {
                rowMenu(list, 0, R.id.rename);
                rename = ShadowDialog.getLatestDialog();
                input = rename.findViewById(R.id.edt_input);
                ok = rename.findViewById(R.id.btn_ok);
            }
        }
    }

    @Test
    public void renamingAVideoNamedLikePartOfItsFolderKeepsItInItsFolder() throws Exception {
        File other = store.addVideo("portrait_72x128.mp4", "other.mp4", 72, 128);
        File screen = store.addVideo("portrait_72x128.mp4", "Screen.mp4", 72, 128); // its name is in its folder's path, DCIM/ScreenRecorderLite/Videos
        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitForRows(list, 2);

        // Row 0 is Screen.mp4, the newer file; renaming it to other must be refused like any
        // existing name.
        rowMenu(list, 0, R.id.rename);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_input)).setText("other");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals(app().getString(R.string.file_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.exists());
        assertTrue(other.exists());

        // A fresh name must then succeed, with the file staying in the same folder.
        rowMenu(list, 0, R.id.rename);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_input)).setText("holiday");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        idle();
        assertTrue(new File(videoDir(), "holiday.mp4").exists());
        assertFalse(screen.exists());
        waitUntil(() -> "holiday".equals(rowText(list, 0, R.id.txt_video_name)));
    }

    @Test
    public void theVideosPageFollowsVideosSavedAndDeletedElsewhereAndShowsEmptyWhenNoneAreLeft() throws Exception {
        store.addVideo("portrait_72x128.mp4", "first.mp4", 72, 128);
        ActivityController<MainActivity> screen = openMainScreenController();
        MainActivity main = screen.get();
        RecyclerView list = videoList(main);
        waitForRows(list, 1);
        // The screen is paused, stopped and resumed first, to show that the page still receives
        // events after coming back.
        leaveAndComeBack(screen); // the page still follows what happens elsewhere

        // The recorder saved a recording and says so (RecorderService posts VideoSavedEvent).
        store.addVideo("portrait_72x128.mp4", "second.mp4", 72, 128);
        EventBus.getDefault().post(new app.events.VideoSavedEvent());
        waitForRows(list, 2);
        assertEquals("second", rowText(list, 0, R.id.txt_video_name));

        // The player deleted one and says so (VideoFileUtilsKt posts VideoDeletedEvent).
        for (String name : new String[] {"second.mp4", "first.mp4"}) {
            File gone = new File(videoDir(), name);
            // The store drops the row before the event is posted, so the reload the event triggers
            // no longer finds the file.
            store.delete(store.uriOf(gone), null, null);
            EventBus.getDefault().post(new events.VideoDeletedEvent(gone.getPath()));
            idle();
        }
        assertEquals(0, list.getAdapter().getItemCount());
        // With no rows left the page shows its empty layout.
        assertEquals(View.VISIBLE, main.homeFragmentOf().requireView().findViewById(R.id.layout_empty).getVisibility());
    }

    // ---- the user's and the system's part ----

    static MainActivity openMainScreen() {
        return openMainScreenController().get();
    }

    static ActivityController<MainActivity> openMainScreenController() {
        // Paused frames keep the first-run tutorial's animation from holding the looper busy
        // during idle.
        ShadowChoreographer.setPaused(true);
        // Same extra and flags as the splash's intent to the main screen.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("EXTRA_SHOW_REQUEST_DRAW", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<MainActivity> main = AppTestSupport.start(intent);
        idle();
        return main;
    }

    /** The user opens another screen, then comes back to the main screen. */
    static void leaveAndComeBack(ActivityController<MainActivity> main) {
        // Pause and stop, then restart and resume, follow the calls an activity gets when another
        // screen covers it and is then closed.
        main.pause().stop();
        main.restart().resume();
        idle();
    }

    static RecyclerView videoList(MainActivity main) {
        return main.homeFragmentOf().requireView().findViewById(R.id.rcl);
    }

    /**
     * The user pulls the page's list down. The swipe ends in the layout's refresh listener once
     * the spinner's view animation ends; Robolectric draws no frames to end it, so the test calls
     * the listener the app set.
     */
    static void pullToRefresh(View page) throws Exception {
        SwipeRefreshLayout layout = page.findViewById(R.id.swipe_refresh_layout);
        assertTrue(layout.isEnabled());
        // Reads the listener the app set from SwipeRefreshLayout's mListener field; the assertion
        // above makes sure pulling is enabled at all.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    static RecyclerView screenshotGrid(MainActivity main) {
        return main.screenshotFragmentOf().requireView().findViewById(R.id.rcl);
    }

    /** The user taps the Screenshots tab of the bottom bar. */
    static void openScreenshotsPage(MainActivity main) {
        com.google.android.material.bottomnavigation.BottomNavigationView nav = main.findViewById(R.id.bottomNavigationView);
        // Selecting the item runs the bar's selection listener, the same one a tap runs.
        nav.setSelectedItemId(R.id.screenshot);
        idle();
    }

    /** The user opens a row's menu (the more icon) and picks an item of it. */
    static void rowMenu(RecyclerView list, int position, int item) {
        tap(row(list, position).findViewById(R.id.ic_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        // performIdentifierAction returns true only if the menu handled the item, so a missing or
        // unhandled id fails here.
        assertTrue(menu.getMenu().performIdentifierAction(item, 0));
        idle();
    }

    /** A finger down and up on the view, as a tap delivers it. */
    static void tap(View view) {
        assertNotNull(view);
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // The events are recycled once dispatched; MotionEvent.obtain takes them from a shared
        // pool.
        down.recycle();
        up.recycle();
        idle();
    }

    static void waitForRows(RecyclerView list, int count) throws InterruptedException {
        // The count alone is not enough: pending adapter updates or a requested layout mean the
        // rows shown may still be stale.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested());
    }

    static View row(RecyclerView list, int position) {
        // Up to 50 rounds of scrolling to the row, 100 ms of main-looper time and a 20 ms real
        // pause, until the row has a view holder.
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The message names the position, so a row that never appeared is reported clearly.
        assertNotNull("row " + position + " shown", holder);
        return holder.itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static void idle() {
        // One second of main-looper time per step, shared by every helper here.
        AppTestSupport.idle(1);
    }

    /** Lets the main thread run while the loaders work on their own threads. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 100 ms of main-looper time followed by a 20 ms real sleep: about 50 s of
        // looper time and at least 10 s of real time before it throws.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The condition is checked after the looper runs, so work posted by the loader threads
            // is delivered first.
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static File videoDir() {
        // The folder is built from the same string resources the app uses, under the public DCIM
        // directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app().getString(R.string.app_name_create) + "/" + app().getString(R.string.video_folder_new));
    }

    static File screenshotDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app().getString(R.string.app_name_create) + "/" + app().getString(R.string.screenshot_folder_new));
    }

    static File dated(File file, long seconds) {
        // setLastModified takes milliseconds, hence seconds × 1000; the assertion fails the test
        // if the file system refuses the time.
        assertTrue(file.setLastModified(seconds * 1000));
        return file;
    }

    static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes; only its size and name matter to the pages.
            out.write(new byte[size]);
        }
        return file;
    }

    // ---- the system's media scanner ----

    /** The system's media scanner: files it is given enter (or leave) the media store, then it reports back. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                // The store adds or removes the path's entry and returns its URI; with no store
                // the callback receives null.
                Uri uri = store != null ? store.scanned(path) : null;
                // The callback is posted to the main looper, so it runs when a test next idles,
                // not during scanFile.
                if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
            }
        }
    }
}
