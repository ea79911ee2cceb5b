/*
 * Copies the file at owner.videoPath to destPath in 1 KB chunks, then calls
 * owner.onSaved(destPath) on the main dispatcher. The copy runs on the caller's dispatcher. A
 * failed copy is only recorded to Crashlytics, so onSaved is called whether or not the copy
 * succeeded.
 */
package billing2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CopyVideoTask(private val owner: VideoSaveTask, private val destPath: String) {
    suspend fun run() {
        try {
            val src = File(owner.videoPath)
            val dest = File(destPath)
            FileInputStream(src).use { `in` ->
                FileOutputStream(
                    dest
                ).use { out ->
                    val buff = ByteArray(1024)
                    var read: Int
                    // read returns -1 at end of stream, which ends the loop. use closes both
                    // streams even if a read or write throws.
                    while ((`in`.read(buff).also { read = it }) > 0) {
                        out.write(buff, 0, read)
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        withContext(Dispatchers.Main) {
            owner.onSaved(destPath)
        }
    }
}
