package app.main.util;

import common.KotlinUnit;

import app.core.PreferenceUtils;

import functions.KotlinFunction0;

import runtime.KotlinLambda;

import billing2.PrefsUtils;

/**
 * Stateless shared instance that sets PREFS_IS_SHOWING_CAMERA to false when invoked.
 */
public final class CameraPrefsReset extends KotlinLambda implements KotlinFunction0 {
    public static final CameraPrefsReset INSTANCE = new CameraPrefsReset();

    public CameraPrefsReset() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The write goes to the shared preferences held in PrefsUtils.sharedPreferences.
        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_IS_SHOWING_CAMERA", false);
        return KotlinUnit.INSTANCE;
    }
}
