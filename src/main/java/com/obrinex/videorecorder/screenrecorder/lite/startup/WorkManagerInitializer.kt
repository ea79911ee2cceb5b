/*
 * Runs once at app startup through androidx.startup: it forces the light theme, registers a
 * StartupTask with ProjectionHolder, sets up analytics, PrefsUtils and Hawk storage, and on
 * Android 8.0 and later creates the low-importance notification channel
 * "NOTIFICATION_CHANNEL_ID_LITE"; the returned String carries no data.
 */
package com.obrinex.videorecorder.screenrecorder.lite.startup

import analytics.holder.AnalyticsLogger
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.startup.Initializer
import billing2.PrefsUtils
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.orhanobut.hawk.Hawk
import core.ProjectionHolder
import task.StartupTask

class WorkManagerInitializer : Initializer<String> {

    /**
     * With no dependencies, androidx.startup places no ordering constraint on this initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): String {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        ProjectionHolder.register(
            StartupTask(
                context
            )
        )
        AnalyticsLogger.getInstance().init(context)
        PrefsUtils.init(context)
        Hawk.init(context).build()
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "NOTIFICATION_CHANNEL_ID_LITE",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                enableVibration(false)
                enableVibration(false)
                setShowBadge(false)
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Repeating this on every start is harmless, because re-creating an existing channel
            // id keeps the user's settings for it.
            notificationManager.createNotificationChannel(channel)
        }
        return ""
    }
}
