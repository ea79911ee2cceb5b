package app.main.util;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

/**
 * What the list helpers tell the main screen, under the names they use: an empty list hides the
 * select button, a filled one shows it, a finished delete closes the selection bar, and an opened
 * video ends the copy loader.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void onListEmpty(MainActivity mainActivity) {
        MainActivityKt.hideSelectIcon(mainActivity);
    }

    public static void onListNotEmpty(MainActivity mainActivity) {
        MainActivityKt.showSelectIcon(mainActivity);
    }

    public static void onItemsDeleted(MainActivity mainActivity) {
        MainActivityKt.hideSelectedLayout(mainActivity);
    }

    public static void onVideoOpened(MainActivity mainActivity) {
        MainActivityKt.hideLoading(mainActivity);
    }
}
