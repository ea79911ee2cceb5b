package com.obrinex.videorecorder.screenrecorder.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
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
        if (FirebaseApp.getApps(app()).isEmpty()) FirebaseApp.initializeApp(app());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        long blocks = 16L * 1024 * 1024; // 64 GB in 4 KB blocks, half free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) blocks, (int) (blocks / 2), (int) (blocks / 2));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) blocks, (int) (blocks / 2), (int) (blocks / 2));
        ShadowStatFs.registerStats(app().getFilesDir(), (int) blocks, (int) (blocks / 2), (int) (blocks / 2));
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

    /** The next activity the app asked the system to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
