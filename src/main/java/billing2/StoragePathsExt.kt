package billing2

import android.content.Context

/*
 * StoragePaths' static paths, callable on an instance the way Kotlin callers hold it.
 */

fun StoragePaths.getVideoFolderPath(context: Context): String = StoragePaths.getVideoFolderPath(context)

fun StoragePaths.getScreenshotFolderPath(context: Context): String = StoragePaths.getScreenshotFolderPath(context)

fun StoragePaths.getMicFilePath(context: Context): String = StoragePaths.getMicFilePath(context)
