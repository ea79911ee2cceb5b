package install.referrer;

import android.content.SharedPreferences;
import android.os.Bundle;

import checks.NullChecks;

import common.KotlinUtils;

import continuation.SuspendContinuation;

import coroutineimpl.SuspendBlock;
import coroutineimpl.SuspendDebugInfo;

import coroutines.TaskScope;

import core.ResultSupport;
import core.UnitValue;

import crash.CrashReporter;

import functions.TwoArgFunction;

import billing2.PrefsUtils;

import referrerapi.ReferrerClientImpl;

@SuspendDebugInfo(
   c = "com.obrinex.videorecorder.screenrecorder.lite.install_referrer.InstallReferrerManager$startConnect$1$1$onInstallReferrerSetupFinished$1",
   f = "InstallReferrerManager.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ReferrerPostCoroutine extends SuspendBlock implements TwoArgFunction {
   public Object scope;
   public final InstallReferrerHandler handler;

   public ReferrerPostCoroutine(InstallReferrerHandler handler, SuspendContinuation<? super ReferrerPostCoroutine> continuation) {
      super(continuation);
      this.handler = handler;
   }

   @Override
   public final SuspendContinuation<UnitValue> create(Object value, SuspendContinuation<?> continuation) {
      ReferrerPostCoroutine coroutine = new ReferrerPostCoroutine(this.handler, (SuspendContinuation) continuation);
      coroutine.scope = value;
      return (SuspendContinuation<UnitValue>) (SuspendContinuation) coroutine;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Builds a fresh copy bound to the given scope and runs it at once with a unit result.
      return ((ReferrerPostCoroutine) (Object) this.create((TaskScope) value, (SuspendContinuation) continuation)).invokeSuspend(UnitValue.instance);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      KotlinUtils.throwOnFailure(result);
      TaskScope coroutineScope = (TaskScope) this.scope;
      SharedPreferences preferences = PrefsUtils.preferences;
      // PrefsUtils.preferences must be set before this runs; this check is outside the try, so a
      // null throws out of the coroutine.
      NullChecks.checkNotNull(preferences);
      // handleReferrerUrl sets this flag only when all five utm keys appear. Any other referrer is
      // read again on every run.
      if (!preferences.getBoolean("KEY_INSTALL_REFERRER_POSTED", false)) {
         InstallReferrerHandler handler = this.handler;
         ReferrerClientImpl client = handler.client;
         // Without a client set on the handler, nothing is read.
         if (client != null) {
            Object outcome;
            try {
               String referrerUrl = ((Bundle) client.getReferrerDetails().data).getString("install_referrer");
               // A null or empty referrer is skipped but still counts as success.
               if (referrerUrl != null && referrerUrl.length() != 0) {
                  InstallReferrerHandler.handleReferrerUrl(handler, referrerUrl);
               }
               outcome = UnitValue.instance;
            } catch (Throwable error) {
               outcome = KotlinUtils.createFailure(error);
            }

            // Any error, including one from getReferrerDetails, is recorded with an "Error Step 1"
            // prefix and not rethrown.
            Throwable failure = ResultSupport.exceptionOrNull(outcome);
            if (failure != null) {
               CrashReporter.getInstance().recordException(new Throwable("Error Step 1: " + failure));
            }
         }
      }

      return UnitValue.instance;
   }
}
