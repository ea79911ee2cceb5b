/*
 * Builds and updates the custom RemoteViews content of the recorder notification. The constructor
 * picks a layout for Android 12 and later or for older versions, colors the labels for the current
 * night mode, and stores that mode in preferences. It then wires each button to a PendingIntent:
 * the launcher icon and home open MainActivity, while record, stop, capture, play/pause and exit
 * open HandleNotifyListenerActivity with the button's view id as an extra. The later methods
 * change the views and repost the notification field under id 1.
 */
package app.service.overlay

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import billing2.PrefsUtils
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity
import com.obrinex.videorecorder.screenrecorder.lite.service.notifi_click.HandleNotifyListenerActivity

class NotificationHelper(context: Context) {

    val appContext: Context = context.applicationContext
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Overwritten in init by the version-specific layout, so this initial layout is never the one
     * used.
     */
    var remoteViews: RemoteViews = RemoteViews(appContext.packageName, R.layout.notification_recorder)
    /**
     * Every notify call in this class posts this field under id 1, so it must hold the built
     * notification before those methods run.
     */
    var notification: Notification = Notification()
    /**
     * Android 12 and later require every PendingIntent to state its mutability; this flag is ORed
     * with FLAG_UPDATE_CURRENT below.
     */
    val pendingFlags: Int = PendingIntent.FLAG_IMMUTABLE

    init {
        remoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(appContext.packageName, R.layout.notification_recorder_above_12)
        } else {
            RemoteViews(appContext.packageName, R.layout.notification_recorder)
        }
        remoteViews.setImageViewResource(R.id.img_launcher, R.drawable.ic_launcher_foreground)
        val nightModeFlags = appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only the explicit NO and YES values are handled. An undefined night mode keeps the
        // layout's default text colors and leaves the stored flag unchanged.
        when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_NO -> {
                applyTextColor(appContext.resources.getColor(R.color.black))
                // The prefs holder must be initialized before construction, because the !! throws
                // otherwise.
                PrefsUtils.sharedPreferences!!.edit().putBoolean("PREFS_NIGHT_MODE", false).apply()
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                applyTextColor(appContext.resources.getColor(R.color.white))
                PrefsUtils.sharedPreferences!!.edit().putBoolean("PREFS_NIGHT_MODE", true).apply()
            }
        }
        bindLaunchIntent(remoteViews, R.id.img_launcher)
        bindLaunchIntent(remoteViews, R.id.layout_home)
        // Each button gets its own PendingIntent because createActionIntent uses the view id as
        // the request code.
        remoteViews.setOnClickPendingIntent(R.id.layout_rcd_start, createActionIntent(R.id.layout_rcd_start))
        remoteViews.setOnClickPendingIntent(R.id.layout_rcd_stop, createActionIntent(R.id.layout_rcd_stop))
        remoteViews.setOnClickPendingIntent(R.id.layout_capture, createActionIntent(R.id.layout_capture))
        remoteViews.setOnClickPendingIntent(R.id.layout_play_pause, createActionIntent(R.id.layout_play_pause))
        remoteViews.setOnClickPendingIntent(R.id.layout_exit, createActionIntent(R.id.layout_exit))
    }

    fun applyTextColor(color: Int) {
        remoteViews.setTextColor(R.id.txt_record, color)
        remoteViews.setTextColor(R.id.txt_stop, color)
        remoteViews.setTextColor(R.id.txt_play_pause, color)
        remoteViews.setTextColor(R.id.txt_capture, color)
        remoteViews.setTextColor(R.id.txt_home, color)
        remoteViews.setTextColor(R.id.txt_exit, color)
    }

    /**
     * Unlike applyTextColor, this leaves txt_play_pause unchanged and reposts the notification
     * right away.
     */
    fun applyTextColorAndNotify(color: Int) {
        remoteViews.setTextColor(R.id.txt_record, color)
        remoteViews.setTextColor(R.id.txt_stop, color)
        remoteViews.setTextColor(R.id.txt_capture, color)
        remoteViews.setTextColor(R.id.txt_home, color)
        remoteViews.setTextColor(R.id.txt_exit, color)
        notificationManager.notify(1, notification)
    }


    /**
     * The view id serves both as the extra and as the request code, so the buttons' intents stay
     * distinct. FLAG_UPDATE_CURRENT refreshes the extras of an existing intent that has the same
     * code.
     */
    fun createActionIntent(action: Int): PendingIntent {
        val intent = Intent(appContext, HandleNotifyListenerActivity::class.java).apply {
            putExtra("EXTRA_ACTION", action)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        return PendingIntent.getActivity(appContext, action, intent,PendingIntent.FLAG_UPDATE_CURRENT or pendingFlags)
    }

    fun bindLaunchIntent(
        remoteViews: RemoteViews,
        id:Int
    ) {
        val notificationIntent = Intent(appContext, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // Both launch targets use request code 0 and identical intents, so they resolve to one
        // PendingIntent and open MainActivity the same way.
        val pendingIntent = PendingIntent.getActivity(appContext,
            0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or pendingFlags)
        remoteViews.setOnClickPendingIntent(id,pendingIntent)
    }

    /**
     * Changes only the icon and the label; the button still sends the same play/pause action.
     */
    fun showPauseButton() {
        remoteViews.setImageViewResource(R.id.img_play_pause, R.drawable.ic_noti_pause)
        remoteViews.setTextViewText(R.id.txt_play_pause, appContext.resources.getString(R.string.notify_pause))
        notificationManager.notify(1, notification)
    }
    /**
     * Idle state: start, exit and home are shown, while stop and play/pause are hidden. The
     * visibility of capture is left as it was.
     */
    fun showStartButtons() {
        remoteViews.setViewVisibility(R.id.layout_rcd_stop, View.GONE)
        remoteViews.setViewVisibility(R.id.layout_rcd_start, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.layout_exit, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.layout_home, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.layout_play_pause, View.GONE)
        notificationManager.notify(1, notification)
    }

}
