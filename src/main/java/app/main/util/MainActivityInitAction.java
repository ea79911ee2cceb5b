/*
 * When invoked, this no-argument function object marks a draw request as pending on the activity,
 * fades out its bottom bar and opens the overlay permission settings for a result.
 */
package app.main.util;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import billing2.PermissionManager;

public final class MainActivityInitAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public MainActivityInitAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public final Unit invoke() {
        MainActivity mainActivity = activity;
        mainActivity.requestDrawPending = true;
        MainScreenHelper.hideBottomBarWithFade(mainActivity);
        // getClass() only makes this throw if getPermissionManager() returns null. The settings
        // call below is static and does not use that instance.
        mainActivity.getPermissionManager().getClass();
        PermissionManager.openOverlaySettingsForResult(mainActivity);
        return Unit.INSTANCE;
    }
}
