/*
 * Turns an incoming SMS broadcast into stored messages and the follow-up actions. newSmsRecieved
 * groups the broadcast's parts by sender, joins each sender's text and passes it to handle. handle
 * first writes the text to the phone's SMS provider, then to the app's conversation, and only
 * after both checks the blacklist. A message that passes updates the message list and
 * notifications, may open the quick-reply popup, and may get an automatic reply. The optional
 * popup and auto-reply are controlled by Settings, and neither runs for a blacklisted message.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import com.welvelix.message.common.model.AutoReplyMode
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.QuickMessage
import xyz.fenvaria.messenger.shared.receiver.MessageListUpdatedReceiver

/**
 * Handles an incoming SMS: stores it in the phone's inbox and in its conversation, then notifies,
 * opens the quick-reply popup and answers automatically as the settings say. A message from a
 * blacklisted number, or containing a blacklisted keyword, goes to a blocked conversation silently.
 */
class SmsReceivedHandler(private val context: Context) {

    /**
     * A long SMS arrives as several parts in one intent; grouping by sender and joining the text
     * gives one stored message per sender.
     */
    fun newSmsRecieved(intent: Intent) {
        val parts = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
        // -1 when the extra is absent; handle and autoReply treat any negative value as "no SIM
        // known".
        val subscriptionId = intent.getIntExtra("subscription", -1)
        // Parts with neither address fall into the "" group, which the next line drops.
        parts.filterNotNull().groupBy { it.displayOriginatingAddress ?: it.originatingAddress ?: "" }
            .forEach { (address, pieces) ->
                if (address.isEmpty()) return@forEach
                // Parts are joined with no separator, in the order the intent lists them.
                val body = pieces.joinToString("") { it.displayMessageBody ?: "" }
                // The first part's time is used; a zero or negative value is replaced by the
                // current time.
                val time = pieces.first().timestampMillis.takeIf { it > 0 } ?: TimeUtils.now
                handle(address, body, time, subscriptionId)
            }
    }

    private fun handle(address: String, body: String, timestamp: Long, subscriptionId: Int) {
        // The unformatted number is used for the provider row, contact names, the conversation
        // match and the blacklist check alike.
        val number = PhoneNumbersUtils.clearFormatting(address)
        // This runs before the blacklist check, so a blocked message still reaches the phone's
        // inbox.
        storeInPhoneInbox(number, body, timestamp, subscriptionId)

        val message = Message()
        message.type = Message.TYPE_RECEIVED
        message.data = body
        message.mimeType = MimeType.TEXT_PLAIN
        message.timestamp = timestamp
        message.from = ContactUtils.findContactNames(number, context)
        // The message is stored before the blacklist check, so a blocked message ends up in its
        // conversation, which is then blocked.
        val conversationId = DataSource.insertMessage(message, number, context)
        // If the conversation can't be read back, nothing further happens: no broadcast,
        // notification, popup or reply.
        val conversation = DataSource.getConversation(context, conversationId) ?: return

        // Blocking happens only once; a blacklisted message gets no broadcast, notification, popup
        // or auto-reply.
        if (BlacklistUtils.isBlacklisted(context, number, body)) {
            if (!conversation.blocked) DataSource.blockConversation(context, conversationId)
            return
        }
        // A SIM is recorded only when the conversation has none, so a message arriving on another
        // SIM doesn't overwrite an existing one.
        if (subscriptionId >= 0 && conversation.simSubscriptionId == null) {
            conversation.simSubscriptionId = subscriptionId
            DataSource.updateConversationSettings(context, conversation, false)
        }

        MessageListUpdatedReceiver.sendBroadcast(context, conversationId)
        NotificationUtils.refreshNotifications(context)
        // Private or muted conversations get no popup, but notifications are still refreshed
        // above.
        if (!conversation.private && !conversation.mute) showPopup(conversation.title, number, message)
        // A negative subscription id becomes null for SendUtils.
        autoReply(number, conversationId, if (subscriptionId >= 0) subscriptionId else null)
    }

    private fun storeInPhoneInbox(number: String, body: String, timestamp: Long, subscriptionId: Int) {
        // Only the default SMS app may write to the SMS provider, so otherwise this step is
        // skipped.
        if (!PermissionsUtils.isDefaultSmsApp(context)) return
        try {
            val values = ContentValues()
            values.put(Telephony.Sms.ADDRESS, number)
            values.put(Telephony.Sms.BODY, body)
            values.put(Telephony.Sms.DATE, timestamp)
            // Stored as unread in the phone's inbox.
            values.put(Telephony.Sms.READ, 0)
            if (subscriptionId >= 0) values.put(Telephony.Sms.SUBSCRIPTION_ID, subscriptionId)
            // Any failure is ignored so the message is still stored in the app.
            context.contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, values)
        } catch (e: Exception) {
        }
    }

    private fun showPopup(title: String?, number: String, message: Message) {
        val prefs = Settings.getSharedPrefs(context)
        // The popup is off unless the preference has been set to true.
        if (!prefs.getBoolean(context.getString(R.string.pref_popup_window), false)) return
        val quickMessage = QuickMessage()
        quickMessage.name = title ?: number
        quickMessage.phoneNumbers = number
        quickMessage.imageUrl = ContactUtils.findImageUri(number, context)
        quickMessage.timestamp = message.timestamp
        quickMessage.unSeenMessageId = message.id
        // The activity is started by class name; FLAG_ACTIVITY_NEW_TASK is needed because the
        // context may not be an activity.
        val intent = ActivityUtils.buildForComponent(POPUP_ACTIVITY)
            .putExtra(POPUP_MESSAGE_EXTRA, quickMessage)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /** Answers with the reply chosen for the current auto-reply mode (only to contacts, if so set). */
    private fun autoReply(number: String, conversationId: Long, subscriptionId: Int?) {
        // Both checks must pass: replies on, and, when contact-only replies are set, a contact
        // must exist for the number.
        if (!Settings.isAutoReplyEnabled()) return
        if (Settings.isOnlyReplyContactEnabled() && !hasContact(number)) return
        val mode = Settings.getCurrentAutoReplyModeType()
        val replies = DataSource.getAutoRepliesAsListByType(context, mode)
        // The mode selects which stored reply id to use; any mode other than the two named uses
        // the drive id.
        val chosenId = when (mode) {
            AutoReplyMode.VOCATION.type -> Settings.autoReplyModeVacationMessageId
            AutoReplyMode.MEETING.type -> Settings.autoReplyModeMeetingMessageId
            else -> Settings.autoReplyModeDriveMessageId
        }
        // The chosen reply is used if present, else the mode's first reply; with no replies, or a
        // null response, nothing is sent.
        val reply = replies.firstOrNull { it.id == chosenId } ?: replies.firstOrNull() ?: return
        val text = reply.response ?: return

        val message = Message()
        message.type = Message.TYPE_SENT
        message.data = text
        message.mimeType = MimeType.TEXT_PLAIN
        message.timestamp = TimeUtils.now
        // Marked read and seen so the app's own reply doesn't count as unread.
        message.read = true
        message.seen = true
        // The reply is stored in the conversation before it is sent, with the signature turned off
        // for the send.
        DataSource.insertMessage(context, message, conversationId)
        SendUtils(subscriptionId).setForceNoSignature(true).send(context, text, number)
    }

    /**
     * A contact id above zero counts as a contact; NoSuchElementException from the lookup counts
     * as none.
     */
    private fun hasContact(number: String): Boolean = try {
        ContactUtils.findContactId(number, context) > 0
    } catch (e: NoSuchElementException) {
        false
    }

    companion object {
        /**
         * Activity class launched for the popup, and the extra key under which the QuickMessage is
         * passed to it.
         */
        private const val POPUP_ACTIVITY = "xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity"
        private const val POPUP_MESSAGE_EXTRA = "com.android.mms.NOTIFICATION_OBJECT"
    }
}
