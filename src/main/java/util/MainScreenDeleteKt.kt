@file:JvmName("MainScreenDeleteKt")

package util

import android.net.Uri
import app.main.util.ImageListKt
import app.main.util.MainActivityKt
import app.main.util.VideoListKt
import app.videolist.ScreenshotFragment
import app.videolist.VideoListFragment
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity

/*
 * The delete confirmations of the main screen call the list helpers by these names.
 */

fun deleteItems(fragment: ScreenshotFragment, uri: Uri?, deleteAll: Boolean) =
    ImageListKt.deleteItems(fragment, uri, deleteAll)

fun deleteVideos(fragment: VideoListFragment, uri: Uri?, deleteAll: Boolean) =
    VideoListKt.deleteVideos(fragment, uri, deleteAll)

fun MainActivity.showLoading() = MainActivityKt.showLoading(this)
