/*
 * Builds a new JobLoadAds on every invoke; its shared instance is the initializer for
 * SaveActivity's lazy ad helper.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.save;

import app.ads.JobLoadAds;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HelperFactory extends Lambda implements Function0 {
   public static final HelperFactory instance = new HelperFactory();

   public HelperFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new JobLoadAds();
   }
}
