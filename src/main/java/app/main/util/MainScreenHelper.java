package app.main.util;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

/**
 * MainActivityKt.hideBottomBarWithFade under the name the overlay request action calls it by.
 */
public final class MainScreenHelper {
    private MainScreenHelper() {
    }

    public static void hideBottomBarWithFade(MainActivity mainActivity) {
        MainActivityKt.hideBottomBarWithFade(mainActivity);
    }
}
