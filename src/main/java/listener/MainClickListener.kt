package listener

import android.content.Intent
import android.view.View
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivityDeleteConfirmHandler
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivityExitDialogHandler
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestPermissionActivity
import core.ProjectionHolder

/**
 * The main screen's clicks. Kind 0 is the record button: without a running recording it opens the
 * permission and consent flow of RequestPermissionActivity for a recording; during one it asks the
 * recorder service to stop (the same local broadcast as the notification's stop button). Kind 1 is
 * the delete button of the selection bar: it asks for confirmation and then deletes the selected
 * videos (page 0) or screenshots (page 1).
 */
class MainClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> if (ProjectionHolder.isRecording) {
                activity.localBroadcastManager().sendBroadcast(Intent("LISTENER_STOP_RECORDER_FROM_NOTIFY"))
            } else {
                val intent = Intent(activity, RequestPermissionActivity::class.java)
                intent.putExtra("EXTRA_IS_RECORDER", true)
                activity.startActivity(intent)
            }

            else -> {
                val dialog = activity.deleteFilesDialog.value
                dialog.onConfirmAction = if (activity.getBinding().viewPager.currentItem == 0) {
                    MainActivityExitDialogHandler(activity)
                } else {
                    MainActivityDeleteConfirmHandler(activity)
                }
                dialog.show()
            }
        }
    }
}
