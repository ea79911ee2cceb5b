/*
 * Coroutine body, run on the IO dispatcher, that reads the install referrer once and hands it to
 * InstallReferrerHandler. It skips work when KEY_INSTALL_REFERRER_POSTED is already set. Otherwise
 * it fetches the referrer through the handler's client and passes a non-empty string to
 * handleReferrerUrl, recording failures to Crashlytics. It ends the client connection on every
 * path. create and invoke follow Kotlin's suspend-lambda protocol.
 */
package install.referrer;

import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;


import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function2;

import billing2.PrefsUtils;

import com.android.installreferrer.api.InstallReferrerClient;

@DebugMetadata(
   c = "com.obrinex.videorecorder.screenrecorder.lite.install_referrer.InstallReferrerManager$startConnect$1$1$onInstallReferrerSetupFinished$1",
   f = "InstallReferrerManager.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ReferrerPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Receiver scope, stored by create for the new instance.
   public Object scope;
   public final InstallReferrerHandler handler;

   public ReferrerPostCoroutine(InstallReferrerHandler handler, Continuation<? super ReferrerPostCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.handler = handler;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      ReferrerPostCoroutine coroutine = new ReferrerPostCoroutine(this.handler, (Continuation) continuation);
      coroutine.scope = value;
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // The body has no suspension points, so invokeSuspend runs to completion in this one call.
      return ((ReferrerPostCoroutine) (Object) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if resumed with a failure; invoke always passes Unit.
      ResultKt.throwOnFailure(result);
      CoroutineScope coroutineScope = (CoroutineScope) this.scope;
      SharedPreferences preferences = PrefsUtils.preferences;
      Intrinsics.checkNotNull(preferences);
      // The flag is only written once a referrer passes handleReferrerUrl's utm check, so a
      // referrer without those keys is fetched again on the next run.
      if (!preferences.getBoolean("KEY_INSTALL_REFERRER_POSTED", false)) {
         InstallReferrerHandler handler = this.handler;
         InstallReferrerClient client = handler.client;
         if (client != null) {
            Object outcome;
            try {
               // Errors from the client call land in the catch below; handleReferrerUrl records
               // its own errors.
               String referrerUrl = client.getInstallReferrer().getInstallReferrer();
               if (referrerUrl != null && referrerUrl.length() != 0) {
                  InstallReferrerHandler.handleReferrerUrl(handler, referrerUrl);
               }
               outcome = Unit.INSTANCE;
            } catch (Throwable error) {
               outcome = error;
            }

            Throwable failure = outcome instanceof Throwable ? (Throwable) outcome : null;
            if (failure != null) {
               // Only the failure's text is kept, under an "Error Step 1:" prefix, not its stack
               // trace.
               FirebaseCrashlytics.getInstance().recordException(new Throwable("Error Step 1: " + failure));
            }
         }
      }

      // Reached on every path, including skipped and failed runs, so the connection is closed once
      // the work is over.
      InstallReferrerClient activeClient = this.handler.client;
      if (activeClient != null) {
         activeClient.endConnection();
      }

      return Unit.INSTANCE;
   }
}
