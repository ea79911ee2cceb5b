package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry serves here. Only the members the app calls; there is no ad server, so every load
 * answers "no fill".
 */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
