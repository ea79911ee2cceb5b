package app.video.loader

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity
import app.media.models.ScreenShotModel
import billing2.MediaFilesKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Feeds the Screenshots page: LoadScreenShotCoroutine posts each image it finds to
 * screenshotLiveData. Also deletes images, through the system delete request from API 30 and
 * directly below it.
 */
class ScreenshotViewModel : ViewModel() {
    val screenshotLiveData = MutableLiveData<ScreenShotModel>()

    /** Scans folderPath off the main thread; onFail runs when the scan cannot run at all. */
    fun loadScreenshots(context: Context, folderPath: String, onFail: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                LoadScreenShotCoroutine(context, folderPath, this@ScreenshotViewModel) {}.run()
            } catch (e: Exception) {
                onFail()
            }
        }
    }

    /** Below API 29, the files of folderPath when the MediaStore lists none. */
    fun findLegacyFiles(context: Context, folderPath: String): List<String>? {
        return File(folderPath).listFiles()?.filter { it.isFile }?.map { it.path }
    }

    /** Below API 30: deletes each uri off the main thread, then runs onDone on the main thread. */
    fun deleteUris(uris: ArrayList<Uri>, activity: AppCompatActivity, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            for (uri in uris) {
                MediaFilesKt.deleteVideo(uri, activity) { }
            }
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    companion object {
        /**
         * API 30+: asks the user through the system delete request. On the main screen the answer
         * reloads the shown page (settingsLauncher); onResult reports only whether the request
         * could be launched.
         */
        @JvmStatic
        fun requestDelete(activity: MainActivity, uris: ArrayList<Uri>, onResult: (Boolean) -> Unit) {
            try {
                val pendingIntent = MediaStore.createDeleteRequest(activity.contentResolver, uris)
                activity.settingsLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
                onResult(true)
            } catch (e: Exception) {
                onResult(false)
            }
        }
    }
}
