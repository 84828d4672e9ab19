package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.Telephony
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * Reading the phone's SMS/MMS provider, and the key that matches a set of numbers to a conversation.
 */
object SmsMmsUtils {

    private const val MATCH_DIGITS = 7
    private const val PDU_FROM = 137

    /**
     * The matcher of a comma separated list of numbers: the last seven digits of each number (an
     * alphanumeric sender in lower case), sorted, so that order and format don't matter.
     */
    fun createIdMatcher(phoneNumbers: String?): IdMatcher {
        val keys = PhoneNumbersUtils.split(phoneNumbers).map { number ->
            if (number.any { it.isLetter() }) number.lowercase()
            else number.filter { it.isDigit() }.takeLast(MATCH_DIGITS).ifEmpty { number }
        }.sorted()
        return IdMatcher(keys.joinToString(","))
    }

    /** Makes sure the phone's provider has a conversation thread for the address. */
    @JvmStatic
    fun processAddress(address: String, context: Context) {
        Telephony.Threads.getOrCreateThreadId(context, address)
    }

    /** The phone's canonical addresses: recipient id to number. */
    fun queryRecipient(context: Context): Map<String, String> {
        val map = HashMap<String, String>()
        try {
            context.contentResolver.query(
                Uri.parse("content://mms-sms/canonical-addresses"), arrayOf("_id", "address"), null, null, null
            )?.use { c -> while (c.moveToNext()) map[c.getString(0)] = c.getString(1) ?: "" }
        } catch (e: Exception) {
        }
        return map
    }

    /** A row of mms-sms/complete-conversations is an SMS when it has no MMS message type. */
    fun isSms(cursor: Cursor): Boolean {
        val index = cursor.getColumnIndex("m_type")
        return index < 0 || cursor.isNull(index)
    }

    /** The sender of an MMS (content://mms/<id>), or "" when unknown. */
    fun getMmsFrom(uri: Uri, context: Context): String {
        try {
            context.contentResolver.query(
                Uri.parse("content://mms/${uri.lastPathSegment}/addr"), arrayOf("address"),
                "type = ?", arrayOf(PDU_FROM.toString()), null
            )?.use { c -> if (c.moveToFirst()) return c.getString(0) ?: "" }
        } catch (e: Exception) {
        }
        return ""
    }

    /** The text of an MMS part kept in a file. */
    fun getMmsText(partId: String, context: Context): String? = try {
        context.contentResolver.openInputStream(Uri.parse("content://mms/part/$partId"))?.use {
            it.readBytes().toString(Charsets.UTF_8)
        }
    } catch (e: Exception) {
        null
    }

    /** The app's message type of an MMS row, from its box. */
    fun getMmsMessageType(cursor: Cursor): Int =
        when (cursor.getInt(cursor.getColumnIndexOrThrow("msg_box"))) {
            Telephony.BaseMmsColumns.MESSAGE_BOX_INBOX -> Message.TYPE_RECEIVED
            Telephony.BaseMmsColumns.MESSAGE_BOX_OUTBOX -> Message.TYPE_SENDING
            Telephony.BaseMmsColumns.MESSAGE_BOX_FAILED -> Message.TYPE_ERROR
            else -> Message.TYPE_SENT
        }

    /** The app's message type of an SMS row, from its type and delivery status. */
    fun getSmsMessageType(cursor: Cursor): Int {
        val statusIndex = cursor.getColumnIndex("status")
        return when (cursor.getInt(cursor.getColumnIndexOrThrow("type"))) {
            Telephony.TextBasedSmsColumns.MESSAGE_TYPE_INBOX -> Message.TYPE_RECEIVED
            Telephony.TextBasedSmsColumns.MESSAGE_TYPE_FAILED -> Message.TYPE_ERROR
            Telephony.TextBasedSmsColumns.MESSAGE_TYPE_OUTBOX,
            Telephony.TextBasedSmsColumns.MESSAGE_TYPE_QUEUED -> Message.TYPE_SENDING
            else -> if (statusIndex >= 0 && cursor.getInt(statusIndex) == Telephony.TextBasedSmsColumns.STATUS_COMPLETE)
                Message.TYPE_DELIVERED else Message.TYPE_SENT
        }
    }
}

/** The key under which a conversation's numbers are matched. */
class IdMatcher(val default: String)
