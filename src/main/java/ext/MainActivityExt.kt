/*
 * Each extension passes its receiver, and any flag, unchanged to a static helper and returns that
 * helper's result, so all behaviour lives in those helpers. The type aliases add names for
 * existing classes without any new code.
 */
package ext

import app.main.util.CameraPrefsReset
import app.main.util.HideAnimationListener
import app.main.util.ImageListKt
import app.main.util.MainActivityInitAction
import app.main.util.MainActivityKt
import app.main.util.VideoListKt
import app.videolist.ScreenshotFragment
import app.videolist.VideoListFragment
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity

/*
 * The main screen's helpers under the names MainActivity calls them by; each is the
 * app.main.util function (or class) of the same job.
 */

fun MainActivity.closeTutorial() = MainActivityKt.hideTutorial(this)

fun MainActivity.updateRecordUi(pendingRefresh: Boolean) = MainActivityKt.setSelectableState(this, pendingRefresh)

/**
 * The flag goes straight through as the helper's second argument; AudioResultRunnable calls the
 * same helper directly with false.
 */
fun MainActivity.updateAudioState(logClick: Boolean) = MainActivityKt.updateAudioButton(this, logClick)

fun MainActivity.updateCameraState(logClick: Boolean) = MainActivityKt.updateCameraButton(this, logClick)

fun MainActivity.refreshFloatingState(logClick: Boolean) = MainActivityKt.updateFloatingButton(this, logClick)

/**
 * Only hands the state to postStateEvent; no view is touched here.
 */
fun MainActivity.setFloatingIcon(state: Boolean) = MainActivityKt.postStateEvent(this, state)

fun MainActivity.hideSelectedLayout() = MainActivityKt.hideSelectedLayout(this)

fun MainActivity.enableSelectButton() = MainActivityKt.showSelectIcon(this)

fun MainActivity.disableSelectButton() = MainActivityKt.hideSelectIcon(this)

/**
 * Fades the bottom bar out; RequestDrawHiddenCallback makes the bottom bar and record button
 * visible again once the overlay panel has gone.
 */
fun MainActivity.prepareOverlayRequest() = MainActivityKt.hideBottomBarWithFade(this)

fun MainActivity.showAudioPermissionRationale() = MainActivityKt.showMicrophoneDialog(this)

fun MainActivity.showCameraPermissionRationale() = MainActivityKt.showCameraDialog(this)

fun MainActivity.showOpenSettingDialog(permission: String) = MainActivityKt.showPermissionDialog(this, permission)

/**
 * Same name on both list fragments, but each forwards to its own list helper, VideoListKt here and
 * ImageListKt below.
 */
fun VideoListFragment.exitSelectionMode() = VideoListKt.clearSelection(this)

fun ScreenshotFragment.exitSelectionMode() = ImageListKt.clearSelection(this)

/**
 * Aliases only: each name is the very same type as its target, so instances and type checks are
 * interchangeable.
 */
typealias OverlayRequestAction = MainActivityInitAction

typealias OverlayDismissAction = CameraPrefsReset

typealias TutorialAnimationListener = HideAnimationListener
