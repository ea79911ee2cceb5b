package listener

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity

/**
 * Runs on the main thread with the answer to the storage permission request: on a grant the page
 * shown (videos or screenshots) loads its list again.
 */
class PageRefreshRunnable(val kind: Int, val activity: MainActivity, val refresh: Boolean) : Runnable {
    override fun run() {
        if (!refresh) return
        if (activity.getBinding().viewPager.currentItem == 0) {
            if (activity.homeFragment.isAdded) {
                activity.homeFragment.loadData()
            }
        } else if (activity.screenshotFragment.isAdded) {
            activity.screenshotFragment.loadData()
        }
    }
}
