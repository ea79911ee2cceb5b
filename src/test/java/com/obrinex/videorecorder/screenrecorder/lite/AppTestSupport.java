package com.obrinex.videorecorder.screenrecorder.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import org.robolectric.shadows.ShadowActivity;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import android.content.ComponentName;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import org.robolectric.android.controller.ServiceController;
import android.os.Environment;
import com.google.firebase.FirebaseApp;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import androidx.core.content.FileProvider;

/** What the tests share: the device's part that Robolectric leaves out, and starting screens as the system does. */
public final class AppTestSupport {
    private AppTestSupport() {}

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The device's part: Firebase's provider (Robolectric creates no providers) and a disk with
     * room (the storage bar and the low-storage check divide by its size).
     */
    public static void device() {
        freshProcess();
        if (FirebaseApp.getApps(app()).isEmpty()) FirebaseApp.initializeApp(app());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As on a device, DCIM and the other public folders lie under the storage root (the FileProvider's
        // external-path); Robolectric keeps them in two different folders.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        long blocks = 16L * 1024 * 1024; // 64 GB in 4 KB blocks, half free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) blocks, (int) (blocks / 2), (int) (blocks / 2));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) blocks, (int) (blocks / 2), (int) (blocks / 2));
        ShadowStatFs.registerStats(app().getFilesDir(), (int) blocks, (int) (blocks / 2), (int) (blocks / 2));
        // FileProvider keeps the storage roots it read in a static cache, but each test has new folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // A new process has a new event bus and local broadcast manager; in the one JVM of the tests,
        // the screens and services of earlier tests would still be registered on them.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        core.ProjectionHolder.isRecording = false;
    }

    /**
     * Each test is a new process: EventBus's default bus and the local broadcast manager (JVM-wide
     * statics that Robolectric keeps between tests) start without the subscribers and receivers of
     * earlier tests' screens and services; no recording runs and no screen-capture consent is kept.
     */
    public static void freshProcess() {
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        clearStatic(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance");
        core.ProjectionHolder.isRecording = false;
        projection.ProjectionHolder.intent = null;
        projection.ProjectionHolder.resultCode = 0;
        projection.ProjectionHolder.projection = null;
    }

    private static void clearStatic(Class<?> type, String field) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The system's part of bindService/startService for the recorder: the service is created (and
     * started) and its binder handed to whoever binds it.
     */
    public static ServiceController<RecorderService> recorderService() {
        ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class).create();
        ComponentName name = new ComponentName(app(), RecorderService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(name, service.get().onBind(new Intent()));
        return service;
    }

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
    }

    /** Starts the activity an intent names (explicit, or resolved through the manifest) and brings it to the front. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            Class<T> type = (Class<T>) Class.forName(cls);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread's queued and delayed work run, as time passes. */
    public static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Lets time pass frame by frame, so timers and animations run when they are due. */
    public static void step(double seconds) {
        for (long ms = 0; ms < seconds * 1000; ms += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A finger on the view's drawn centre: the window hands the touch to whatever it shows there,
     * so a view drawn elsewhere or covered by another does not get it.
     */
    public static void touch(android.view.View view) {
        idle(1); // the screen's next frame lays it out
        int[] at = new int[2];
        view.getLocationInWindow(at);
        org.junit.Assert.assertTrue("not drawn: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }

    /** The system's part of a permission request: the user allows (or denies) what was asked. */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The system's screen-capture consent screen, asked for with request 1003. */
    public static void answerConsent(Activity activity, boolean allow) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        while (asked != null && asked.requestCode != 1003) asked = shadowOf(activity).getNextStartedActivityForResult();
        org.junit.Assert.assertNotNull(asked);
        shadowOf(activity).receiveResult(asked.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                allow ? device.ScreenCaptureConsent.grantedResult() : null);
    }

    /** The next activity the app asked the system to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Registers the system's media store (Robolectric has none) and returns it, empty. */
    public static MediaStoreStandIn mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /**
     * The system's part of MediaStore, as far as the app asks it: the rows of the videos and images
     * put on the disk by a test, queries by "col LIKE ?" / "col=?" joined with AND, newest first
     * when DESC is asked, deletes (the row and its file) and the delete request of API 30+, which
     * the user answers with allowDeleteRequest().
     */
    public static class MediaStoreStandIn extends ContentProvider {
        private static final String[] COLUMNS = {"_id", "_display_name", "_data", "duration", "_size", "date_added",
                "date_modified", "width", "height", "mime_type"};
        private final List<Object[]> videos = new ArrayList<>();
        private final List<Object[]> images = new ArrayList<>();
        private long nextId = 1;
        public final List<Uri> deleteRequest = new ArrayList<>();

        /** Copies test resource media/NAME into the app's video folder as fileName, with its row. */
        public synchronized File addVideo(String resource, String fileName, int width, int height) {
            String folder = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
                    + "/" + app().getString(R.string.app_name_create) + "/" + app().getString(R.string.video_folder_new);
            File file = new File(folder, fileName);
            copy(resource, file);
            videos.add(new Object[]{nextId++, fileName, file.getAbsolutePath(), 1000L, file.length(), file.lastModified() / 1000,
                    file.lastModified() / 1000, width, height, "video/mp4"});
            return file;
        }

        /** Registers an image file the test put on the disk (the screenshot folder), dated as the file is. */
        public synchronized Uri addImage(File file) {
            long id = nextId++;
            images.add(new Object[]{id, file.getName(), file.getAbsolutePath(), null, file.length(), file.lastModified() / 1000,
                    file.lastModified() / 1000, 0, 0, "image/png"});
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        }

        /**
         * The media scanner's part for one path: the row of a file that is there (a new row for a
         * new file), or none for a file that is gone (its row is dropped).
         */
        public synchronized Uri scanned(String path) {
            File file = new File(path);
            boolean image = !path.endsWith(".mp4");
            List<Object[]> table = image ? images : videos;
            for (Object[] row : new ArrayList<>(table)) {
                if (!row[2].equals(file.getAbsolutePath())) continue;
                if (!file.exists()) {
                    table.remove(row);
                    return null;
                }
                return ContentUris.withAppendedId(image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, (Long) row[0]);
            }
            if (!file.exists()) return null;
            if (image) return addImage(file);
            android.media.MediaMetadataRetriever header = new android.media.MediaMetadataRetriever();
            header.setDataSource(path);
            videos.add(new Object[]{nextId++, file.getName(), file.getAbsolutePath(), 1000L, file.length(), file.lastModified() / 1000,
                    file.lastModified() / 1000, size(header, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                    size(header, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), "video/mp4"});
            return uriOf(file);
        }

        private static int size(android.media.MediaMetadataRetriever header, int key) {
            String value = header.extractMetadata(key);
            return value == null ? 0 : Integer.parseInt(value);
        }

        public Uri uriOf(File file) {
            for (Object[] row : videos) {
                if (row[2].equals(file.getAbsolutePath())) return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, (Long) row[0]);
            }
            return null;
        }

        /** The user allows the delete request: the system deletes each asked row and its file. */
        public synchronized void allowDeleteRequest() {
            for (Uri uri : deleteRequest) delete(uri, null, null);
            deleteRequest.clear();
        }

        static void copy(String resource, File to) {
            to.getParentFile().mkdirs();
            try (InputStream in = AppTestSupport.class.getClassLoader().getResourceAsStream("media/" + resource)) {
                Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }

        private List<Object[]> table(Uri uri) {
            return uri.getPath().contains("/images/") ? images : videos;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] cols = projection != null ? projection : COLUMNS;
            MatrixCursor cursor = new MatrixCursor(cols);
            List<Object[]> rows = new ArrayList<>(table(uri));
            if (sortOrder != null && sortOrder.toUpperCase().contains("DESC")) java.util.Collections.reverse(rows);
            for (Object[] row : rows) {
                if (!matches(uri, row, selection, args)) continue;
                Object[] out = new Object[cols.length];
                for (int i = 0; i < cols.length; i++) {
                    int c = java.util.Arrays.asList(COLUMNS).indexOf(cols[i]);
                    out[i] = c < 0 ? null : row[c];
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        private static boolean matches(Uri uri, Object[] row, String selection, String[] args) {
            if (isItem(uri) && ContentUris.parseId(uri) != (Long) row[0]) return false;
            if (selection == null) return true;
            int arg = 0;
            for (String part : selection.split("(?i)\\s+AND\\s+")) {
                boolean like = part.toUpperCase().contains(" LIKE ");
                String col = part.split("(?i)\\s+LIKE\\s+|\\s*=\\s*")[0].trim();
                String value = String.valueOf(row[java.util.Arrays.asList(COLUMNS).indexOf(col)]);
                String want = args[arg++];
                if (like ? !Pattern.matches(Pattern.quote(want).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"), value)
                        : !want.equals(value)) return false;
            }
            return true;
        }

        private static boolean isItem(Uri uri) {
            String last = uri.getLastPathSegment();
            return last != null && last.matches("\\d+");
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] args) {
            int count = 0;
            for (Object[] row : new ArrayList<>(table(uri))) {
                if (matches(uri, row, selection, args)) {
                    table(uri).remove(row);
                    new File((String) row[2]).delete();
                    count++;
                }
            }
            return count;
        }

        @Override
        public synchronized Bundle call(String method, String arg, Bundle extras) {
            if (!"create_delete_request".equals(method)) return null;
            deleteRequest.clear();
            android.content.ClipData asked = extras.getParcelable("clip_data", android.content.ClipData.class);
            for (int i = 0; i < asked.getItemCount(); i++) deleteRequest.add(asked.getItemAt(i).getUri());
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                    new Intent("android.provider.action.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        /** A new display name renames the file, as the media provider does from API 30. */
        @Override
        public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            int count = 0;
            for (Object[] row : table(uri)) {
                if (name == null || !matches(uri, row, selection, args)) continue;
                File to = new File(new File((String) row[2]).getParentFile(), name);
                if (!new File((String) row[2]).renameTo(to)) throw new IllegalStateException("rename failed: " + to);
                row[1] = name;
                row[2] = to.getAbsolutePath();
                count++;
            }
            return count;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
