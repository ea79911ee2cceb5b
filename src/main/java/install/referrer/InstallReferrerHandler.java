package install.referrer;

import analytics.holder.AnalyticsLogger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import checks.NullChecks;

import collections.CollectionUtils;

import com.obrinex.videorecorder.screenrecorder.lite.RecorderLiteApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import common.KotlinUtils;

import core.ResultSupport;
import core.UnitValue;

import crash.CrashReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import billing2.PrefsUtils;

import referrerapi.ReferrerClientImpl;

import text.StringUtils;

public final class InstallReferrerHandler {
   public ReferrerClientImpl client;
   public final Context context;

   public InstallReferrerHandler(RecorderLiteApplication context) {
      this.context = context;
   }

   /**
    * Splits a query-style referrer such as
    * "utm_source=a&utm_term=b&utm_content=c&utm_campaign=d&utm_source_platform=e" into a Bundle
    * and logs it as one analytics event.
    */
   public static final void handleReferrerUrl(InstallReferrerHandler handler, String referrerUrl) {
      // These are substring checks, not key checks, and "utm_source" also matches inside
      // "utm_source_platform".
      if (StringUtils.contains(referrerUrl, "utm_source") && StringUtils.contains(referrerUrl, "utm_term") && StringUtils.contains(referrerUrl, "utm_content") && StringUtils.contains(referrerUrl, "utm_campaign") && StringUtils.contains(referrerUrl, "utm_source_platform")) {
         Object result;
         try {
            ArrayList pairs = CollectionUtils.toArrayList((Collection) StringUtils.split(referrerUrl, new String[]{"&"}));
            if (pairs.isEmpty()) {
               return;
            }

            Bundle params = new Bundle();
            Iterator iterator = pairs.iterator();
            int paramCount = 0;
            while (iterator.hasNext()) {
               List keyValue = StringUtils.split((String) iterator.next(), new String[]{"="});
               // Pieces without '=' are dropped. For "k=v=w" only "v" is kept as the value.
               if (keyValue.size() > 1) {
                  paramCount++;
                  params.putString((String) keyValue.get(0), (String) keyValue.get(1));
               }
            }

            SharedPreferences preferences = PrefsUtils.preferences;
            NullChecks.checkNotNull(preferences);
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is set before the count check. A referrer that holds all five keys is never
            // read again, even when the event is not logged.
            editor.putBoolean("KEY_INSTALL_REFERRER_POSTED", true).apply();
            // The event is only logged when exactly five key/value pairs were parsed
            if (paramCount != 5) {
               // One extra pair, such as "&x=y" after the five utm pairs, gives a count of 6 and
               // no event.
               return;
            }

            if (AnalyticsLogger.instance == null) {
               AnalyticsLogger.instance = new AnalyticsLogger();
            }

            AnalyticsLogger logger = AnalyticsLogger.instance;
            NullChecks.checkNotNull(logger);
            FirebaseAnalytics analytics = logger.analytics;
            if (analytics != null) {
               analytics.a.zzy("Install_Ref_Cross", params);
            }

            ReferrerClientImpl client = handler.client;
            if (client != null) {
               // The connection is closed only on the logging path; the early returns leave it
               // open.
               client.endConnection();
            }

            result = UnitValue.instance;
         } catch (Throwable error) {
            result = KotlinUtils.createFailure(error);
         }

         Throwable failure = ResultSupport.exceptionOrNull(result);
         if (failure != null) {
            // Errors are recorded here and not rethrown to the caller.
            CrashReporter.getInstance().recordException(failure);
         }
      }

   }
}
