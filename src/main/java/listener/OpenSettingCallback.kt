package listener

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity

/**
 * The microphone settings dialog sent the user to the app's settings: on return (onResume) the
 * audio permission is checked again.
 */
class OpenSettingCallback(val activity: MainActivity) : (String) -> Unit {
    override fun invoke(type: String) {
        activity.pendingPageRefresh = false
        activity.pendingAudioResult = true
    }
}
