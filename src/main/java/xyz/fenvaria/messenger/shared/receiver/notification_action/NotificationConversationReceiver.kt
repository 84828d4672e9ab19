package xyz.fenvaria.messenger.shared.receiver.notification_action

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.NotificationUtils

/**
 * The base of the new-message notification's action buttons: each acts on the conversation (and
 * newest message) the notification shows, off the main thread, then the notifications are redrawn.
 */
abstract class NotificationConversationReceiver : BroadcastReceiver() {

    abstract fun handle(intent: Intent, context: Context)

    override fun onReceive(context: Context, intent: Intent) {
        val result = goAsync()
        Thread {
            try {
                handle(intent, context)
            } finally {
                result.finish()
            }
        }.start()
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        const val EXTRA_MESSAGE_ID = "message_id"

        /** The action's intent for this conversation and its newest message. */
        fun pendingIntent(context: Context, receiver: Class<out NotificationConversationReceiver>,
                          conversationId: Long, messageId: Long): PendingIntent {
            val intent = Intent(context, receiver)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
                .putExtra(EXTRA_MESSAGE_ID, messageId)
            return PendingIntent.getBroadcast(context, (conversationId xor receiver.name.hashCode().toLong()).toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        /** Changes the notified conversation, marks it read and redraws the notifications. */
        internal fun updateConversation(intent: Intent, context: Context, change: (Conversation) -> Unit) {
            val conversation = DataSource.getConversation(context, intent.getLongExtra(EXTRA_CONVERSATION_ID, -1L)) ?: return
            change(conversation)
            conversation.read = true
            DataSource.updateConversationSettings(context, conversation)
            NotificationUtils.refreshNotifications(context)
        }
    }
}
