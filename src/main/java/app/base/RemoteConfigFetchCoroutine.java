/*
 * Coroutine body that pulls Firebase Remote Config for a BaseActivity when the stored
 * PREFS_GET_DATA_FROM_REMOTE flag is false and the network is up. invoke builds a fresh copy
 * through create, which stores the scope, and then runs invokeSuspend. invokeSuspend always
 * returns Unit without suspending. The fetch itself is asynchronous, and its result arrives later
 * in a CallbackAdapter bound to the activity.
 */
package app.base;

import android.content.SharedPreferences;

import app.core.CallbackAdapter;

import billing2.PermissionManager;
import billing2.PrefsUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

@DebugMetadata(c = "com.obrinex.videorecorder.screenrecorder.lite.base.BaseActivity$getValueFromRemoteConfig$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoteConfigFetchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BaseActivity<ViewBinding> activity;
    public Object scope;

    public RemoteConfigFetchCoroutine(BaseActivity<ViewBinding> baseActivity, Continuation<? super RemoteConfigFetchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each call works on a new instance, so concurrent launches do not share a stored scope.
        return ((RemoteConfigFetchCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RemoteConfigFetchCoroutine coroutine = new RemoteConfigFetchCoroutine(activity, (Continuation) completion);
        coroutine.scope = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result, before any work starts.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BaseActivity<ViewBinding> baseActivity = activity;

        try {
            SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
            Intrinsics.checkNotNull(sharedPreferences);
            // A missing key reads as false, so a fresh install attempts the fetch.
            boolean fetched = sharedPreferences.getBoolean("PREFS_GET_DATA_FROM_REMOTE", false);

            if (!fetched) {
                PermissionManager permissionManager = baseActivity.getPermissionManager();
                kotlin.Lazy remoteConfigLazy = baseActivity.remoteConfigLazy;

                try {
                    permissionManager.getClass();
                    // Without a connection nothing is fetched and the coroutine simply returns.
                    boolean connected = PermissionManager.isNetworkConnected(baseActivity);

                    if (connected) {
                        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                        // Fetches within 10 seconds of the last successful one are served from
                        // Remote Config's cache instead of the network.
                        builder.setMinimumFetchIntervalInSeconds(10L);
                        FirebaseRemoteConfigSettings settings = builder.build();

                        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) remoteConfigLazy.getValue();
                        remoteConfig.getClass();
                        // The settings are applied first, then initialization and fetchAndActivate
                        // run. The completion listener is registered with the activity, so
                        // Firebase drops it when the activity stops.
                        remoteConfig.setConfigSettingsAsync(settings);

                        ((FirebaseRemoteConfig) remoteConfigLazy.getValue()).ensureInitialized();
                        ((FirebaseRemoteConfig) remoteConfigLazy.getValue()).fetchAndActivate().addOnCompleteListener(baseActivity, new CallbackAdapter(baseActivity, 3));
                    }
                } catch (Throwable error) {
                    // Failures while setting up the fetch are caught here, so the coroutine
                    // finishes with Unit instead of throwing.
                    kotlin.ResultKt.createFailure(error);
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable error) {
            // The outer catch covers the preference read, including a null
            // PrefsUtils.sharedPreferences failing the not-null check.
            kotlin.ResultKt.createFailure(error);
        }

        return Unit.INSTANCE;
    }
}
