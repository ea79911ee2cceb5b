/*
 * Receives home and recent-apps key callbacks from HomeWatcher for one BaseActivity and handles
 * both the same way. It clears MainActivity.isPaused and then, only while the activity is not in
 * the background, derives the activity's short class name from its local class name.
 */
package app.base;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.utils.HomeWatcher;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HomeWatchListener implements HomeWatcher.HomeWatcherListener {
    public final BaseActivity<ViewBinding> activity;

    public HomeWatchListener(BaseActivity<ViewBinding> baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onRecentAppsPressed() {
        // Cleared first, whether or not the activity is in the background.
        MainActivity.isPaused = false;
        BaseActivity<ViewBinding> baseActivity = activity;
        if (!baseActivity.inBackground) {
            String localClassName = baseActivity.getLocalClassName();
            Intrinsics.checkNotNullExpressionValue(localClassName, "localClassName");
            if (StringsKt.contains(localClassName, ".", false)) {
                String localClassName2 = baseActivity.getLocalClassName();
                Intrinsics.checkNotNullExpressionValue(localClassName2, "localClassName");
                int dotIndex = localClassName2.lastIndexOf('.');
                // A dotIndex above 0 excludes a name whose only dot is the first character. For
                // example, "screen.main.MainActivity" gives dotIndex 11, and the substring from 12
                // is "MainActivity".
                if (dotIndex > 0 && baseActivity.getLocalClassName().length() > dotIndex) {
                    String localClassName3 = baseActivity.getLocalClassName();
                    Intrinsics.checkNotNullExpressionValue(localClassName3, "localClassName");
                    String shortName = localClassName3.substring(dotIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(shortName, "this as java.lang.String).substring(startIndex)");
                }
            }
        }
    }

    @Override
    public void onHomePressed() {
        // Same steps as onRecentAppsPressed; the two handlers differ only in which key triggers
        // them.
        MainActivity.isPaused = false;
        BaseActivity<ViewBinding> baseActivity = activity;
        if (!baseActivity.inBackground) {
            String localClassName = baseActivity.getLocalClassName();
            Intrinsics.checkNotNullExpressionValue(localClassName, "localClassName");
            if (StringsKt.contains(localClassName, ".", false)) {
                String localClassName2 = baseActivity.getLocalClassName();
                Intrinsics.checkNotNullExpressionValue(localClassName2, "localClassName");
                // lastIndexOf picks the final dot, so a nested name such as "a.b.C" yields "C",
                // not "b.C".
                int dotIndex = localClassName2.lastIndexOf('.');
                if (dotIndex > 0 && baseActivity.getLocalClassName().length() > dotIndex) {
                    String localClassName3 = baseActivity.getLocalClassName();
                    Intrinsics.checkNotNullExpressionValue(localClassName3, "localClassName");
                    String shortName = localClassName3.substring(dotIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(shortName, "this as java.lang.String).substring(startIndex)");
                }
            }
        }
    }
}
