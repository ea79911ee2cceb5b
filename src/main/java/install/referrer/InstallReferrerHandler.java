/*
 * Turns an install referrer query string into an analytics event. handleReferrerUrl runs only when
 * the string names all five utm keys. It splits the string into key/value pairs and marks
 * KEY_INSTALL_REFERRER_POSTED in the shared preferences, which ReferrerPostCoroutine checks before
 * running. It logs "Install_Ref_Cross" only for exactly five pairs, and records any exception to
 * Crashlytics.
 */
package install.referrer;

import analytics.holder.AnalyticsLogger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.obrinex.videorecorder.screenrecorder.lite.RecorderLiteApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.ResultKt;

import kotlin.Unit;


import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import billing2.PrefsUtils;

import com.android.installreferrer.api.InstallReferrerClient;


public final class InstallReferrerHandler {
   /**
    * Read by ReferrerPostCoroutine to fetch the referrer and end the connection; when it is null,
    * neither happens.
    */
   public InstallReferrerClient client;
   public final Context context;

   public InstallReferrerHandler(RecorderLiteApplication context) {
      this.context = context;
   }

   public static final void handleReferrerUrl(InstallReferrerHandler handler, String referrerUrl) {
      // These are substring tests, so "utm_source" is also met by "utm_source_platform"; a string
      // missing any key is ignored without setting the posted flag.
      if (referrerUrl.contains("utm_source") && referrerUrl.contains("utm_term") && referrerUrl.contains("utm_content") && referrerUrl.contains("utm_campaign") && referrerUrl.contains("utm_source_platform")) {
         Object result;
         try {
            ArrayList pairs = new ArrayList((Collection) StringsKt.split(referrerUrl, new String[]{"&"}, false, 0));
            if (pairs.isEmpty()) {
               return;
            }

            Bundle params = new Bundle();
            Iterator iterator = pairs.iterator();
            int paramCount = 0;
            while (iterator.hasNext()) {
               List keyValue = StringsKt.split((String) iterator.next(), new String[]{"="}, false, 0);
               // Pieces without "=" are skipped and not counted, so "a=1&b&c=2" counts 2; for
               // "k=v=w" the key is k, the value is v and w is dropped.
               if (keyValue.size() > 1) {
                  paramCount++;
                  params.putString((String) keyValue.get(0), (String) keyValue.get(1));
               }
            }

            SharedPreferences preferences = PrefsUtils.preferences;
            Intrinsics.checkNotNull(preferences);
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is written before the count check, so a referrer that fails the five-pair
            // test is still marked as posted and never retried.
            editor.putBoolean("KEY_INSTALL_REFERRER_POSTED", true).apply();
            // The event is only logged when exactly five key/value pairs were parsed
            if (paramCount != 5) {
               // For example, the five utm pairs plus one extra pair count 6, so nothing is
               // logged.
               return;
            }

            // The shared logger is created on first use.
            if (AnalyticsLogger.instance == null) {
               AnalyticsLogger.instance = new AnalyticsLogger();
            }

            AnalyticsLogger logger = AnalyticsLogger.instance;
            Intrinsics.checkNotNull(logger);
            FirebaseAnalytics analytics = logger.analytics;
            // With no analytics instance the event is silently dropped.
            if (analytics != null) {
               analytics.logEvent("Install_Ref_Cross", params);
            }

            // ReferrerPostCoroutine, the only caller, ends the connection once this returns.

            result = Unit.INSTANCE;
         } catch (Throwable error) {
            result = error;
         }

         Throwable failure = result instanceof Throwable ? (Throwable) result : null;
         if (failure != null) {
            // Parsing, preference and logging errors all end up here instead of escaping to the
            // coroutine.
            FirebaseCrashlytics.getInstance().recordException(failure);
         }
      }

   }
}
