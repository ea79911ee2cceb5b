package com.google.android.navigation.widget;

import android.app.Activity;

/**
 * Stand-in for an outside class that MainActivity.onResume calls first (XtremeDialog.sD(activity)).
 * No registry serves a class of this name and its behaviour is unknown, so this does nothing.
 */
public final class XtremeDialog {
    private XtremeDialog() {
    }

    public static void sD(Activity activity) {
    }
}
