/*
 * Queries the media store for videos whose file path lies under folderPath, newest-modified first,
 * and turns each usable row into a VideoModel. Each model is assigned to liveData.loadedVideo on
 * the main thread, one at a time. onComplete then runs on the main thread once the loop ends, or
 * immediately when the query returns null or no rows. Rows are skipped when the name is null, the
 * file is missing or smaller than 1024 bytes, or a dimension is not positive. A MediaPlayer
 * supplies any missing duration. The cursor and the last player are released in the finally block.
 */
package app.video.loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.media.models.VideoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoItemLoader(
    private val context: Context,
    private val folderPath: String,
    private val liveData: VideoViewModel,
    private val onComplete: () -> Unit
) {

    suspend fun load() {

        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
        )

        val selection = "${MediaStore.Video.Media.DATA} LIKE ?"
        // LIKE with folderPath/% matches every path that starts with the folder and a slash,
        // subfolders included; for example, /sdcard/Movies matches /sdcard/Movies/a.mp4 and
        // /sdcard/Movies/x/b.mp4.
        val selectionArgs = arrayOf("$folderPath/%")

        val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

        val cursor: Cursor? = context.contentResolver.query(
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )

        // A null or empty result posts no model but still signals completion, so callers waiting
        // on onComplete are not left hanging.
        if (cursor == null || cursor.count <= 0) {
            cursor?.close()
            withContext(Dispatchers.Main) { onComplete() }
            return
        }

        // Opened for each video whose duration is missing; the previous one is released first,
        // and the last once loading is done
        var mediaPlayer: MediaPlayer? = null

        try {
        while (cursor.moveToNext()) {

            val displayNameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
            // The trailing continue skips the row both when the column is absent and when its
            // value is SQL NULL.
            val displayName = if (displayNameIndex != -1) {
                cursor.getString(displayNameIndex)
            } else {
                null
            } ?: continue

            val dataIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
            val videoPath = cursor.getString(dataIndex)

            val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
            // The duration is read as a String so that a NULL value stays null, which triggers the
            // MediaPlayer fallback below; a non-null value is parsed later with toLong.
            var duration = cursor.getString(durationIndex)

            val idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
            val id = cursor.getLong(idIndex)

            val widthIndex = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
            val width = if (widthIndex != -1) cursor.getInt(widthIndex) else 0

            val heightIndex = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)
            val height = if (heightIndex != -1) cursor.getInt(heightIndex) else 0

            // Square videos count as landscape; for example, 1080x1080 gives true.
            val isLandscape = width >= height

            val file = File(videoPath)

            // Skip missing files, files under 1 KB and entries without dimensions
            if (!file.exists() || file.length() < 1024 || width <= 0 || height <= 0) continue

            val contentUri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                id
            )

            // The media store has no duration for this video: read it with a MediaPlayer
            if (duration == null) {

                try {

                    mediaPlayer?.release()
                    // The file is tried first through a FileProvider Uri with authority
                    // packageName.provider, and the raw path parsed as a Uri is used only when
                    // that create returns null.
                    mediaPlayer =
                        MediaPlayer.create(
                            context,
                            FileProvider.getUriForFile(
                                context,
                                "${context.packageName}.provider",
                                file
                            )
                        )
                            ?: MediaPlayer.create(context, Uri.parse(videoPath))

                    if (mediaPlayer != null) {

                        val dur = mediaPlayer.duration

                        // A duration of -1 means the player could not report one, so the video is
                        // skipped.
                        if (dur != -1) {

                            duration = dur.toString()

                            // reset keeps the instance alive so that the next iteration or the
                            // finally block can release it.
                            mediaPlayer.reset()
                        } else {
                            continue
                        }

                    } else {
                        continue
                    }

                } catch (e: Exception) {
                    // Any failure while opening the player is recorded and the video is dropped
                    // instead of aborting the whole load.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    continue
                }
            }

            // The size and date come from the file itself rather than from the SIZE and DATE_ADDED
            // columns that were queried.
            val size = file.length()

            val lastModified = file.lastModified()

            // The date is formatted in the default locale as year-month-day.
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            val formattedDate = dateFormat.format(Date(lastModified))

            val playTime = duration.toLong()

            val model = VideoModel(
                videoPath,
                displayName,
                size,
                playTime,
                formattedDate,
                contentUri,
                width,
                height,
                id,
                isLandscape,
                false
            )

            // Each assignment replaces the previous value, so models are delivered one per row.
            withContext(Dispatchers.Main) {
                liveData.loadedVideo.value = model
            }
        }

        // This line is reached only when the loop finishes without an exception.
        withContext(Dispatchers.Main) { onComplete() }
        } finally {
        // The finally block runs on exceptions and coroutine cancellation too, so the cursor and
        // the player are always freed.
        cursor.close()
        mediaPlayer?.release()
        }
    }
}
