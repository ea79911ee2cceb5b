/*
 * Moves the service into the foreground with the given notification and id when run. It passes the
 * foreground service type only on Android versions that accept it.
 */
package foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * A {@link Runnable} that calls startForeground() on the {@link SystemForegroundService},
 * passing the foreground service type on API 29 and above.
 */

public final class StartForegroundTask implements Runnable {

    public final int notificationId;
    public final int foregroundServiceType;
    public final Notification notification;

    public final SystemForegroundService service;

    public StartForegroundTask(
            SystemForegroundService service,
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        // The three-argument startForeground exists from API 29. Below that, the type value is not
        // passed on, and only the id and notification are used.
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } else {
            service.startForeground(notificationId, notification);
        }
    }
}
