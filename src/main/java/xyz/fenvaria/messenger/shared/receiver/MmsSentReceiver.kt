package xyz.fenvaria.messenger.shared.receiver

import android.content.Context
import android.content.Intent

/**
 * The sent result of a message that carried an attachment. This build has no MMS transport: the
 * text of such a message goes as SMS, so its result is handled as a text's.
 */
class MmsSentReceiver : SmsSentReceiver() {

    companion object {
        @JvmStatic
        fun handleSentResult(receiver: MmsSentReceiver, context: Context, intent: Intent, resultCode: Int) {
            SmsSentReceiver.handleSentResult(context, intent, resultCode)
        }
    }
}
