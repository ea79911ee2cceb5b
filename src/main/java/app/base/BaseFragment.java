/*
 * Fragment base for view-binding screens. onCreateView asks the subclass to inflate its binding
 * and returns the binding's root, then onViewCreated runs the four setup hooks in a fixed order.
 * Two helper objects are created lazily for each fragment instance and reached through getters and
 * aliases. A tap debouncer shares one timestamp across calls, and messages go to the hosting
 * activity as toasts.
 */
package app.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import billing2.MediaFilesKt;
import billing2.PermissionManager;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BaseFragment<B extends ViewBinding> extends Fragment {
    public static final int NO_FLAG;
    /**
     * Set in onCreateView. Read it through getBinding, which throws
     * UninitializedPropertyAccessException before then.
     */
    public B binding;
    /**
     * Elapsed-realtime millis of the last tap that isFastClick accepted; 0 until the first one.
     */
    public long lastClickTime;
    public final Lazy configViewModel;
    public final Lazy remoteConfigManager;

    /**
     * Each fragment gets its own Lazy values, so the first getter call builds a new MediaFilesKt
     * or PermissionManager and later calls reuse that object.
     */
    public BaseFragment() {
        ConfigViewModelProvider configViewModelProvider = ConfigViewModelProvider.INSTANCE;
        this.configViewModel = LazyKt.lazy(configViewModelProvider);

        RemoteConfigManagerProvider remoteConfigManagerProvider = RemoteConfigManagerProvider.INSTANCE;
        this.remoteConfigManager = LazyKt.lazy(remoteConfigManagerProvider);
    }

    /**
     * Final, so subclasses cannot hook onCreate; their setup belongs in the onViewCreated hooks.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = inflateBinding(inflater, container);
        return getBinding().getRoot();
    }

    /**
     * setupData runs last, after views, observers and listeners are in place. A subclass that
     * overrides this method must call it, or none of the hooks run.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        setupViews();
        setupObservers();
        setupListeners();
        setupData();
    }

    public abstract B inflateBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setupViews();

    public abstract void setupListeners();

    public abstract void setupObservers();

    public abstract void setupData();

    public final B getBinding() {
        B binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final MediaFilesKt getConfigViewModel() {
        return (MediaFilesKt) this.configViewModel.getValue();
    }

    public final PermissionManager getRemoteConfigManager() {
        return (PermissionManager) this.remoteConfigManager.getValue();
    }

    /**
     * Same 500 ms window as the dialog version. A rejected tap does not move the timestamp, so
     * steady taps every 300 ms alternate between accepted and rejected.
     */
    public final boolean isFastClick() {
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 500) {
            return true;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * The names the Screenshots page calls the two helpers above by.
     */
    public final boolean isDoubleClick() {
        return isFastClick();
    }

    /**
     * Returns the same lazily built PermissionManager as getRemoteConfigManager.
     */
    public final PermissionManager requiredPermissions() {
        return getRemoteConfigManager();
    }

    public final void notifyActivity(String message) {
        // Throws ClassCastException when the host is not a BaseActivity. When getActivity() returns
        // null, the toast is skipped.
        BaseActivity<?> baseActivity = (BaseActivity<?>) getActivity();
        if (baseActivity != null) {
            baseActivity.showToast(message);
        }
    }

    public static final class ConfigViewModelProvider extends Lambda<MediaFilesKt> implements Function0<MediaFilesKt> {
        public static final ConfigViewModelProvider INSTANCE = new ConfigViewModelProvider();

        public ConfigViewModelProvider() {
            super(0);
        }

        @Override
        public MediaFilesKt invoke() {
            return new MediaFilesKt();
        }
    }

    public static final class RemoteConfigManagerProvider extends Lambda<PermissionManager> implements Function0<PermissionManager> {
        public static final RemoteConfigManagerProvider INSTANCE = new RemoteConfigManagerProvider();

        public RemoteConfigManagerProvider() {
            super(0);
        }

        @Override
        public PermissionManager invoke() {
            return new PermissionManager();
        }
    }

    static {
        NO_FLAG = 0;
    }
}
