/*
 * Switches the main screen's ViewPager by bottom-navigation item id. It answers true, which marks
 * the tapped item selected, only for the two known ids.
 */
package support

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity

/**
 * The main screen's bottom navigation: the videos tab shows page 0, the screenshots tab page 1.
 */
class NavItemSelectedListener(val activity: MainActivity, val kind: Int) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Any other id returns false, so the item stays unselected and the page is not changed.
        when (item.itemId) {
            R.id.home -> activity.getBinding().viewPager.currentItem = 0
            R.id.screenshot -> activity.getBinding().viewPager.currentItem = 1
            else -> return false
        }
        return true
    }
}
