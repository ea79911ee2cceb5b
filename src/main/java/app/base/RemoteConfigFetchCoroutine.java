package app.base;

import android.content.SharedPreferences;

import app.core.CallbackAdapter;

import billing2.PermissionManager;
import billing2.PrefsUtils;

import hd.CoroutineScope;

import pc.Unit;

import app.coroutine.Continuation;

import u2.ViewBinding;

import yc.Function2;

import zc.Intrinsics;

import tc.DebugMetadata;

@DebugMetadata(c = "com.obrinex.videorecorder.screenrecorder.lite.base.BaseActivity$getValueFromRemoteConfig$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoteConfigFetchCoroutine extends tc.g implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BaseActivity<ViewBinding> activity;
    public Object scope;

    public RemoteConfigFetchCoroutine(BaseActivity<ViewBinding> baseActivity, Continuation<? super RemoteConfigFetchCoroutine> continuation) {
        super(continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // k builds a fresh instance bound to the scope, then m runs the body on it.
        return ((RemoteConfigFetchCoroutine) (Object) k(coroutineScope, continuation)).m(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> k(Object value, Continuation<?> completion) {
        // A new instance per start, so each run keeps its own scope.
        RemoteConfigFetchCoroutine coroutine = new RemoteConfigFetchCoroutine(activity, (Continuation) completion);
        coroutine.scope = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object m(Object result) {
        a4.k_2.j0(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BaseActivity<ViewBinding> baseActivity = activity;

        try {
            SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
            // Throws when PrefsUtils.sharedPreferences is unset; the outer catch takes it, so the
            // method still returns Unit.
            Intrinsics.checkNotNull(sharedPreferences);
            boolean fetched = sharedPreferences.getBoolean("PREFS_GET_DATA_FROM_REMOTE", false);

            if (!fetched) {
                PermissionManager permissionManager = baseActivity.getPermissionManager();
                pc.g remoteConfigLazy = baseActivity.remoteConfigLazy;

                try {
                    permissionManager.getClass();
                    // Without a connection nothing is fetched and the flag stays untouched.
                    boolean connected = PermissionManager.isNetworkConnected(baseActivity);

                    if (connected) {
                        xb.g.a_2 builder = new xb.g.a_2();
                        builder.a = 10L;
                        xb.g settings = new xb.g(builder);

                        xb.b_2 remoteConfig = (xb.b_2) remoteConfigLazy.getValue();
                        remoteConfig.getClass();
                        w8.m_2.c(new xb.a_2(remoteConfig, settings), remoteConfig.c);

                        ((xb.b_2) remoteConfigLazy.getValue()).d();
                        ((xb.b_2) remoteConfigLazy.getValue()).a().b(baseActivity, new CallbackAdapter(baseActivity, 3));
                    }
                } catch (Throwable error) {
                    // Errors from the fetch steps stop here and skip the rest of the fetch.
                    a4.k_2.q(error);
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable error) {
            a4.k_2.q(error);
        }

        return Unit.INSTANCE;
    }
}
