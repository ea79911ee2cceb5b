/*
 * Stops the recording service after a half-second pause. On Android O and later it removes the
 * foreground notification; on older versions it cancels every notification of the app. It then
 * stops the service and logs an analytics event, and any exception is sent to Crashlytics instead.
 */
package app.service.overlay

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import analytics.holder.AnalyticsLogger
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay

suspend fun exitService(service: RecorderService) {
    delay(500)
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.stopForeground(true)
        } else {
            val notificationManager = service.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.cancelAll()
        }
        service.stopSelf()
        AnalyticsLogger.getInstance()?.logEvent("exitAppFromNotifyClicked", Bundle())
    }catch (e: Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
