package com.obrinex.videorecorder.screenrecorder.lite;

import static com.obrinex.videorecorder.screenrecorder.lite.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 4: the Videos and Screenshots pages of the main screen and the screenshot viewer. The test
 * plays the system's media store (the provider the pages query, which renames and deletes the
 * files behind its rows) and its media scanner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaPagesJobsTest.MediaScanner.class)
public class MediaPagesJobsTest {
    static MediaStoreRole store;

    @Before
    public void setUp() {
        AppTestSupport.device();
        AppTestSupport.recorderService();
        store = Robolectric.setupContentProvider(MediaStoreRole.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        store = null;
    }

    // ---- jobs ----

    @Test
    public void videosPageListsSavedVideosNewestFirstWithNewTagAndRefreshReloads() throws Exception {
        Uri older = store.addVideo(videoFile("older.mp4"), 1280, 720, 65_000, 1_000);
        Uri newer = store.addVideo(videoFile("newer.mp4"), 720, 1280, 125_000, 2_000);
        billing2.MediaFilesKt.markVideoAsSaved(app(), new File(videoDir(), "newer.mp4").getPath());

        MainActivity main = openMainScreen();
        RecyclerView list = videoList(main);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        idle();

        assertEquals("newer", rowText(list, 0, R.id.txt_video_name));
        assertEquals("02:05", rowText(list, 0, R.id.txt_video_time));
        assertEquals("older", rowText(list, 1, R.id.txt_video_name));
        assertEquals("720p", rowText(list, 1, R.id.txt_resolution));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_tag_new).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.img_tag_new).getVisibility());

        // A third recording appears; the user pulls the list down.
        store.addVideo(videoFile("newest.mp4"), 1920, 1080, 5_000, 3_000);
        pullToRefresh(main, R.id.swipe_refresh_layout);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        idle();
        assertEquals("newest", rowText(list, 0, R.id.txt_video_name));
        assertNotNull(older);
        assertNotNull(newer);
    }

    // ---- the user's and the system's part ----

    static MainActivity openMainScreen() {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(app(), MainActivity.class).putExtra("EXTRA_SHOW_REQUEST_DRAW", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MainActivity main = AppTestSupport.<MainActivity>start(intent).get();
        idle();
        return main;
    }

    static RecyclerView videoList(MainActivity main) {
        return main.homeFragmentOf().requireView().findViewById(R.id.rcl);
    }

    /** What the swipe gesture ends in: the layout's refresh listener, as the app set it. */
    static void pullToRefresh(MainActivity main, int id) throws Exception {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = main.homeFragmentOf().requireView().findViewById(id);
        java.lang.reflect.Field f = layout.getClass().getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shown", holder);
        return holder.itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static void idle() {
        AppTestSupport.idle(1);
    }

    /** Lets the main thread run while the loaders work on their own threads. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static File videoDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app().getString(R.string.app_name_create) + "/" + app().getString(R.string.video_folder_new));
    }

    static File screenshotDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app().getString(R.string.app_name_create) + "/" + app().getString(R.string.screenshot_folder_new));
    }

    static File videoFile(String name) throws IOException {
        return write(new File(videoDir(), name), 4096);
    }

    static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    // ---- the system's media store and scanner ----

    /**
     * The system's media store: a row per file, queried by _data LIKE ?, sorted by a column; a
     * delete removes the file, a new display name renames it (as the media provider does from API
     * 30); delete and write requests are pending intents the user answers.
     */
    public static class MediaStoreRole extends ContentProvider {
        final Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        long nextId = 1000;
        /** The uris of the last delete request the app asked the user about. */
        ArrayList<Uri> pendingDelete;

        Uri addVideo(File file, int width, int height, long durationMs, long modifiedSec) {
            Map<String, Object> row = row(file, "video", modifiedSec);
            row.put(MediaStore.Video.Media.WIDTH, width);
            row.put(MediaStore.Video.Media.HEIGHT, height);
            row.put(MediaStore.Video.Media.DURATION, durationMs);
            file.setLastModified(modifiedSec * 1000);
            return uri(row);
        }

        Uri addImage(File file, long modifiedSec) {
            file.setLastModified(modifiedSec * 1000);
            return uri(row(file, "images", modifiedSec));
        }

        Map<String, Object> row(File file, String table, long modifiedSec) {
            Map<String, Object> row = new LinkedHashMap<>();
            long id = nextId++;
            row.put("table", table);
            row.put(MediaStore.MediaColumns._ID, id);
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.SIZE, file.length());
            row.put(MediaStore.MediaColumns.DATE_ADDED, modifiedSec);
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedSec);
            rows.put(id, row);
            return row;
        }

        static Uri uri(Map<String, Object> row) {
            Uri base = "video".equals(row.get("table")) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return ContentUris.withAppendedId(base, (Long) row.get(MediaStore.MediaColumns._ID));
        }

        static String table(Uri uri) {
            return uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        }

        Map<String, Object> find(Uri uri) {
            try {
                return rows.get(ContentUris.parseId(uri));
            } catch (RuntimeException e) {
                return null;
            }
        }

        Map<String, Object> findPath(String path) {
            for (Map<String, Object> row : rows.values()) if (path.equals(row.get(MediaStore.MediaColumns.DATA))) return row;
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<Map<String, Object>> found = new ArrayList<>();
            Pattern like = null;
            if (selection != null) {
                assertEquals("_data LIKE ?", selection);
                like = Pattern.compile(Pattern.quote(args[0]).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"), Pattern.DOTALL);
            }
            for (Map<String, Object> row : rows.values()) {
                if (!table(uri).equals(row.get("table"))) continue;
                if (like != null && !like.matcher((String) row.get(MediaStore.MediaColumns.DATA)).matches()) continue;
                found.add(row);
            }
            if (sortOrder != null) {
                String[] order = sortOrder.split(" ");
                Comparator<Map<String, Object>> by = Comparator.comparingLong(r -> ((Number) r.get(order[0])).longValue());
                found.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
            }
            String[] columns = projection != null ? projection : new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map<String, Object> row : found) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] args) {
            Map<String, Object> row = find(uri);
            if (row == null) return 0;
            new File((String) row.get(MediaStore.MediaColumns.DATA)).delete();
            rows.remove(row.get(MediaStore.MediaColumns._ID));
            return 1;
        }

        @Override
        public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
            Map<String, Object> row = find(uri);
            if (row == null) return 0;
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (name != null) {
                File from = new File((String) row.get(MediaStore.MediaColumns.DATA));
                File to = new File(from.getParentFile(), name);
                if (!from.renameTo(to)) throw new IllegalStateException("rename failed");
                row.put(MediaStore.MediaColumns.DATA, to.getPath());
                row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            }
            return 1;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            ArrayList<Uri> uris = extras.getParcelableArrayList("uri_list");
            if ("create_delete_request".equals(method)) pendingDelete = uris;
            Intent consent = new Intent("android.provider.action." + method).setPackage("com.android.providers.media");
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent, PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        /** The user allows the delete request: the system deletes the files, then answers OK. */
        synchronized void allowDelete() {
            for (Uri uri : pendingDelete) delete(uri, null, null);
            pendingDelete = null;
        }

        /** The scanner's part: a file is (still) there, or is gone. */
        synchronized Uri scanned(String path) {
            Map<String, Object> row = findPath(path);
            File file = new File(path);
            if (!file.exists()) {
                if (row != null) rows.remove(row.get(MediaStore.MediaColumns._ID));
                return null;
            }
            if (row == null) {
                boolean image = path.endsWith(".png") || path.endsWith(".jpg");
                row = row(file, image ? "images" : "video", file.lastModified() / 1000);
            }
            return uri(row);
        }
    }

    /** The system's media scanner: files it is given enter (or leave) the media store, then it reports back. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        static final List<String> scanned = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                scanned.add(path);
                Uri uri = store != null ? store.scanned(path) : null;
                if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
            }
        }
    }
}
