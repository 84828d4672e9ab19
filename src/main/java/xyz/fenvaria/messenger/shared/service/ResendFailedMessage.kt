/*
 * Resends a failed outgoing message. It reads the failed message id from the intent, cancels that
 * message's failure notification, builds a fresh outgoing copy with the same text or media and
 * timestamp, and swaps it into the store. Then it hands the copy to SendUtils on the
 * conversation's SIM. The steps run in order on the IntentService worker thread, and any exception
 * thrown along the way is caught and dropped.
 */
package xyz.fenvaria.messenger.shared.service

import android.app.IntentService
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationManagerCompat

import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.SendUtils

class ResendFailedMessage : IntentService("ResendFailedMessage") {

    companion object {
        const val EXTRA_MESSAGE_ID = "arg_message_id"
    }

    override fun onHandleIntent(intent: Intent?) {
        try {
            // A null intent and a missing extra both become -1, which stops the work before
            // anything changes.
            val failId = intent?.getLongExtra(EXTRA_MESSAGE_ID, -1) ?: -1
            if (failId == -1L) {
                return
            }
            // The notification id is the message id plus 6666; for example, message 10 cancels
            // notification 6676.
            NotificationManagerCompat.from(this).cancel(failId.toInt() + 6666)

            // If the message or its conversation no longer exists, nothing is deleted or sent.
            val errorMessage = DataSource.getMessage(this, failId) ?: return
            val conversation = DataSource.getConversation(this, errorMessage.conversationId) ?: return

            val message = Message()
            message.conversationId = errorMessage.conversationId
            message.type = 2
            message.data = errorMessage.data
            message.timestamp = errorMessage.timestamp
            message.mimeType = errorMessage.mimeType
            message.read = true
            message.seen = true
            message.from = null
            message.color = null
            // The device id is used only when an account exists; otherwise the copy is stamped -1.
            message.sentDeviceId = if (Account.exists()) Account.deviceId!!.toLong() else -1L
            message.simPhoneNumber = if (conversation.simSubscriptionId != null) {
                DualSimUtils.getPhoneNumberFromSimSubscription(conversation.simSubscriptionId!!)
            } else {
                null
            }

            // The failed row is deleted before the copy is inserted, so the conversation holds
            // only the new message with the old timestamp.
            DataSource.deleteMessage(this, failId)
            DataSource.insertMessage(this, message, message.conversationId, true)

            val sendUtils = SendUtils(conversation.simSubscriptionId)
                .setForceSplitMessage(true)
                .setRetryFailedMessages(false)
            // A picture goes again as the picture, with no text.
            if (message.mimeType == MimeType.TEXT_PLAIN) sendUtils.send(this, message.data!!, conversation.phoneNumbers!!)
            else sendUtils.send(this, "", conversation.phoneNumbers!!, Uri.parse(message.data), message.mimeType!!)
        } catch (e: Exception) {
        }
    }

}
