package dialog

import android.app.Dialog
import android.os.Bundle
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R

/** Asks the user to let the app run without battery optimization, so messages arrive on time. */
class RequestBatteryDialogFragment : ThinkDialogFragment() {

    interface Callback {
        fun onRequestBattery()
    }

    @JvmField
    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Builder(requireContext())
            .setTitle(R.string.request_battery_title)
            .setMessage(R.string.request_battery_message)
            .setPositiveButton(R.string.request_allow) { _, _ -> callback?.onRequestBattery() }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
