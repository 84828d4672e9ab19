/*
 * Turns an outgoing SMS's send result into a stored state change. onReceive passes the broadcast's
 * result code to handleSentResult. That method finds the message still sending with the intent's
 * text, marks it sent on RESULT_OK or error otherwise, then tells the message list the
 * conversation changed. On failure notifyFailed posts a notification whose id and tap request code
 * are both derived from the message id, so each failed message keeps its own notification and
 * resend intent.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * Gets SmsManager's result for a text SendUtils sent: the stored message still sending with that
 * text becomes sent, or failed with a notification whose tap sends it again (ResendFailedMessage).
 */
open class SmsSentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // resultCode is the code the broadcast's sender set for this delivery. handleSentResult
        // takes it as a parameter, so it can also be called with a code obtained outside a
        // receiver.
        handleSentResult(context, intent, resultCode)
    }

    companion object {
        const val EXTRA_TEXT = "sent_text"
        /** ResendFailedMessage cancels the failure notification under the message id plus this. */
        const val FAILED_NOTIFICATION_OFFSET = 6666
        private const val FAILED_CHANNEL_ID = "failed_messages"
        private const val RESEND_SERVICE = "xyz.fenvaria.messenger.shared.service.ResendFailedMessage"

        @JvmStatic
        fun handleSentResult(context: Context, intent: Intent, resultCode: Int) {
            val text = intent.getStringExtra(EXTRA_TEXT) ?: return
            // Without the text extra, or without a sending message with that text, nothing changes
            // and no list broadcast is sent.
            val message = DataSource.findSendingMessage(context, text) ?: return
            if (resultCode == Activity.RESULT_OK) {
                DataSource.updateMessageType(context, message.id, Message.TYPE_SENT)
            } else {
                // Any code other than RESULT_OK counts as a failure, whatever the reason
                // SmsManager reports.
                DataSource.updateMessageType(context, message.id, Message.TYPE_ERROR)
                notifyFailed(context, message)
            }
            MessageListUpdatedReceiver.sendBroadcast(context, message.conversationId)
        }

        private fun notifyFailed(context: Context, message: Message) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android 8.0. The channel is created on the first failure
            // and reused afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(FAILED_CHANNEL_ID) == null) {
                manager.createNotificationChannel(NotificationChannel(FAILED_CHANNEL_ID,
                    context.getString(R.string.message_failed_channel), NotificationManager.IMPORTANCE_DEFAULT))
            }
            // For example, message id 12 gives 12 + 6666 = 6678. This value is both the
            // notification id and the PendingIntent request code, so one message's failure does
            // not overwrite another's tap intent.
            val id = message.id.toInt() + FAILED_NOTIFICATION_OFFSET
            // The resend service is addressed by its class name string and receives the message id
            // under arg_message_id.
            val resend = Intent().setClassName(context, RESEND_SERVICE).putExtra("arg_message_id", message.id)
            // A plain text message shows its own text in the body; any other mime type shows the
            // picture-message label instead.
            val notification = NotificationCompat.Builder(context, FAILED_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(context.getString(R.string.message_failed))
                .setContentText(context.getString(R.string.message_failed_tap_to_resend,
                    if (message.mimeType == MimeType.TEXT_PLAIN) message.data else context.getString(R.string.picture_message)))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getService(context, id, resend,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .build()
            manager.notify(id, notification)
        }
    }
}
