/*
 * Handles the Home and Recent Apps buttons in exactly the same way. It resets the floating views
 * if overlay permission is granted, shows the floating menu through showSwFloatingMenu, then
 * unregisters the HomeWatcher it was constructed with.
 */
package app.service.overlay;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.utils.HomeWatcher;

// Implements HomeWatcherListener to handle Home and Recent Apps button events.
public final class HomeKeyListener implements HomeWatcher.HomeWatcherListener {
    public final RecorderService service;
    public final HomeWatcher homeWatcher;

    public HomeKeyListener(RecorderService recorderService, HomeWatcher homeWatcher) {
        this.service = recorderService;
        this.homeWatcher = homeWatcher;
    }

    @Override
    public final void onRecentAppsPressed() {
        RecorderService recorderService = this.service;
        if (recorderService.hasOverlayPermission()) {
            // Views are reset only with overlay permission, but showSwFloatingMenu runs either
            // way.
            recorderService.resetFloatingViews();
        }
        recorderService.showSwFloatingMenu();
        this.homeWatcher.unregister();
    }

    @Override
    public final void onHomePressed() {
        RecorderService recorderService = this.service;
        if (recorderService.hasOverlayPermission()) {
            recorderService.resetFloatingViews();
        }
        recorderService.showSwFloatingMenu();
        this.homeWatcher.unregister();
    }
}
