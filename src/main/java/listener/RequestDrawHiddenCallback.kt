package listener

import android.view.View
import app.main.util.MainActivityKt
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity

/**
 * Runs once the overlay-permission panel has slid away: the bottom bar and the record button come
 * back and the floating-menu icon is redrawn from the stored setting and the permission.
 */
class RequestDrawHiddenCallback(val activity: MainActivity, val isRequire: Boolean) : () -> Unit {
    override fun invoke() {
        activity.getBinding().bottomNavigationView.visibility = View.VISIBLE
        activity.getBinding().fab.visibility = View.VISIBLE
        MainActivityKt.updateFloatingButton(activity, false)
    }
}
