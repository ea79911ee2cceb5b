package listener

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity

/**
 * Result of the main screen's remote-config sync: until it loads, the sync stays pending and is
 * retried on the next connection.
 */
class RemoteConfigCallback(val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        activity.isNetworkPending = !loaded
    }
}
