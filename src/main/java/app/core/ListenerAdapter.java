/*
 * Implements several single-method callback interfaces in one object, so that each callback can
 * cast the stored target to the type it needs and forward the work to it. Only attachCompleter
 * consults kind; the other callbacks ignore it and differ only by which interface method is
 * invoked. The analytics callback registers a connector listener and, once that succeeds, moves
 * the holder's pending breadcrumb handlers into a new receiver and installs the receiver and an
 * event logger on both the listener and the holder. attachCompleter either posts a kind 3
 * DispatchRunnable or stores the completer on a pending surface.
 */
package app.core;

import android.util.Log;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import analytics.BundleHolder;
import analytics.ConnectorListener;
import billing2.BillingManager;
import breadcrumbs.BreadcrumbHandler;
import config.ConfigValues;
import connector.AnalyticsConnection;
import connector.ListenerHandle;
import events.BlockingEventLogger;
import function.Function;
import futures.FutureAdapter;
import impl.PendingSurface;
import inject.LazyValue;
import inject.ValueProvider;
import interop.CaptureOptionsControl;
import logging.Logger;
import receivers.BreadcrumbReceiver;
import scheduling.StartupWork;
import app.util.resolve.Resolver;
import tasks.FailureListener;
import tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskUtils;
import app.base.BaseActivity;
import usecases.CaptureUseCase;

public final class ListenerAdapter
	implements CameraCallbacks.Listener, FutureAdapter.Releaser, Function, FailureListener,
	Resolver.Provider, ListenerSet.Event, CacheWriter.ProgressListener, LazyValue.Handler, TaskContinuation
{

    // Selects which of the wrapped callbacks this instance performs.
    public final int kind;
	/**
	 * Its runtime type must match whichever callback is invoked, because each method casts it
	 * without a check.
	 */
	public final Object target;

	/**
	 * Takes the target first and the kind second, the reverse of DispatchRunnable's constructor.
	 */
	public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnalyticsConnectorAvailable(ValueProvider provider) {
        BundleHolder holder = (BundleHolder) this.target;
        Logger logger = Logger.defaultLogger;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnection connection = (AnalyticsConnection) provider.get();
        androidx.lifecycle.v_2 originLogger = new androidx.lifecycle.v_2(connection);
        ConnectorListener listener = new ConnectorListener();
        // Registration is tried first under the "clx" origin, then under "crash"; a null handle
        // means the connector refused the listener.
        ListenerHandle handle = connection.registerListener("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", (Throwable)null);
            }

            handle = connection.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", (Throwable)null);
            }
        }

        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbReceiver breadcrumbReceiver = new BreadcrumbReceiver();
            BlockingEventLogger eventLogger = new BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS);
            // Locking the holder makes the transfer of pending handlers and the four field
            // assignments one step, seen together by other code that also locks the holder.
            synchronized(holder) {
                Iterator handlers = holder.pendingHandlers.iterator();

                while(handlers.hasNext()) {
                    BreadcrumbHandler handler = (BreadcrumbHandler)handlers.next();
                    breadcrumbReceiver.register(handler);
                }

                listener.breadcrumbReceiver = breadcrumbReceiver;
                listener.eventLogger = eventLogger;
                holder.breadcrumbSource = breadcrumbReceiver;
                holder.eventLogger = eventLogger;
                return;
            }
        } else {
            // Reached only when both origins returned a null handle.
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", (Throwable)null);
        }
    }

    @Override
	public Object apply(Object input) {
        CaptureUseCase useCase = (CaptureUseCase) this.target;

        // Void.class.cast accepts only null here, so any non-null input throws ClassCastException;
        // otherwise the target use case is returned whatever the input was.
        Void result = Void.class.cast(input);

        Object defaults = CaptureUseCase.DEFAULT_CONFIG;

        return useCase;
	}

    @Override
	public Object attachCompleter(FutureAdapter.Completer completer) {
        // Kind 1 posts the option clearing to the control's executor as a kind 3 DispatchRunnable
        // and returns a tag string; every other kind treats the target as a PendingSurface.
        switch (kind) {
            case 1: {
                CaptureOptionsControl control = (CaptureOptionsControl) this.target;
                control.executor.execute(new DispatchRunnable(3, control, completer));
                return "clearCaptureRequestOptions";
            }
        }

        PendingSurface surface = (PendingSurface) this.target;
        synchronized(surface.lock) {
            // The completer is stored under the surface's lock, so it is published safely to any
            // code that reads it while holding the same lock.
            surface.terminationCompleter = completer;
        }

        return "DeferrableSurface-termination(" + surface + ")";
    }

    @Override
	public Object get() {
		// Each call runs StartupWork.execute again and returns its result.
		return ((StartupWork) target).execute();
    }

    @Override
	public Task buildConfigRequest(Object input) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        ConfigValues values = (ConfigValues) input;
        int[] codes = com.google.firebase.remoteconfig.internal.a_2.j;
        // Ignores the input and returns an already completed task that holds the target.
        return TaskUtils.forResult(response);
    }

    @Override
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (AnalyticsListener) listener);
    }

    @Override
    public void onFailure(Exception exception) {
        BaseActivity activity = (BaseActivity) target;
        // Creates the shared BillingManager on first use; any failure then triggers loading the
        // IAP config for the activity.
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager();
        }

        BillingManager billingManager = BillingManager.instance;
        billingManager.loadIapConfig(activity);
    }

    @Override
	public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        // Passes the three progress counts unchanged to the downloader held in target.
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, requestLength, bytesCached, newBytesCached);
    }

}
