package app.core;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;

import java.io.File;

/*
import bundles.BundleHolder;
*/
import billing2.BillingManager;
import billing2.PrefsUtils;
/*
import configstore.ConfigValues;
import core.CameraXController;
import crashreport.CrashReport;
import events.BundleListener;
import executors.LazyUtils;
import futures.FutureAdapter;
*/
import app.util.resolve.Resolver;
/*
import logging.Logger;
import providers.ResultProvider;
*/
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.gms.tasks.OnCompleteListener;
/*
import tasks.ResultContinuation;
*/
import com.google.android.gms.tasks.Task;
/*
import tasks.TaskContinuation;
import tasks.Tasks;
*/
import app.base.BaseActivity;

// One adapter for several callback interfaces; kind picks the behaviour where one method serves several callers.
public final class CallbackAdapter implements OnCompleteListener {
        /*
           The interfaces of the merged library lambdas below (with the first line's
           FutureAdapter.Releaser, Resolver.Provider):
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        VideoFrameReleaseHelper.DisplayHelper.Listener,
        BundleListener, TaskContinuation, ResultContinuation {
        */

    /**
     * Selects which branch runs and how target is cast, so target must be of the type that branch
     * expects or a ClassCastException follows.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /*
       Library-internal lambdas that the minifier merged into this class; the libraries
       run their own copies. Kept as written, out of the build.
    @Override
    public Object release(FutureAdapter.Completer m_analyze) {

        switch (kind) {

            case 1:
                CameraSession cameraSession = (CameraSession) target;
                synchronized (cameraSession.lock) {
                    // Only one release completer may be stored per session; checking and assigning
                    // under the session lock keeps both steps atomic.
                    Logger.checkState("Release completer expected to be null",
                            cameraSession.releaseCompleter == null);
                    cameraSession.releaseCompleter = m_analyze;
                    return "Release[session=" + cameraSession + "]";
                }

            case 0:
                CameraRequestHandler cameraRequestHandler = (CameraRequestHandler) target;
                // The completer is resolved on the handler's executor, not on the calling thread.
                cameraRequestHandler.executor.execute(new ReleaseRunnable(2, cameraRequestHandler, m_analyze));
                // Each call takes a new counter value, so the first tag reads "Release[request=0]"
                // and the next "Release[request=1]".
                return "Release[request=" + cameraRequestHandler.releaseCounter.getAndIncrement() + "]";

            default:
                CameraXController cameraXController = (CameraXController) target;
                // The shutdown listener is registered while the instance lock is held.
                synchronized (CameraXController.instanceLock) {
                    CameraXController.shutdownFuture.addListener(
                            new ShutdownListener(2, cameraXController, m_analyze), LazyUtils.defaultExecutor());
                    return "CameraX shutdown";
                }
        }
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {

        return RandomTrackSelection.Factory.a(
                (RandomTrackSelection.Factory) target, definition);
    }

    @Override
	public Object get() {

        return ((ResultProvider) target).get();
        }

    @Override
    public Task fetchConfigs(Object obj) {
        RemoteConfigSource remoteConfigSource = (RemoteConfigSource) this.target;
        // Only a type check; the value itself is not used.
        Void ignored = (Void) obj;
        final Task<ConfigValues> b = remoteConfigSource.fetchedConfigs.get();
        final Task<ConfigValues> b2 = remoteConfigSource.activatedConfigs.get();
        // Waits until both the fetched and the activated task finish, whether they succeed or
        // fail, before the callback runs.
        Task combined = Tasks.whenAllComplete(b, b2);
        TaskCallback callback = new TaskCallback(remoteConfigSource, b, b2, 5);
        return combined.continueWithTask(remoteConfigSource.executor, callback);
    }
    */

    @Override
    public void onComplete(Task task) {
        BaseActivity baseActivity = (BaseActivity) this.target;
        // Settings are stored only when the fetch succeeded and the activity still exists.
        if (task.isSuccessful() && !baseActivity.isDestroyed()) {
            FirebaseRemoteConfig remoteConfigSource = FirebaseRemoteConfig.getInstance();
            Boolean bool = (Boolean) task.getResult();
            // The billing singleton is created on first use.
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager();
            }
            BillingManager.instance.loadIapConfig(baseActivity);
            PrefsUtils.getEditor().putString("ID_SUB_STRING", remoteConfigSource.getString("ID_SUB_TESTING")).apply();
            PrefsUtils.getEditor().putString("cool_of_time_paywall_open_app", remoteConfigSource.getString("value_id_iap")).apply();
            // The cast keeps only the low 32 bits, so a remote value of 4294967297 is stored as 1.
            PrefsUtils.putInt2((int) remoteConfigSource.getLong("time_min_show_ads"), "cool_of_time_inter");
            long b = remoteConfigSource.getLong("paywall_onboard");
            long b2 = remoteConfigSource.getLong("paywall_inapp");
            long b3 = remoteConfigSource.getLong("paywall_render");
            PrefsUtils.putInt2((int) b, "PAYWALL_ONBOARD");
            PrefsUtils.putInt2((int) b2, "PAYWALL_INAPP");
            PrefsUtils.putInt2((int) b3, "PAYWALL_RENDER");
            PrefsUtils.putBoolean2("PREFS_GET_DATA_FROM_REMOTE", true);
        }
        /*
           ConfigCompleteAction is not in the first commit and the code does not show what
           its kind 4 does, so no listener is added here.
        // Added on every completion, including failures and destroyed activities.
        task.addOnCompleteListener(new ConfigCompleteAction(baseActivity, 4));
        */
    }

    /*
       Library-internal lambdas that the minifier merged into this class; the libraries
       run their own copies. Kept as written, out of the build.
    @Override
     public final void onDefaultDisplayChanged(Display display) {
         VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        ((BundleHolder) this.target).listener.onBundleReceived(bundle);
    }

    @Override
    public final Object then(Task d_) {
        boolean z;
        if (d_.isSuccessful()) {
            CrashReport crashReport = (CrashReport) d_.getResult();
            Logger logger = Logger.instance;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + crashReport.getSessionId());
            File b = crashReport.getReportFile();
            // The file is removed only after the report was queued; a failed delete is logged and
            // the result stays true.
            if (b.delete()) {
                logger.debug("Deleted report file: " + b.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + b.getPath(), null);
            }
            z = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", d_.getException());
            z = false;
        }
        // True only when the report was queued.
        return   z;
    }
    */
    }
