/*
 * Sizes the overlay's screenshot frame to fill the screen once Glide delivers the screenshot
 * drawable, then shrinks the preview to 21% and slides it toward the lower-left corner. It reads
 * and writes state on the passed activity (binding, hideHandler, xOffset, yOffset, image), so the
 * activity's binding and screen sizes must already be set when the load completes. Each successful
 * load also schedules the activity to finish five seconds later.
 */
package app.capture

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.obrinex.videorecorder.screenrecorder.lite.databinding.OverlayLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.SSTransparentActivity
import events.ScreenShotEvent
import org.greenrobot.eventbus.EventBus

class ScreenshotThumbnailListener(val activity: SSTransparentActivity) : RequestListener<Drawable> {
    /**
     * Returning false leaves failure handling to Glide; no finish timer is scheduled on this path.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val configuration = activity.resources.configuration.orientation
        val layoutParams = (activity.binding as OverlayLayoutBinding).screenshotFrame.layoutParams as ConstraintLayout.LayoutParams
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE; any other orientation takes the
        // portrait branch.
        if (configuration == 2) {
            val screenLong = activity.screenLong
            val resourceIdByName = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusbar = if (resourceIdByName > 0) activity.resources.getDimensionPixelSize(resourceIdByName) else 0
            // The status bar height is 0 when the system dimen cannot be found, so the width then
            // equals screenLong.
            layoutParams.width = screenLong - statusbar
            layoutParams.height = activity.screenShort
        } else {
            val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val point = Point()
            display.getRealSize(point)
            // Portrait height comes from the display's real size plus 50 px, not from screenShort.
            layoutParams.height = point.y + 50
            layoutParams.width = activity.screenShort
        }
        (activity.binding as OverlayLayoutBinding).screenshotFrame.layoutParams = layoutParams
        (activity.binding as OverlayLayoutBinding).overlayView.isClickable = false
        // Clearing the earlier handler stops a previous load's pending finish, so the activity
        // finishes five seconds after the latest load.
        if (activity.hideHandler != null) {
            activity.hideHandler!!.removeCallbacksAndMessages(null)
            activity.hideHandler = null
        }
        activity.hideHandler = Handler()
        activity.hideHandler!!.postDelayed({ activity.finish() }, 5000L)

        if (configuration == 2) {
            // Scaling happens about the view's centre, so moving it by half the width minus half
            // the scaled width lands it on the left edge; for screenLong 2000 that is -(1000 -
            // 210) = -790.
            activity.xOffset = (-((activity.screenLong / 2f) - ((activity.screenLong * 0.21f) / 2f))).toInt()
            val statusbar = activity.screenShort + (if (activity.resources.getIdentifier("status_bar_height", "dimen", "android") > 0)
                activity.resources.getDimensionPixelSize(activity.resources.getIdentifier("status_bar_height", "dimen", "android")) else 0)
            // The same rule applied downward with height H = screenShort + status bar; for H 1080
            // that is 540 - 113.4 = 426.
            activity.yOffset =
                (((statusbar).toFloat() / 2f) - ((activity.screenShort + (if (activity.resources.getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    ) > 0) activity.resources.getDimensionPixelSize(
                        activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                    ) else 0)) * 0.21f / 2f)).toInt()

        }
        else
        {
            activity.xOffset =(-((activity.screenShort / 2f) - ((activity.screenShort * 0.21f) / 2f)).toInt())
            val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val point = Point()
            display.getRealSize(point)
            val halfHeight = (point.y + 50) / 2f
            val display1 = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val point1 = Point()
            display1.getRealSize(point1)
            // Both display reads return the same real height, so with height 2400 and H = 2450 the
            // offset is 1225 - 257.25 = 967.
            activity.yOffset = (halfHeight - (point1.y + 50) * 0.21f / 2f).toInt()

        }
        // The offsets are then pulled inward from the corner: 50 px right in landscape, 25 px in
        // portrait, and 50 px up in both.
        activity.xOffset = activity.xOffset + if (configuration == 2) 50 else 25
        activity.yOffset = activity.yOffset - 50

        (activity.binding as OverlayLayoutBinding).screenshotPreview.animate().scaleX(0.21f).scaleY(0.21f).translationY(activity.yOffset.toFloat()).translationX(activity.xOffset.toFloat()).setDuration(350L).setInterpolator(
            AccelerateDecelerateInterpolator()).withEndAction {
            // isEdit is read when the animation ends, not when the resource loads.
            if (activity.isEdit) {
                activity.image = activity.editableScreenshotPath
                EventBus.getDefault().post(ScreenShotEvent(activity.image!!))

                Glide.with(activity).load(activity.image).into((activity.binding as OverlayLayoutBinding).imgScreenshot)
            }
        }.start()
        // Returning false lets Glide still put the drawable into its target.
        return false
    }

}
