package xyz.fenvaria.messenger.shared.receiver.notification_action

import android.content.Context
import android.content.Intent

/** The notification's archive button: the conversation leaves the main list, read. */
class NotificationArchiveReceiver : NotificationConversationReceiver() {

    override fun handle(intent: Intent, context: Context) = handleArchiveIntent(intent, context)

    companion object {
        @JvmStatic
        fun handleArchiveIntent(intent: Intent, context: Context) {
            updateConversation(intent, context) { it.archive = true }
        }
    }
}
