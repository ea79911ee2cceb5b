package app.video.loader

import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import billing2.MediaFilesKt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes each of [uris] through the view model's video helper, then calls
 * [onFinished] on the Main thread.
 *
 * @param uris          The list of video URIs to delete.
 * @param videoViewModel The ViewModel holding the video helper.
 * @param activity      The owning c_2.
 * @param onFinished    Called on the Main thread once all deletions are done.
 */
internal class DeleteVideosCoroutine(
    private val uris: List<Uri>,
    private val videoViewModel: VideoViewModel,
    private val activity: AppCompatActivity,
    private val onFinished: () -> Unit
) {
    /**
     * Deletions run one after another in list order. With an empty list, only onFinished runs.
     */
    suspend fun run() {
        for (uri in uris) {
            // Per-item results are ignored, so onFinished is the only completion signal.
            MediaFilesKt.deleteVideo(uri, activity) { /* per-item callback — no-op */ }
        }
        withContext(Dispatchers.Main) {
            onFinished()
        }
    }
}
