/*
 * Handles the skip control of CrossDialog by logging a skip analytics event with an empty Bundle
 * and then dismissing the dialog.
 */
package app.dialog;

import android.os.Bundle;

import events.AnalyticsEvent;
import analytics.holder.AnalyticsLogger;

public final class SkipAdClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final CrossDialog dialog;

   public SkipAdClickAction(CrossDialog dialog) {
      super(0);
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      // The shared logger is created lazily on the first skip if nothing has created it yet.
      if(AnalyticsLogger.instance == null) {
         AnalyticsLogger.instance = new AnalyticsLogger();
      }

      AnalyticsLogger logger = AnalyticsLogger.instance;
      logger.logEvent(new AnalyticsEvent("CrossERecorderDlg_SkipAd_Clicked", new Bundle()));
      this.dialog.dismiss();
      return kotlin.Unit.INSTANCE;
   }
}
