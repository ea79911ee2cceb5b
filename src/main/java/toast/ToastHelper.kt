package toast

import android.app.Activity
import android.widget.Toast

/**
 * The storage toast of the main screen: used and total space on one line, the free space on the
 * next, each after its label.
 */
class ToastHelper {
    fun showStorageToast(activity: Activity, storageLabel: String, availableLabel: String, used: String, available: String) {
        Toast.makeText(activity, storageLabel + used + "\n" + availableLabel + available, Toast.LENGTH_LONG).show()
    }
}
