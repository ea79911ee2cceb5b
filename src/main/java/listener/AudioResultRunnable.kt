package listener

import app.main.util.MainActivityKt
import billing2.PrefsUtils
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity

/**
 * Runs on the main thread with the answer to the audio permission request: a grant turns audio
 * recording on; the audio toggle is redrawn either way.
 */
class AudioResultRunnable(val kind: Int, val activity: MainActivity, val granted: Boolean) : Runnable {
    override fun run() {
        if (granted) {
            PrefsUtils.putBoolean2("PREFS_ENABLE_RECORD_AUDIO", true)
        }
        MainActivityKt.updateAudioButton(activity, false)
    }
}
