/*
 * Sets the PREFS_IS_SHOWING_CAMERA flag to false in the shared preferences held by PrefsUtils. It
 * is a no-argument function object with no state, so the single INSTANCE can be reused everywhere.
 */
package app.main.util;

import kotlin.Unit;

import app.core.PreferenceUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import billing2.PrefsUtils;

public final class CameraPrefsReset extends Lambda<Unit> implements Function0<Unit> {
    public static final CameraPrefsReset INSTANCE = new CameraPrefsReset();

    public CameraPrefsReset() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_IS_SHOWING_CAMERA", false);
        return Unit.INSTANCE;
    }
}
