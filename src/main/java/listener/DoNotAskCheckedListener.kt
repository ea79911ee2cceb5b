package listener

import android.widget.CompoundButton
import billing2.PrefsUtils

/**
 * The "do not ask again" box of the overlay-permission panel: its state is stored at once.
 */
class DoNotAskCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PrefsUtils.putBoolean2("PREFS_DO_NOT_ASK_AGAIN", isChecked)
    }
}
