/*
 * Takes a single screenshot through MediaProjection. setupUi picks a timestamped file name. Below
 * Android 13, a projection grant already stored in ProjectionHolder is reused: capture starts and
 * the activity finishes at once. Otherwise, onActivityResult stores the new grant in
 * ProjectionHolder and builds a projection. It then either broadcasts LISTENER_TAKE_SCREEN_SHOT or
 * captures here after a delay. Capture mirrors the display into an ImageReader whose frames go to
 * ScreenshotImageListener.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.widget.LinearLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.binding.LinearLayoutBinding
import app.capture.ScreenshotImageListener
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import events.Android34Event
import java.io.File
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import projection.ProjectionHolder
import billing2.StoragePaths

class ScreenShotActivity : BaseActivity<ViewBinding>() {
    /**
     * Copy of ProjectionHolder.projection; while null, startVirtualDisplay does nothing.
     */
    var mediaProjection: MediaProjection? = null
    @JvmField var virtualDisplay: VirtualDisplay? = null
    @JvmField var imageReader: ImageReader? = null
    var fileName: String? = null
    @JvmField var fromBrush: Boolean = false

    /**
     * Name of the file being captured (fileName once set up), read by ScreenshotImageListener.
     */
    @JvmField var screenshotName: String? = null

    @JvmField val storagePaths: Lazy<StoragePaths> = inject()
    /**
     * Built with this activity so it can read screenshotName and the broadcast manager;
     * startVirtualDisplay attaches it to the reader.
     */
    val imageListener = ScreenshotImageListener(this)
    private var orientationListener: OrientationListener? = null

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_image_capture, null, false)
            ?: throw NullPointerException("rootView")
        return LinearLayoutBinding(view as LinearLayout)
    }

    override fun initBeforeCreate() {}
    override fun onNetworkChanged() {}
    override fun observeData() {}
    override fun bindEvents() {}
    override fun setupServices() {}

    @SuppressLint("WrongConstant")
    override fun setupUi() {
        // Creates the screenshot folder before capture so the listener has somewhere to write.
        val folder = File(StoragePaths().getScreenShotFolderPath(this))
        if (!folder.exists()) {
            folder.mkdirs()
        }
        fromBrush = intent.getBooleanExtra("EXTRA_SS_FROM_BRUSH", false)

        val dateFormat = SimpleDateFormat("MMdd_yyyy_HHmmss", Locale.getDefault())
        val date = dateFormat.format(Date(System.currentTimeMillis()))
        val name = date.replace(" ", "").replace("-", "_")
        // An existing name is kept, so a second setupUi call on the same instance reuses it.
        if (fileName == null) {
            fileName = name + resources.getString(R.string.extension_screenshot)
        }
        screenshotName = fileName
        // Disables any previous listener before replacing it, so only one keeps receiving sensor
        // callbacks.
        orientationListener?.disable()
        orientationListener = OrientationListener(this)
        orientationListener?.enable()
        val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // A stored grant is reused only below Android 13; otherwise, or with no stored intent, the
        // user is asked again.
        if (ProjectionHolder.intent != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (mediaProjection == null) {
                // Stops the shared projection before creating another, so only one stays alive
                // across activities.
                ProjectionHolder.projection?.apply {
                    stop()
                    ProjectionHolder.projection = null
                }
                try {
                    ProjectionHolder.projection = (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(
                        ProjectionHolder.resultCode, ProjectionHolder.intent!!
                    )
                } catch (exception: Exception) {
                    // On failure ProjectionHolder.projection stays null, so startVirtualDisplay
                    // returns early and the activity still finishes.
                    CrashReporter.getInstance().report(exception)
                }
                mediaProjection = ProjectionHolder.projection
            }
            startVirtualDisplay()
            finish()
        } else {
            // 1123 is the request code that onActivityResult matches.
            startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(),
                1123
            )
        }
    }

    @SuppressLint("WrongConstant")
    fun startVirtualDisplay() {
        // Guards against a failed or missing grant; nothing is captured then.
        if (mediaProjection == null) {
            return
        }
        val metrics = DisplayMetrics()
        // Real metrics cover the full physical display in its current orientation, so frames match
        // the screen size.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        // Up to 10 images can be held by the reader at once.
        imageReader = ImageReader.newInstance(
            metrics.widthPixels,
            metrics.heightPixels,
            PixelFormat.RGBA_8888,
            10
        )
        // Registered before createVirtualDisplay, since Android 14 throws if no callback is
        // registered first. Handler() binds to the calling thread's looper.
        mediaProjection!!.registerCallback(ProjectionCallback(), Handler())
        virtualDisplay = mediaProjection!!.createVirtualDisplay(
            "Capture", metrics.widthPixels, metrics.heightPixels,
            metrics.densityDpi, 0x10, imageReader?.surface, null, null
        )

        // A null handler delivers frame callbacks on the calling thread's looper.
        imageReader?.setOnImageAvailableListener(imageListener, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1123) {
            if (resultCode == Activity.RESULT_OK) {
                // On Android 14+, other subscribers hear about the fresh grant through EventBus
                // before it is stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) EventBus.getDefault().post(Android34Event())
                ProjectionHolder.intent = data
                ProjectionHolder.resultCode = resultCode
                if (mediaProjection == null) {
                    ProjectionHolder.projection?.apply {
                        stop()
                        ProjectionHolder.projection = null
                    }
                    try {
                        ProjectionHolder.projection = (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(
                            ProjectionHolder.resultCode, ProjectionHolder.intent!!
                        )
                    } catch (exception: Exception) {
                        CrashReporter.getInstance().report(exception)
                    }
                    mediaProjection = ProjectionHolder.projection
                }
                // Without the extra, another receiver is told to take the shot after 250 ms. With
                // it, capture runs here after 400 ms. The posted runnables still run after
                // finish() below.
                if (!intent.getBooleanExtra("EXTRA_REQUEST_AND_TAKE_SCREEN_SHOT", false)) {
                    Handler().postDelayed({ eventBus.sendBroadcast(Intent("LISTENER_TAKE_SCREEN_SHOT")) }, 250)
                } else {
                    Handler().postDelayed({ startVirtualDisplay() }, 400)
                }
                finish()
            } else {
                // On denial a brush-started request leaves the activity open. Otherwise listeners
                // are notified and the activity closes.
                if (!fromBrush) {
                    Intent("LISTENER_TAKE_SCREEN_SHOT").also { eventBus.sendBroadcast(it) }
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops sensor callbacks so the listener does not outlive the activity.
        orientationListener?.disable()
        orientationListener = null
        super.onDestroy()
    }

    /**
     * Overrides no methods, so projection stop events change no state here.
     */
    class ProjectionCallback : MediaProjection.Callback()

    /**
     * Local broadcasts of this screen (ScreenshotImageListener announces the saved file).
     */
    fun getBroadcastManager(): LocalBroadcastManager = eventBus

    /**
     * Inner class, so it reads the activity's windowManager and virtualDisplay.
     */
    inner class OrientationListener(context: Context) : OrientationEventListener(context) {

        var rotation = -1

        /**
         * Records a rotation only once a virtual display exists and only when it differs from the
         * last one. The rotation starts at -1, so the first reading is always stored.
         */
        override fun onOrientationChanged(orientation: Int) {
            val newRotation = windowManager.defaultDisplay.rotation
            if (virtualDisplay == null) {
                return
            }
            if (rotation == newRotation) {
                return
            }
            rotation = newRotation
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

// Crash reports go to Crashlytics.
private fun CrashReporter.report(exception: Throwable) = recordException(exception)
