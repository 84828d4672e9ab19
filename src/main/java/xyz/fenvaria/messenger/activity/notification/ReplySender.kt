package xyz.fenvaria.messenger.activity.notification

import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.receiver.MessageListUpdatedReceiver
import xyz.fenvaria.messenger.shared.util.NotificationUtils
import xyz.fenvaria.messenger.shared.util.SendUtils

/**
 * Sends the reply typed in the reply window: stored in the conversation, which is then read, and
 * handed to SmsManager.
 */
class ReplySender(private val activity: MarshmallowReplyActivity) {

    companion object {
        /** Sends what was typed, then closes the window; an empty field sends nothing. */
        @JvmStatic
        fun sendReply(sender: ReplySender) {
            val text = sender.activity.layoutInitializer.messageEntry.text.toString().trim()
            if (text.isEmpty()) return
            processText(sender, text)
            MarshmallowReplyActivity.finishReply(sender.activity)
        }

        @JvmStatic
        fun processText(sender: ReplySender, text: String) {
            val context = sender.activity.applicationContext
            val conversation = sender.activity.conversation
            DataSource.insertSendingMessage(context, conversation, text, MimeType.TEXT_PLAIN)
            DataSource.readConversation(context, conversation.id)
            SendUtils(conversation.simSubscriptionId).send(context, text, conversation.phoneNumbers ?: return)
            NotificationUtils.refreshNotifications(context)
            MessageListUpdatedReceiver.sendBroadcast(context, conversation.id)
        }
    }
}
