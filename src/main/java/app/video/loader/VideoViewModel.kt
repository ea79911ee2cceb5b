package app.video.loader

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity
import app.media.models.VideoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Feeds the Videos page: VideoItemLoader posts each video it finds to loadedVideo, and the list
 * observes it as videoLiveData. Also deletes videos, through the system delete request from API 30
 * and directly below it.
 */
class VideoViewModel : ViewModel() {
    val loadedVideo = MutableLiveData<VideoModel>()

    @JvmField
    val videoLiveData: LiveData<VideoModel> = loadedVideo

    /** The running load; a new load cancels it first. */
    @JvmField
    var loadJob: Job? = null

    /**
     * API 30+: asks the user through the system delete request. On the main screen the answer
     * reloads the shown page (settingsLauncher); onResult reports only whether the request could
     * be launched.
     */
    fun requestDelete(activity: MainActivity, uris: ArrayList<Uri>, onResult: (Boolean) -> Unit) {
        try {
            val pendingIntent = MediaStore.createDeleteRequest(activity.contentResolver, uris)
            activity.settingsLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
            onResult(true)
        } catch (e: Exception) {
            onResult(false)
        }
    }

    /** Below API 30: deletes each uri off the main thread, then runs onDone on the main thread. */
    fun deleteUris(uris: ArrayList<Uri>, activity: AppCompatActivity, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            DeleteVideosCoroutine(uris, this@VideoViewModel, activity, onDone).run()
        }
    }

    /** The player's form of deleteUris. */
    fun deleteFiles(uris: List<Uri>, activity: AppCompatActivity, onDone: () -> Unit) {
        deleteUris(ArrayList(uris), activity, onDone)
    }

    companion object {
        /**
         * API 30+, from the player: asks the user through the system delete request under request
         * code 1002, as MediaFilesKt.deleteVideo does; onResult reports only whether the request
         * could be launched.
         */
        @JvmStatic
        fun deleteWithRequest(activity: Activity, uris: List<Uri>, onResult: (Boolean) -> Unit) {
            try {
                val pendingIntent = MediaStore.createDeleteRequest(activity.contentResolver, uris)
                activity.startIntentSenderForResult(pendingIntent.intentSender, 1002, null, 0, 0, 0, null)
                onResult(true)
            } catch (e: Exception) {
                onResult(false)
            }
        }
    }
}
