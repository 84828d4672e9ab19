package xyz.fenvaria.messenger.shared.receiver.notification_action

import android.content.Context
import android.content.Intent

import xyz.fenvaria.messenger.shared.data.DataSource

/** The notification's delete button: the notified message is deleted and the rest marked read. */
class NotificationDeleteReceiver : NotificationConversationReceiver() {

    override fun handle(intent: Intent, context: Context) = handleDelete(intent, context)

    companion object {
        @JvmStatic
        fun handleDelete(intent: Intent, context: Context) {
            DataSource.deleteMessage(context, intent.getLongExtra(EXTRA_MESSAGE_ID, -1L))
            updateConversation(intent, context) { }
        }
    }
}
