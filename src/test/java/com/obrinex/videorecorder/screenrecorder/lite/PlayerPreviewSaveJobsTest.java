/*
 * Robolectric tests that drive the video player, Preview and Save screens through the intents the
 * app really starts. Most tests add videos to `media`, open a screen with AppTestSupport.start,
 * tap its views, then take the next started intent into the next activity with startNext.
 * ExoPlayer, the Videos page and the preview's share work on other threads, so waitUntilReady,
 * waitForRows and waitForStarted poll with short sleeps while idling the main looper, each capped
 * at 500 rounds. setUp must run before each test so the device, the recorder service and a fresh
 * media store are ready.
 */
package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.LandscapePreviewBinding;
import app.binding.LinearTwoTextBinding;
import app.binding.PreviewBinding;
import app.dialog.DeleteFilesDialog;
import app.videolist.VideoListFragment;
import billing2.PrefsUtils;
import com.google.android.exoplayer2.Player;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.save.SaveActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.start.StartActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the video player, the Preview screen and the Save screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPreviewSaveJobsTest {
    /**
     * assertSharedAs requires each shared stream URI to carry this authority, so a share sent
     * through a plain file URI or through another provider fails the check.
     */
    private static final String PROVIDER = "com.obrinex.videorecorder.screenrecorder.lite.provider";
    /**
     * A new one is made in setUp for each test; tests add videos to it, read their content URIs
     * with uriOf, and inspect or allow the delete request that the player sends.
     */
    private AppTestSupport.MediaStoreStandIn media;

    @Before
    public void setUp() {
        // The order matters: device first, then the recorder service, then the media store the
        // tests add videos to.
        AppTestSupport.device();
        AppTestSupport.recorderService();
        media = AppTestSupport.mediaStore();
    }

    // ---- jobs ----

    @Test
    public void videosPageRowPlaysTheVideoInThePlayerOfItsOrientation() throws Exception {
        // The width and height given here (72x128 taller than wide, 128x72 wider than tall) decide
        // which player class opens, as the startNext calls below check.
        File portrait = media.addVideo("portrait_72x128.mp4", "0101_2025_101010.mp4", 72, 128);
        File landscape = media.addVideo("landscape_128x72.mp4", "0101_2025_111111.mp4", 128, 72);
        // Waiting for exactly two rows matters: tapVideoRow looks the file up in the page's list,
        // and it fails if the background load has not finished.
        ActivityController<MainActivity> main = openMainScreen(2);

        tapVideoRow(main.get(), portrait);
        ActivityController<ViewVideoVideoPortraitActivity> player = startNext(ViewVideoVideoPortraitActivity.class);
        // The player must reach STATE_READY before duration and play-when-ready mean anything;
        // waitUntilReady fails on a player error or on a timeout.
        Player exo = waitUntilReady(player.get());
        assertSame(exo, binding(player.get()).playerView.getPlayer());
        assertEquals(portrait.getAbsolutePath(), exo.getCurrentMediaItem().localConfiguration.uri.toString());
        // The clip lasts about one second; the 50 ms tolerance lets the reported duration be
        // anywhere from 950 to 1050.
        assertEquals(1000, exo.getDuration(), 50);
        assertTrue(exo.getPlayWhenReady());

        player.pause(); // the user leaves the screen: playback pauses
        assertFalse(exo.getPlayWhenReady());
        player.resume();
        AppTestSupport.touch(binding(player.get()).backButton); // back: the player is released
        assertNull(player.get().exoPlayer);
        assertTrue(player.get().isFinishing());
        // The intent is taken off the queue here so that the next startNext in this test finds the
        // landscape player, not this preview.
        AppTestSupport.nextStarted(); // (the preview back opens: see the player test)

        // Lets the main screen settle after the player closes, before its list is tapped again.
        AppTestSupport.idle(1);
        tapVideoRow(main.get(), landscape);
        ActivityController<ViewVideoVideoLandscapeActivity> wide = startNext(ViewVideoVideoLandscapeActivity.class);
        exo = waitUntilReady(wide.get());
        assertEquals(landscape.getAbsolutePath(), exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertSame(exo, binding(wide.get()).playerView.getPlayer());
    }

    @Test
    public void playerSharesTheVideoDeletesItOnConfirmAndGoesBackToThePreview() throws Exception {
        File video = media.addVideo("portrait_72x128.mp4", "0101_2025_101010.mp4", 72, 128);
        // A second video keeps one row on the Videos page after the delete, which is what the size
        // check further down relies on.
        File other = media.addVideo("landscape_128x72.mp4", "0101_2025_111111.mp4", 128, 72);
        ActivityController<MainActivity> main = openMainScreen(2);
        tapVideoRow(main.get(), video);
        ActivityController<ViewVideoVideoPortraitActivity> player = startNext(ViewVideoVideoPortraitActivity.class);

        AppTestSupport.touch(binding(player.get()).shareButton);
        assertSharedAs(AppTestSupport.nextStarted(), video, "video/*");

        AppTestSupport.touch(binding(player.get()).deleteButton);
        DeleteFilesDialog ask = (DeleteFilesDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((LinearTwoTextBinding) ask.binding.getValue()).textSecond.performClick(); // confirm
        // Confirming does not delete the file at once: it starts a system request through an
        // IntentSender, and the file stays until the result comes back.
        ShadowActivity.IntentSenderRequest request = shadowOf(player.get()).getLastIntentSenderRequest();
        assertEquals(1002, request.requestCode); // the system asks the user (API 30+)
        // Only the tapped video's content URI is in the request, not the other one.
        assertEquals(java.util.List.of(media.uriOf(video)), media.deleteRequest);
        media.allowDeleteRequest();
        // The request is allowed before RESULT_OK is delivered, so the file really goes when the
        // activity handles the result.
        shadowOf(player.get()).callOnActivityResult(1002, Activity.RESULT_OK, null);
        AppTestSupport.idle(1);

        assertFalse(video.exists());
        assertEquals(app().getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, main.get().getHomeFragment().videos.size()); // the Videos page drops the row
        assertTrue(player.get().isFinishing());
        // exoPlayer is checked only after destroy, since it is cleared once the finishing activity
        // is destroyed.
        player.destroy();
        assertNull(player.get().exoPlayer); // released on finish

        // The other video: back from its player opens the preview of that video.
        AppTestSupport.idle(1);
        // Its row is still on the page, since the delete above removed only the first video's row.
        tapVideoRow(main.get(), other);
        ActivityController<ViewVideoVideoLandscapeActivity> wide = startNext(ViewVideoVideoLandscapeActivity.class);
        AppTestSupport.touch(binding(wide.get()).shareButton);
        assertSharedAs(AppTestSupport.nextStarted(), other, "video/*");
        AppTestSupport.touch(binding(wide.get()).backButton);
        Intent preview = AppTestSupport.nextStarted();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is given the file name, not the full path, under EXTRA_PREVIEW_NAME.
        assertEquals(other.getName(), preview.getStringExtra("EXTRA_PREVIEW_NAME"));
        assertTrue(wide.get().isFinishing());
        assertNull(wide.get().exoPlayer);
    }

    @Test
    public void previewOfTheSavedVideoShowsItMarksItSavedPlaysItAndAsksForARatingAfter() throws Exception {
        File video = media.addVideo("landscape_128x72.mp4", "0101_2025_121212.mp4", 128, 72);
        PrefsUtils.sharedPreferences.edit().putString("PREFS_ORIENTATION_PREVIEW", "LAND_SCAPE").apply(); // as the recorder leaves it
        // previewAfterRecording runs the Save screen and its paywall to get the same preview
        // intent that a real recording produces.
        ActivityController<PreviewActivity> preview = AppTestSupport.start(previewAfterRecording(video.getName()));
        PreviewBinding shown = (PreviewBinding) preview.get().getBinding();

        assertEquals(app().getString(R.string.video_saved), shown.txtTitle.getText().toString());
        assertEquals(View.VISIBLE, shown.imgPlay.getVisibility());
        assertEquals(View.GONE, shown.llView.getVisibility());
        assertEquals(video.getAbsolutePath(), preview.get().filePath);
        // The saved mark is a boolean preference whose key is the video's media id written as a
        // decimal string.
        assertTrue(PrefsUtils.sharedPreferences.getBoolean(String.valueOf(mediaId(video)), false)); // marked saved
        assertNull(ShadowDialog.getLatestDialog()); // not asked right after the save

        AppTestSupport.idle(1);
        // Playing from the preview opens the landscape player because of the orientation
        // preference set above, not because of the video's own size.
        AppTestSupport.touch(shown.imgPlay);
        ActivityController<ViewVideoVideoLandscapeActivity> player = startNext(ViewVideoVideoLandscapeActivity.class);
        // fromPreview is what makes back reopen the preview, as the next steps show.
        assertTrue(player.get().fromPreview);
        assertEquals(video.getAbsolutePath(), waitUntilReady(player.get()).getCurrentMediaItem().localConfiguration.uri.toString());

        AppTestSupport.touch(binding(player.get()).backButton);
        ActivityController<PreviewActivity> back = startNext(PreviewActivity.class);
        assertEquals(video.getAbsolutePath(), back.get().filePath);
        // Coming back to the preview from playback is when the rating dialog shows, unlike the
        // first opening after the save.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.rate_title), shadowOf(rate).getTitle().toString());
        // The saved-screen counter is 1 after this one save.
        assertEquals(1, PrefsUtils.sharedPreferences.getInt("PREFS_COUNT_SAVED_SC", 0));
    }

    @Test
    public void saveScreenAfterARecordingShowsThePaywallToFreeUsersThenThePreview() {
        ActivityController<SaveActivity> save = AppTestSupport.start(savedRecordingIntent("0101_2025_121212.mp4"));
        // After this first idle the Save screen has not yet started anything. Only after the
        // further idle (15 in all, as previewAfterRecording uses) does the paywall start.
        AppTestSupport.idle(5);
        assertNull(AppTestSupport.nextStarted()); // still saving
        AppTestSupport.idle(10);

        Intent paywall = AppTestSupport.nextStarted();
        assertEquals(BillActivity.class.getName(), paywall.getComponent().getClassName());
        // The paywall is started for a result with this request code, so the Save screen gets its
        // result back in receiveResult below.
        assertEquals(321, shadowOf(save.get()).getNextStartedActivityForResult().requestCode);
        // The paywall's show counter goes to 1 on this first display.
        assertEquals(1, PrefsUtils.sharedPreferences.getInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0));

        shadowOf(save.get()).receiveResult(paywall, Activity.RESULT_CANCELED, null); // closed without buying
        Intent preview = AppTestSupport.nextStarted();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("0101_2025_121212.mp4", preview.getStringExtra("EXTRA_PREVIEW_NAME"));
        // EXTRA_OPEN_FROM_SAVE tells the preview that it came straight from a save.
        assertTrue(preview.getBooleanExtra("EXTRA_OPEN_FROM_SAVE", false));
        assertTrue(save.get().isFinishing());
    }

    // ---- rules, branches and error paths ----

    @Test
    public void videoOpenedFromAnotherAppPlaysWithoutShareOrDeleteAndBackGoesToTheMainScreen() throws Exception {
        // Any file name works here; it need not follow the date-time pattern that recordings use.
        File video = media.addVideo("portrait_72x128.mp4", "clip.mp4", 72, 128);
        ActivityController<ViewVideoActivity<?>> player = openFromOutside(Uri.fromFile(video));
        assertTrue(player.get().isOutside);
        // Share and delete are hidden whenever isOutside is true.
        assertEquals(View.GONE, binding(player.get()).shareButton.getVisibility());
        assertEquals(View.GONE, binding(player.get()).deleteButton.getVisibility());
        assertEquals(video.getAbsolutePath(), waitUntilReady(player.get()).getCurrentMediaItem().localConfiguration.uri.toString());

        AppTestSupport.touch(binding(player.get()).backButton);
        Intent back = AppTestSupport.nextStarted();
        // Back goes to the main screen rather than to a preview, because no preview name exists
        // for an outside video.
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(player.get().isFinishing());
    }

    @Test
    public void videoWithoutAPathShowsTheErrorToastAndNoPlayer() {
        // Another app's content link that names no file the media store knows.
        ActivityController<ViewVideoActivity<?>> player = openFromOutside(Uri.parse("content://com.example.files/video/7"));
        // The path lookup yields null, so no player is built and only the error toast shows.
        assertNull(player.get().videoUrl);
        assertNull(player.get().exoPlayer);
        assertEquals(app().getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerDeleteKeepsTheVideoWhenTheUserCancelsOrTheSystemRequestIsRefused() throws Exception {
        File video = media.addVideo("landscape_128x72.mp4", "0101_2025_111111.mp4", 128, 72);
        // One row is enough here, since the file is never deleted in this test.
        ActivityController<MainActivity> main = openMainScreen(1);
        tapVideoRow(main.get(), video);
        ActivityController<ViewVideoVideoLandscapeActivity> player = startNext(ViewVideoVideoLandscapeActivity.class);

        AppTestSupport.touch(binding(player.get()).deleteButton);
        DeleteFilesDialog ask = (DeleteFilesDialog) ShadowDialog.getLatestDialog();
        ((LinearTwoTextBinding) ask.binding.getValue()).textFirst.performClick(); // cancel
        assertFalse(ask.isShowing());
        // Cancelling closes the dialog without starting any system delete request.
        assertNull(shadowOf(player.get()).getLastIntentSenderRequest());

        // The confirm below clicks through the binding of the dialog fetched earlier, not through
        // a new lookup.
        AppTestSupport.touch(binding(player.get()).deleteButton);
        ((LinearTwoTextBinding) ask.binding.getValue()).textSecond.performClick(); // confirm
        assertEquals(1002, shadowOf(player.get()).getLastIntentSenderRequest().requestCode);
        // A refused system request leaves the file in place, keeps the player open and keeps the
        // row on the Videos page.
        shadowOf(player.get()).callOnActivityResult(1002, Activity.RESULT_CANCELED, null); // the user refuses
        AppTestSupport.idle(1);
        assertTrue(video.exists());
        assertFalse(player.get().isFinishing());
        assertEquals(1, main.get().getHomeFragment().videos.size());
    }

    @Test
    public void previewSharesDeletesOnlyOnYesAndClosesOrGoesHome() throws Exception {
        File video = media.addVideo("portrait_72x128.mp4", "0101_2025_121212.mp4", 72, 128);
        // The preview intent is built once and started three times below, even after its file has
        // been deleted.
        Intent open = previewAfterRecording(video.getName());
        // The preference is written before the preview starts, so its check on opening already
        // sees it.
        PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_SHOW_DIALOG_RATE", true).apply(); // rated before: not asked again
        ActivityController<PreviewActivity> preview = AppTestSupport.start(open);
        assertNull(ShadowDialog.getLatestDialog());
        PreviewBinding shown = (PreviewBinding) preview.get().getBinding();

        AppTestSupport.touch(shown.llShare);
        // The preview shares from a background thread, so the chooser is polled for rather than
        // read at once.
        assertSharedAs(waitForStarted(), video, "video/*");

        AppTestSupport.touch(shown.llDelete);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.delete_video), shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // No
        // Running the main looper lets the dialog's dismissal finish before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertTrue(video.exists());
        assertFalse(preview.get().isFinishing());

        AppTestSupport.touch(shown.llDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes
        ShadowLooper.idleMainLooper();
        // Yes deletes the file directly, with no system request as the player needs, then shows
        // the toast and closes the preview.
        assertFalse(video.exists());
        assertEquals(app().getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(preview.get().isFinishing());

        ActivityController<PreviewActivity> again = AppTestSupport.start(open);
        // The home button starts the main screen and finishes the preview.
        AppTestSupport.touch(((PreviewBinding) again.get().getBinding()).ivHome);
        assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(again.get().isFinishing());

        ActivityController<PreviewActivity> third = AppTestSupport.start(open);
        AppTestSupport.touch(((PreviewBinding) third.get().getBinding()).imgClosePreview);
        assertTrue(third.get().isFinishing());
        // Close only finishes the preview; it starts nothing.
        assertNull(AppTestSupport.nextStarted());
    }

    // ---- helpers ----

    /** The intent RecorderService.finishStop sends when a recording is saved. */
    private static Intent savedRecordingIntent(String name) {
        // The name passes through untouched: the Save screen later hands it on to the preview
        // under the same extra.
        return new Intent(app(), SaveActivity.class).putExtra("EXTRA_PREVIEW_NAME", name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The Save screen after a recording, the paywall closed without buying: the preview it opens. */
    private static Intent previewAfterRecording(String name) {
        ActivityController<SaveActivity> save = AppTestSupport.start(savedRecordingIntent(name));
        // Fifteen idles covers the saving delay that saveScreenAfterARecording measures (nothing
        // after 5, the paywall by 15).
        AppTestSupport.idle(15);
        Intent paywall = AppTestSupport.nextStarted();
        shadowOf(save.get()).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        Intent preview = AppTestSupport.nextStarted();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The intent is returned unstarted, so callers can start it as often as they need.
        return preview;
    }

    /** Another app asks to view a video: the launcher activity takes it, through its paywall, to a player. */
    @SuppressWarnings("unchecked")
    private static ActivityController<ViewVideoActivity<?>> openFromOutside(Uri uri) {
        // setPackage limits the VIEW intent to this app, so the app's launcher activity takes it.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4").setPackage(app().getPackageName());
        ActivityController<Activity> splash = AppTestSupport.start(view);
        assertTrue(splash.get() instanceof StartActivity);
        AppTestSupport.idle(10);
        Intent paywall = AppTestSupport.nextStarted();
        assertEquals(BillActivity.class.getName(), paywall.getComponent().getClassName());
        shadowOf(splash.get()).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        AppTestSupport.idle(10);
        Intent open = AppTestSupport.nextStarted();
        // EXTRA_IS_OUTSIDE is what hides share and delete in the player.
        assertTrue(open.getBooleanExtra("EXTRA_IS_OUTSIDE", false));
        // The player class depends on the video's orientation, so the controller is cast through a
        // wildcard to the common ViewVideoActivity base.
        return (ActivityController<ViewVideoActivity<?>>) (ActivityController<?>) AppTestSupport.start(open);
    }

    private static ActivityController<MainActivity> openMainScreen(int rows) throws InterruptedException {
        ShadowChoreographer.setPaused(true); // endless animations (the first-run tutorial) would keep the looper busy
        Intent intent = new Intent(app(), MainActivity.class).putExtra("EXTRA_SHOW_REQUEST_DRAW", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<MainActivity> main = AppTestSupport.start(intent);
        // The Videos page must list the expected rows before any test taps one.
        waitForRows(main.get(), rows);
        AppTestSupport.idle(1);
        return main;
    }

    /** The Videos page loads on a background thread: wait until it shows this many rows. */
    private static void waitForRows(MainActivity main, int rows) throws InterruptedException {
        VideoListFragment page = main.getHomeFragment();
        // At most 500 rounds of a 20 ms sleep plus up to 100 ms of looper time; the loop stops as
        // soon as enough rows exist.
        for (int i = 0; i < 500 && page.videos.size() < rows; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The check needs an exact match, so an extra row fails as well as a missing one.
        assertEquals(rows, page.videos.size());
    }

    private static void tapVideoRow(MainActivity main, File video) {
        VideoListFragment page = main.getHomeFragment();
        int position = -1;
        for (int i = 0; i < page.videos.size(); i++) {
            // Matching is by absolute path; if two rows shared a path, the last one would win, and
            // -1 means no row had it.
            if (video.getAbsolutePath().equals(page.videos.get(i).path)) position = i;
        }
        assertTrue("row of " + video + " shown", position >= 0);
        RecyclerView list = page.getBinding().rcl;
        // Without a measure and layout, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; a 1080x1920 pixel frame is used, so the
        // row must fit inside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> startNext(Class<T> expected) {
        // This takes the next started intent off the queue, so a later nextStarted sees the intent
        // after it.
        Intent next = AppTestSupport.nextStarted();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppTestSupport.start(next);
    }

    private static LandscapePreviewBinding binding(ViewVideoActivity<?> player) {
        // The portrait, landscape and outside players are all read through this one binding type.
        return (LandscapePreviewBinding) player.getBinding();
    }

    /** Lets ExoPlayer's threads and the main thread run until the player is ready (or failed). */
    private static Player waitUntilReady(ViewVideoActivity<?> activity) throws InterruptedException {
        Player exo = activity.exoPlayer;
        assertNotNull(exo);
        // The loop stops when the player is ready, when it reports an error, or after 500 rounds.
        for (int i = 0; i < 500 && exo.getPlaybackState() != Player.STATE_READY && exo.getPlayerError() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The error is checked first, so a failed load shows as a player error rather than as a
        // wrong state.
        assertNull(exo.getPlayerError());
        assertEquals(Player.STATE_READY, exo.getPlaybackState());
        return exo;
    }

    /** Work started on a background thread (the preview's share task) ends in a started activity. */
    private static Intent waitForStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = AppTestSupport.nextStarted();
        }
        // This returns null if nothing starts within 500 rounds; assertSharedAs then fails at its
        // null check.
        return next;
    }

    private static void assertSharedAs(Intent chooser, File file, String type) {
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(PROVIDER, stream.getAuthority());
        // Only the file name at the end of the stream path is checked, not the provider's path
        // prefix.
        assertTrue(stream.getPath().endsWith("/" + file.getName()));
    }

    private long mediaId(File video) {
        // The media id is the last path segment of the video's content URI, and it is used as the
        // saved-mark preference key.
        return android.content.ContentUris.parseId(media.uriOf(video));
    }
}
