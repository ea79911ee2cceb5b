package app.video.loader

import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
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
     * API 30+: asks the user through the system delete request. The answer arrives at the
     * activity's resultLauncher; onResult reports only whether the request could be launched.
     */
    fun requestDelete(activity: BaseActivity<*>, uris: ArrayList<Uri>, onResult: (Boolean) -> Unit) {
        try {
            val pendingIntent = MediaStore.createDeleteRequest(activity.contentResolver, uris)
            activity.resultLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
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
}
