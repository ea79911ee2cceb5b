package foreground;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * A {@link Runnable} to cancel the {@link android.app.Notification} by notifying
 * the {@link android.app.NotificationManager}.
 */

public final class CancelNotificationTask implements Runnable {

    public final int notificationId;

    public final SystemForegroundService service;

    public CancelNotificationTask(
            SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        // Only the notification with this id is removed, and an id with nothing showing is left as
        // is.
        service.mNotificationManager.cancel(notificationId);
    }
}
