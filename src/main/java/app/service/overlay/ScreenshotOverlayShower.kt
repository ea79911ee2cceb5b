/*
 * Runnable that builds the screenshot preview overlay for a saved file. It marks the file as
 * saved, inflates the menu layout into a DateItemBinding, and stores that binding and the card
 * binding on the service. It sizes the image to the screen, larger in landscape, and attaches a
 * WindowTouchListener for dragging and tapping. It then loads the file with Glide, handing the
 * result to DrawableLoadListener together with both bindings, and posts VideoSavedEvent when the
 * name has the video extension.
 */
package app.service.overlay

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardImageBinding
import app.binding.DateItemBinding
import billing2.MediaFilesKt
import billing2.PrefsUtils
import com.bumptech.glide.Glide
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.service.DrawableLoadListener
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService
import app.events.VideoSavedEvent
import org.greenrobot.eventbus.EventBus
import androidx.viewbinding.ViewBindings

class ScreenshotOverlayShower(
    val service: RecorderService,
    val filePath: String,
    val binding: CardImageBinding,
    val fileName: String?
) : Runnable {

    override fun run() {
        val utils = service.recorderUtils.value
        MediaFilesKt.markVideoAsSaved(service, filePath)
        val orientation = service.resources.configuration.orientation
        val inflater = LayoutInflater.from(service)
        val rootView = inflater.inflate(R.layout.view_screen_shot, null, false)
        // Follows the view-binding pattern: a missing child id throws at once, with the resource
        // name in the message.
        val menuView = ViewBindings.findChildViewById<View>(rootView, R.id.view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.view)
            )
        val layout = rootView as ConstraintLayout
        val viewScreenShot = DateItemBinding(1, menuView, layout)
        // The service keeps these references, replacing those of any earlier overlay.
        service.cardBinding = binding
        service.menuBinding = viewScreenShot
        // Full screen size is the default; the landscape branch below overrides it.
        val lpImage = ConstraintLayout.LayoutParams(
            service.screenWidth, service.screenHeight
        )
        binding.image.layoutParams = lpImage

        // In landscape the overlay also covers the navigation and status bars
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val imageBinding = binding.image.layoutParams as ConstraintLayout.LayoutParams
            val viewMenuBinding =
                menuView.layoutParams as ConstraintLayout.LayoutParams
            // Width is built from screenHeight and height from screenWidth. For example,
            // screenHeight 2000, a stored bar of 120, a status bar of 60 and screenWidth 1080 give
            // 2170 x 1140.
            val w1 = service.screenHeight
            val w2 = service.screenHeight
            val statusBarId1 = service.resources.getIdentifier(
                "status_bar_height",
                "dimen", "android"
            )
            // getIdentifier returns 0 when the platform dimen is missing, and then no status-bar
            // height is added.
            val h1 = if (statusBarId1 > 0) service.resources.getDimensionPixelSize(statusBarId1) else 0
            val statusBarId2 = service.resources.getIdentifier(
                "status_bar_height",
                "dimen", "android"
            )
            val h2 = if (statusBarId2 > 0) service.resources.getDimensionPixelSize(statusBarId2) else 0
            imageBinding.width = w1 + PrefsUtils.sharedPreferences!!.getInt(
                "HEIGH_NAVIGATION_BAR",
                0
            ) + 50
            imageBinding.height = service.screenWidth + h1
            viewMenuBinding.width = w2 + PrefsUtils.sharedPreferences!!.getInt(
                "HEIGH_NAVIGATION_BAR",
                0
            ) + 50
            viewMenuBinding.height = service.screenWidth + h2
            binding.image.layoutParams = imageBinding
            menuView.layoutParams = viewMenuBinding
        }
        // Same orientation value as above; the listener uses it to pick its swipe threshold.
        val mode = service.resources.configuration.orientation
        layout.setOnTouchListener(
            WindowTouchListener(
                service,
                binding,
                filePath,
                viewScreenShot,
                mode
            )
        )

        // fitCenter keeps the whole image visible inside the sized view.
        Glide.with(service).load(filePath).fitCenter()
            .listener(
                DrawableLoadListener(
                    viewScreenShot,
                    binding,
                    service
                )
            )
            .into(binding.image)
        // A null name, or one without the video extension, posts nothing.
        if (fileName != null && fileName.endsWith(service.resources.getString(R.string.extension_video))) {
            EventBus.getDefault().post(VideoSavedEvent())
        }
    }
}
