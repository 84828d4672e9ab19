/*
 * Builds a two-button dialog in which Allow forwards to the callback and Cancel only closes it.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R

/** Offers the pop-up window for new messages, which needs the overlay permission. */
class RequestFloatingDialogFragment : ThinkDialogFragment() {

    interface Callback {
        fun onRequestFloating()
    }

    /**
     * Not kept in the fragment's saved state, so after recreation it is null and Allow does
     * nothing until the host sets it again.
     */
    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Builder(requireContext())
            .setTitle(R.string.request_floating_title)
            .setMessage(R.string.request_floating_message)
            .setPositiveButton(R.string.request_allow) { _, _ -> callback?.onRequestFloating() }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
