/*
 * Receives progress updates from SaveActivity's ad helper and decides when to cancel the helper's
 * job and open the paywall. Nothing happens once the activity is no longer alive.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.save;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ProgressListener extends Lambda implements Function1 {
   public final SaveActivity activity;

   public ProgressListener(SaveActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object progress) {
      // Progress arrives as a Number. Values below 99 open the paywall only when
      // showPaywallWhenReady is set; 99 or above always does. For example, 50 with the flag false
      // only resets delayMillis to 72.
      int percent = ((Number) progress).intValue();
      SaveActivity saveActivity = this.activity;
      if (saveActivity.isActivityAlive()) {
         saveActivity.getAdHelper().delayMillis = 72L;
         if (percent < 99) {
            if (saveActivity.showPaywallWhenReady) {
               saveActivity.getAdHelper().cancelJob();
               SaveActivity.launchPaywall(saveActivity);
            }
         } else {
            saveActivity.getAdHelper().cancelJob();
            SaveActivity.launchPaywall(saveActivity);
         }
      }
      return Unit.INSTANCE;
   }
}
