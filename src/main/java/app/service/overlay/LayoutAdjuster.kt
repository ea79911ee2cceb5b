/*
 * Runnable that resizes the image and date overlay views from their measured roots, then moves
 * both windows by an offset chosen from the orientation and the stored navigation-bar height. It
 * reads widths and heights from views that are already laid out, so it only gives useful sizes
 * after layout. As its last step it makes both roots clickable.
 */
package app.service.overlay

import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardImageBinding
import app.binding.DateItemBinding
import billing2.PrefsUtils
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService

class LayoutAdjuster(
    val binding: CardImageBinding,
    val secondBinding: DateItemBinding,
    val orientation: Int,
    val service: RecorderService,
    val offsetX: Int,
    val offsetY: Int
) : Runnable {

    override fun run() {
        binding.separator.visibility = View.GONE
        val constraintBinding = secondBinding.dateView.layoutParams as ConstraintLayout.LayoutParams
        // Both of the date view's sides come from the root's width, not its height: a root 1000 px
        // wide gives a date view of 210 x 400.
        constraintBinding.width = (secondBinding.rootGroup.width * 0.21f).toInt()
        constraintBinding.height = (secondBinding.rootGroup.width * 0.4).toInt()
        secondBinding.dateView.layoutParams = constraintBinding

        val constraintBinding2 = binding.image.layoutParams as ConstraintLayout.LayoutParams
        // Unlike the date view, the image scales each side by the matching root side, 21% of width
        // and 21% of height.
        constraintBinding2.width = (binding.root.width * 0.21f).toInt()
        constraintBinding2.height = (binding.root.height * 0.21f).toInt()
        binding.image.layoutParams = constraintBinding2

        // A tall navigation bar pushes the windows further in
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // PrefsUtils.sharedPreferences must be set before this runs, or the !! throws. Above
            // 180, landscape adds 200 to x and takes 100 from y, instead of adding 100 and taking
            // 150.
            if (PrefsUtils.sharedPreferences!!.getInt("HEIGH_NAVIGATION_BAR", 0) > 180) {
                service.updateWindowPositions(binding, secondBinding, offsetX + 200, offsetY - 100)
            } else {
                service.updateWindowPositions(binding, secondBinding, offsetX + 100, offsetY - 150)
            }
        } else {
            if (PrefsUtils.sharedPreferences!!.getInt("HEIGH_NAVIGATION_BAR", 0) > 180) {
                service.updateWindowPositions(binding, secondBinding, offsetX + 50, offsetY - 50)
            } else {
                service.updateWindowPositions(binding, secondBinding, offsetX + 50, offsetY - 100)
            }
        }
        // Clicks are enabled only after the windows have been repositioned.
        secondBinding.rootGroup.isClickable = true
        binding.root.isClickable = true
    }
}
