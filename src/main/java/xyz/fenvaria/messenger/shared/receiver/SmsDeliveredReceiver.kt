package xyz.fenvaria.messenger.shared.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage

import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * Gets the delivery report Android hands back for a text SendUtils sent while delivery reports are
 * on: when it tells the text arrived, the stored message sent with that text becomes delivered.
 */
class SmsDeliveredReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val text = intent.getStringExtra(SmsSentReceiver.EXTRA_TEXT) ?: return
        val pdu = intent.getByteArrayExtra("pdu") ?: return
        if (SmsMessage.createFromPdu(pdu, intent.getStringExtra("format")).status >= Telephony.Sms.STATUS_PENDING) return
        val message = DataSource.findSendingMessage(context, text, Message.TYPE_SENT) ?: return
        DataSource.updateMessageType(context, message.id, Message.TYPE_DELIVERED)
        MessageListUpdatedReceiver.sendBroadcast(context, message.conversationId)
    }
}
