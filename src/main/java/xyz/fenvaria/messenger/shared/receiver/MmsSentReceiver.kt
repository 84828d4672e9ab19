package xyz.fenvaria.messenger.shared.receiver

import android.content.Context
import android.content.Intent
import java.io.File

/**
 * SmsManager's result for an MMS SendUtils sent: each stored message it carried (its text, its
 * attachment) still sending becomes sent, or failed as a text does; the PDU written for it goes.
 */
class MmsSentReceiver : SmsSentReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        handleSentResult(this, context, intent, resultCode)
    }

    companion object {
        /** The data of the stored messages the MMS carried. */
        const val EXTRA_PARTS = "sent_parts"
        /** The send-request PDU handed to SmsManager. */
        const val EXTRA_FILE = "sent_file"

        @JvmStatic
        fun handleSentResult(receiver: MmsSentReceiver, context: Context, intent: Intent, resultCode: Int) {
            intent.getStringArrayListExtra(EXTRA_PARTS)?.forEach {
                SmsSentReceiver.handleSentResult(context, Intent().putExtra(EXTRA_TEXT, it), resultCode)
            }
            intent.getStringExtra(EXTRA_FILE)?.let { File(it).delete() }
        }
    }
}
