/*
 * Queries the MediaStore for images whose stored file path lies under folderPath, newest-modified
 * first, and turns each qualifying row into a ScreenShotModel. Each model is set on the view
 * model's screenshotLiveData one at a time on the Main dispatcher. run owns the query and error
 * handling, while readCursor walks a non-empty cursor and calls onFinished itself when done. If
 * the cursor is empty on devices below API 29, files from findLegacyFiles are used instead.
 */
package app.video.loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import app.media.models.ScreenShotModel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

/**
 * Loads the screenshots stored under [folderPath] from the MediaStore (or, before
 * API 29, from a plain file listing when the MediaStore has none) and posts each
 * image and the final [onFinished] call to the main thread.
 */
internal class LoadScreenShotCoroutine(
    private val context: Context,
    private val folderPath: String,
    private val viewModel: ScreenshotViewModel,
    private val onFinished: () -> Unit
) {
    suspend fun run() {
        try {
            val projection = arrayOf(
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID
            )
            // The pattern appends "/%", so for folderPath "/sdcard/Pictures" it matches
            // "/sdcard/Pictures/a.png" and also files in deeper subfolders.
            val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                "${MediaStore.Images.Media.DATA} LIKE ?",
                arrayOf("$folderPath/%"),
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            )

            // A null cursor means the query could not run, so this finishes at once and the caller
            // is not left waiting.
            if (cursor == null) {
                withContext(Dispatchers.Main) { onFinished() }
                return
            }

            if (cursor.count > 0) {
                // use closes the cursor even if readCursor throws; readCursor calls onFinished
                // itself, so this branch does not call it again.
                cursor.use { readCursor(it, projection) }
            } else {
                cursor.close()
                if (Build.VERSION.SDK_INT < 29) {
                    val files = viewModel.findLegacyFiles(context, folderPath)
                    if (files != null && files.isNotEmpty()) {
                        for (path in files) {
                            val model = ScreenShotModel()
                            val file = File(path)
                            // Missing files and files under 1024 bytes are skipped; a 900-byte
                            // file never reaches the LiveData.
                            if (file.exists() && file.length() >= 1024) {
                                model.path = path
                                model.name = file.name
                                model.size = file.length().toInt()
                                model.uri = Uri.fromFile(file)
                                model.date = file.lastModified()
                                MediaScannerConnection.scanFile(
                                    context,
                                    arrayOf(path),
                                    arrayOf("image/*"),
                                    null
                                )
                                // LiveData.value may only be set on the main thread, and setting
                                // it once per file means observers receive each model separately.
                                withContext(Dispatchers.Main) {
                                    viewModel.screenshotLiveData.value = model
                                }
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) { onFinished() }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other error still ends with onFinished, so a bad row or file read does not leave
            // the caller waiting.
            withContext(Dispatchers.Main) { onFinished() }
        }
    }

    private suspend fun readCursor(cursor: Cursor, projection: Array<String>) {
        while (cursor.moveToNext()) {
            // The projection indexes used here are 1 for DATA (the file path), 0 for DISPLAY_NAME
            // and 4 for _ID.
            val path = cursor.getString(cursor.getColumnIndex(projection[1]))
            val file = File(path)
            if (!file.exists() || file.length() < 1024) continue

            val fileDate = file.lastModified()
            val fileSize = file.length().toInt()

            val name = cursor.getString(cursor.getColumnIndex(projection[0]))
            val id = cursor.getLong(cursor.getColumnIndex(projection[4]))
            // Rows from the MediaStore get a content URI built from their _ID, whereas legacy
            // files get a file URI.
            val uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
            )

            val model = ScreenShotModel()
            model.path = path
            model.name = name
            model.size = fileSize
            model.date = fileDate
            model.uri = uri

            // Passing a null callback means the scan is only requested and this loop does not wait
            // for it.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(path),
                arrayOf("image/*"),
                null
            )

            withContext(Dispatchers.Main) {
                viewModel.screenshotLiveData.value = model
            }
        }
        withContext(Dispatchers.Main) { onFinished() }
    }
}
