/*
 * Posts one notification under a given id through the service's NotificationManager when run.
 */
package foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * A {@link Runnable} that posts a notification through the
 * {@link android.app.NotificationManager} of the service.
 */

public final class ShowNotificationTask implements Runnable {

    public final int notificationId;
    public final Notification notification;

    public final SystemForegroundService service;

    public ShowNotificationTask(
            SystemForegroundService service,
            int notificationId,
            Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        service.mNotificationManager.notify(notificationId, notification);
    }
}
