/*
 * Shows a full-screen preview of a just-saved screenshot or video and slides it away when
 * dismissed. setupUi reads the stored screen size and EXTRA_PREVIEW_NAME, builds filePath in the
 * video or screenshot folder and toggles the play icon. observeData then scans the file, marks it
 * saved when storage allows, posts FileSavedEvent, sizes the image, attaches the click and touch
 * handlers and loads the thumbnail with Glide. The public fields hold touch and animation state
 * that those handlers read and write. startVirtualDisplay slides the preview out and finishes the
 * screen when the animation ends.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot

import android.content.res.Configuration
import android.os.Build
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.databinding.OverlayLayoutBinding as ActivitySstransparentBinding
import app.dialog2.ActionClickHandler
import org.greenrobot.eventbus.EventBus
import messages.FileSavedEvent
import app.events.VideoSavedEvent
import org.koin.android.ext.android.inject
import app.capture.BubbleTouchListener
import app.capture.ScreenshotThumbnailListener
import billing2.MediaFilesKt
import billing2.PrefsUtils
import billing2.StoragePaths
import billing2.getScreenshotFolderPath
import billing2.getVideoFolderPath
import billing2.ViewAnimUtils
import androidx.viewbinding.ViewBinding as BaseBinding

class SSTransparentActivity : BaseActivity<BaseBinding>() {
    private var previewName: String? = null
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * A Lazy holder rather than a delegate, so callers reach the utils through .value, which
     * builds them on first use.
     */
    @JvmField val viewAnimUtils = lazy { ViewAnimUtils() }
    /**
     * Resolved from Koin on first access, which here is in setupUi.
     */
    private val storagePaths by inject<StoragePaths>()
    private var extraFlag = 0
    private var handler: Handler? = null
    /**
     * Empty until setupUi builds it; observeData reads it, so it depends on setupUi having run
     * first.
     */
    @JvmField var filePath = ""
    private var targetWidth = 0
    private var targetHeight = 0
    private var statusBarPadding = 0
    private var showPreview = true
    private var resetTimer: ResetDelayTimer? = null

    // Touch and animation state of the preview, shared with BubbleTouchListener,
    // ScreenshotThumbnailListener and ResetFlagHandler.
    @JvmField var pressTimer: CountDownTimer? = null
    @JvmField var lastTouchX = 0
    @JvmField var clickEnabled = true
    @JvmField var dragOffset = 0
    @JvmField var previewStartX = 0
    @JvmField var fileName: String? = null
    var screenLong = 0
    var screenShort = 0
    var hideHandler: Handler? = null
    var xOffset = 0
    var yOffset = 0
    var isEdit = false
    var image: String? = null
    var editableScreenshotPath: String? = null

    val mediaFileHelper: MediaFilesKt
        get() = adManager

    fun setupFullScreen(activity: FragmentActivity) {
        setFullscreen(activity)
    }

    fun mediaHelper(): MediaFilesKt = adManager

    /**
     * Background tap or a drag release: the preview slides out.
     */
    fun slideOutPreview() {
        startVirtualDisplay()
    }


    override fun initBeforeCreate() {
    }

    override fun setupUi() {
        // Missing values read as 0, which gives the preview a zero-sized layout below.
        screenWidth = PrefsUtils.sharedPreferences!!.getInt(
            "WIDTH_SCREEN_VIEW", 0
        )
        screenHeight = PrefsUtils.sharedPreferences!!.getInt(
            "HEIGHT_SCREEN_VIEW", 0
        )
        previewName = intent.getStringExtra("EXTRA_PREVIEW_NAME")
        // Only a name ending in the video extension uses the video folder; every other name, null
        // included, uses the screenshot folder, and a null name makes the path end in "/null".
        val folderPath: String = if (previewName != null && previewName!!.endsWith(
                this.getString(R.string.extension_video)
            )
        ) {
            storagePaths.getVideoFolderPath(this)
        } else {
            storagePaths.getScreenshotFolderPath(this)
        }
        filePath = "$folderPath/$previewName"
        fileName = previewName
        // Orientation-free sizes: a stored 1080 by 2340 gives screenLong 2340 and screenShort
        // 1080, and so would 2340 by 1080.
        screenLong = Math.max(screenWidth, screenHeight)
        screenShort = Math.min(screenWidth, screenHeight)
        // The play icon appears only for names ending in the video extension; a null name hides
        // it.
        if (previewName != null && previewName!!.endsWith(this.getString(R.string.extension_video))) {
            getBinding<ActivitySstransparentBinding>().icPlay.visibility = View.VISIBLE
        } else {
            getBinding<ActivitySstransparentBinding>().icPlay.visibility = View.GONE
        }
    }

    override fun bindEvents() {
    }

    override fun observeData() {
        setupFullScreen(this)
        // The media scan runs with no callback, so nothing here waits for it.
        mediaHelper().scanFile(filePath, this, null)
        if (permissionManager().hasStoragePermissions(this) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The saved mark is written only with storage access, or on API 34 and above, where it
            // is assumed.
            mediaHelper().markVideoAsSaved(this, filePath)
        }
        EventBus.getDefault().post(FileSavedEvent(filePath, 0))

        val orientation = this.resources.configuration.orientation
        // Portrait uses the stored width and height as they are; landscape replaces them just
        // below.
        val layoutParams = ConstraintLayout.LayoutParams(screenWidth, screenHeight)
        getBinding<ActivitySstransparentBinding>().imgScreenshot.setLayoutParams(layoutParams)

        // In landscape the stored sizes are swapped and padded. With a stored 1080 by 2340, a nav
        // bar value of 130 and a 63 px status bar, the image becomes 2340 + 130 + 50 = 2520 wide
        // and 1080 + 63 = 1143 high.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = getBinding<ActivitySstransparentBinding>().imgScreenshot.getLayoutParams()
                    as ConstraintLayout.LayoutParams
            layoutParams.width =
                screenHeight + PrefsUtils.sharedPreferences!!.getInt(
                    "HEIGH_NAVIGATION_BAR", 0
                ) + 50
            // getIdentifier returns 0 when the platform dimension is absent, and then no status
            // bar height is added.
            val identifier = getResources().getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            layoutParams.height =
                screenWidth + (if (identifier > 0) getResources()
                    .getDimensionPixelSize(identifier) else 0)

            getBinding<ActivitySstransparentBinding>().imgScreenshot.setLayoutParams(layoutParams)
        }

        // Taps on the background go to ActionClickHandler.
        getBinding<ActivitySstransparentBinding>().bg.setOnClickListener(
            ActionClickHandler(this, 5)
        )


        // Drags on the preview are handled by BubbleTouchListener, which works on this activity's
        // public touch fields.
        getBinding<ActivitySstransparentBinding>().layoutImage.setOnTouchListener(
            BubbleTouchListener(this@SSTransparentActivity)
        )
        // Glide reports the load result for filePath to ScreenshotThumbnailListener before the
        // image is shown.
        Glide.with(this).asDrawable().load(filePath)
            .listener(ScreenshotThumbnailListener(this)).into(getBinding<ActivitySstransparentBinding>().imgScreenshot)
        // Only video previews post VideoSavedEvent, using the same extension test as setupUi.
        if (previewName != null && previewName!!.endsWith(this.getString(R.string.extension_video))) {
            EventBus.getDefault().post(VideoSavedEvent())
        }
        // The background is made visible last, after the image, listeners and sizes are set.
        getBinding<ActivitySstransparentBinding>().bg.visibility = View.VISIBLE
    }

    override fun setupServices() {
    }

    override fun createBinding(): BaseBinding {
        return ActivitySstransparentBinding.inflate(
            LayoutInflater.from(this)
        )
    }

    override fun onNetworkChanged() {
    }


    /**
     * Slides layoutImage left by twice the background's width (2160 px for a 1080 px background)
     * over 235 ms with ease-in-out. It finishes the activity only in the end action, so the screen
     * closes once the animation has run.
     */
    fun startVirtualDisplay() {
        val binding = getBinding<ActivitySstransparentBinding>()
        binding.layoutImage
            .animate()
            .translationX((-(binding.bg.width * 2)).toFloat())
            .setDuration(235L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { this.finish() }
            .start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun interface OnFinishedListener {
        fun onFinished()
    }

    companion object {
        const val DEFAULT_SIZE = 0
    }
}

/**
 * The binding of this screen, as the type the caller names.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> SSTransparentActivity.getBinding(): T = binding as T

// MediaFilesKt keeps these as static methods; the screen reaches them through its helper instance.
private fun MediaFilesKt.scanFile(path: String, context: Context, callback: Function1<Any?, Unit>?) =
    MediaFilesKt.scanFile(path, context, callback)

private fun MediaFilesKt.markVideoAsSaved(context: Context, path: String) =
    MediaFilesKt.markVideoAsSaved(context, path)
