/*
 * Reports the screen size in pixels from the system display metrics, which need no Context and are
 * not tied to any window's size.
 */
package billing2;

import android.content.res.Resources;

public final class ScreenUtils {
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
