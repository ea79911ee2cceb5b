/*
 * Gathers permission checks and requests for recording: overlay, audio, storage, camera and
 * network. Overlay checks use Settings.canDrawOverlays; only on API 26 does a false answer trigger
 * a test-view probe, which falls back to OverlayPermissionChecker. The audio check can also start
 * a short MediaRecorder session to prove the microphone opens. openOverlaySettings sends the user
 * to this app's overlay settings page, then calls finishOverlayPermissionStep, which either
 * schedules a return callback or starts a hint screen. Several instance methods are alternate
 * names that forward to these checks.
 */
package billing2

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import analytics.holder.AnalyticsLogger
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.base.BaseActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.require_permission_overlay.TransPermissionActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

class PermissionManager {
    /**
     * Created on first .value, which happens only when the API 26 probe needs a fallback.
     */
    val overlayHelper = lazy { OverlayPermissionChecker() }

    /**
     * Created on first .value, when canRecordAudio needs the mic file path.
     */
    val storagePaths = lazy { StoragePaths() }

    var requestCode = 101

    fun canDrawOverlays(context: Context): Boolean {
        // Only API 26 gets the extra probe; on every other level the settings result stands alone.
        if (Build.VERSION.SDK_INT != 26) {
            return Settings.canDrawOverlays(context)
        } else if (Settings.canDrawOverlays(context)) {
            return true
        } else {
            try {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dummyView = View(context)
                val layoutParams = LayoutParams(
                    0,
                    0,  // Set dimensions to 0 for an invisible overlay
                    LayoutParams.TYPE_APPLICATION_OVERLAY
                )
                dummyView.layoutParams = layoutParams
                // Adding the zero-size view succeeds only when the window manager accepts the
                // overlay. Reaching removeView therefore counts as permission granted.
                windowManager.addView(dummyView, layoutParams)

                try {
                    windowManager.removeView(dummyView)
                    return true
                } catch (e: IllegalStateException) {
                    // When removeView throws IllegalStateException, the view is removed
                    // immediately and OverlayPermissionChecker gives the answer instead.
                    windowManager.removeViewImmediate(dummyView)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return overlayHelper.value.hasOverlayPermission(context)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // Any failure while adding the view, including a refused overlay, defers to
                // OverlayPermissionChecker.
                return overlayHelper.value.hasOverlayPermission(context)
            }
        }
    }

    fun canRecordAudio(context: Context): Boolean {
        // Precondition: PrefsUtils.sharedPreferences must be set, or !! throws. The check passes
        // if the preference enables audio or RECORD_AUDIO is granted. Only when both fail does it
        // return false without touching the recorder.
        if (!(PrefsUtils.sharedPreferences!!.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                    || hasAudioPermission(context))
        ) {
            return false
        }

        val recorder = MediaRecorder()
        var recordSuccess = false

        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT)
            recorder.setOutputFile(
                storagePaths
                    .value.getMicFilePath(context)
            )
            recorder.prepare()
            recorder.start()
            // recordSuccess turns true only after both prepare and start return. A
            // RuntimeException or IOException from any setup step leaves it false.
            recordSuccess = true
        } catch (e: RuntimeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // The recorder is released on both paths, so the microphone is freed whatever the result.
        recorder.release()
        return recordSuccess
    }

    fun hasStoragePermissions(context: Context): Boolean {
        // Every listed permission must be granted; the first missing one returns false.
        for (permission in this.storagePermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun hasAudioPermission(context: Context): Boolean {
        for (permission in this.audioPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * API 33 and up checks the media read permissions; lower levels check write and read external
     * storage. This property is declared above permissions, which holds this same array. Kotlin
     * runs property initializers in order, so moving this below permissions would leave
     * permissions null.
     */
    val storagePermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= 33
        ) arrayOf(
            READ_MEDIA_IMAGES,
            READ_MEDIA_VIDEO
        )
        else arrayOf(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE
        )

    @JvmField
    val audioPermissions: Array<String> =
        arrayOf(
            RECORD_AUDIO
        )

    /**
     * The permissions the lists need: the storage ones.
     */
    @JvmField
    val permissions: Array<String> = storagePermissions

    /**
     * From here down, the instance methods are alternate names. hasStoragePermission and
     * hasRequiredPermissions both check only the storage permissions.
     */
    fun hasOverlayPermission(context: Context): Boolean = canDrawOverlays(context)

    fun hasStoragePermission(context: Context): Boolean = hasStoragePermissions(context)

    fun isAudioPermissionGranted(context: Context): Boolean = hasAudioPermission(context)

    fun hasRequiredPermissions(context: Context): Boolean = hasStoragePermissions(context)

    @JvmOverloads
    fun hasPermissions(context: Context, permissions: Array<String> = this.permissions): Boolean =
        hasAllPermissions(context, *permissions)

    fun arePermissionsGranted(context: Context, vararg permissions: String): Boolean =
        hasAllPermissions(context, *permissions)

    fun isNetworkAvailable(context: Context): Boolean = isNetworkConnected(context)

    fun requestOverlayPermission(activity: BaseActivity<*>) = openOverlaySettings(activity)

    companion object {
        @JvmStatic
        fun hasCameraPermission(context: Context?): Boolean {
            // context must not be null, or !! throws NullPointerException.
            return ContextCompat.checkSelfPermission(context!!, CAMERA) == PERMISSION_GRANTED
        }

        @JvmStatic
        fun hasAllPermissions(context: Context?, vararg permissions: String?): Boolean {
            // An empty permission list returns true. A null context or a null entry throws through
            // !!.
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context!!, permission!!) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }


        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no active network, which counts as not
            // connected.
            val activeNetwork = cm.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }

        @JvmStatic
        fun finishOverlayPermissionStep(activity: BaseActivity<*>?) {
            // From API 30, the activity's returnFromOverlaySettings runs one second later. A null
            // activity skips this entirely.
            if (Build.VERSION.SDK_INT >= 30) {
                if (activity != null) {
                    // Handler() binds to the calling thread's looper, so this must run on a thread
                    // that has one, such as the main thread.
                    Handler().postDelayed(
                        {
                            activity.returnFromOverlaySettings()
                        },
                        1000
                    )
                }
            } else {
                // Below API 30 the analytics event is logged even when activity is null, but the
                // hint screen starts only for a non-null activity.
                AnalyticsLogger.getInstance()?.openTransPermissionSDKBelow30()
                // Below API 30 the settings list shows every app: the hint screen tells the user
                // which one to turn on.
                activity?.startActivity(Intent(activity, TransPermissionActivity::class.java))
            }
        }

        @JvmStatic
        fun requestAudioPermission(activity: BaseActivity<*>) {
            // The result returns to the activity's permission callback with request code 998.
            ActivityCompat.requestPermissions(activity, arrayOf<String?>(RECORD_AUDIO), 998)
        }

        @JvmStatic
        fun openOverlaySettings(activity: BaseActivity<*>) {
            // isPaused is set before the app leaves for the settings screen.
            MainActivity.isPaused = true
            // The package URI points the settings screen at this app's own entry.
            activity.startActivity(
                Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", ("package:" + activity.getPackageName()).toUri())
            )
            AnalyticsLogger.getInstance()?.showSetupDrawOverLayEvent()
            // This runs right after settings is launched, not when the user comes back. On API 30
            // and up, the one-second callback may therefore fire while settings is still shown.
            finishOverlayPermissionStep(activity)
        }

        @JvmStatic
        fun openOverlaySettingsForResult(activity: BaseActivity<*>) {
            // Unlike openOverlaySettings, this neither sets isPaused nor logs the analytics event.
            // The result arrives with request code 16.
            activity.startActivityForResult(
                Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    ("package:" + activity.getPackageName()).toUri()), 16
            )
            finishOverlayPermissionStep(activity)
        }
    }
}
