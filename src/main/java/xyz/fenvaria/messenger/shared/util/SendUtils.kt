package xyz.fenvaria.messenger.shared.util

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import android.telephony.SmsManager
import com.google.android.mms.pdu_alt.CharacterSets
import com.google.android.mms.pdu_alt.EncodedStringValue
import com.google.android.mms.pdu_alt.PduBody
import com.google.android.mms.pdu_alt.PduComposer
import com.google.android.mms.pdu_alt.PduPart
import com.google.android.mms.pdu_alt.SendReq
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.receiver.MmsSentReceiver
import xyz.fenvaria.messenger.shared.receiver.SmsDeliveredReceiver
import xyz.fenvaria.messenger.shared.receiver.SmsSentReceiver
import java.io.File
import java.text.Normalizer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Sends texts and pictures through Android's SmsManager, on the given SIM subscription (the default one when null).
 */
class SendUtils(private val subscriptionId: Int? = null) {

    private var forceSplitMessage = false
    private var retryFailedMessages = true
    private var forceNoSignature = false

    /** Long texts go out as separate messages rather than one concatenated message. */
    fun setForceSplitMessage(force: Boolean): SendUtils = apply { forceSplitMessage = force }

    /** A send that fails is tried once more. */
    fun setRetryFailedMessages(retry: Boolean): SendUtils = apply { retryFailedMessages = retry }

    /** The user's signature is not added. */
    fun setForceNoSignature(noSignature: Boolean): SendUtils = apply { forceNoSignature = noSignature }

    /**
     * Sends the text to each of the comma separated numbers and records each one that went out in the phone's sent box;
     * with group messaging on, several numbers get it as one MMS (see the send with an attachment).
     * SmsManager's result goes to SmsSentReceiver, which marks the stored message with this text sent or failed;
     * with delivery reports on, SmsDeliveredReceiver marks it delivered.
     * Returns the provider URI of the last one recorded, null when none could be.
     */
    fun send(context: Context, text: String, addresses: String): Uri? {
        val body = prepare(context, text)
        if (body.isEmpty()) return null
        val numbers = PhoneNumbersUtils.split(addresses)
        val prefs = Settings.getSharedPrefs(context)
        if (numbers.size > 1 && prefs.getBoolean(context.getString(R.string.pref_group_mms), true)) return sendMms(context, text, numbers, null, null)
        val deliveryReports = prefs.getBoolean(context.getString(R.string.pref_delivery_reports), false)
        var stored: Uri? = null
        for (address in numbers) {
            val sentIntent = sentIntent(context, text)
            val deliveryIntent = if (deliveryReports) deliveryIntent(context, text) else null
            val sent = sendOne(context, address, body, sentIntent, deliveryIntent)
                || (retryFailedMessages && sendOne(context, address, body, sentIntent, deliveryIntent))
            if (sent) stored = recordSent(context, address, body) ?: stored
        }
        return stored
    }

    /**
     * Sends a message with an attachment as one MMS to all the numbers: the text (when there is one) and the
     * attachment go in a send-request PDU, handed to SmsManager from the cache through MmsFileProvider.
     * SmsManager's result goes to MmsSentReceiver, which marks the stored text and attachment sent or failed.
     * Returns null: nothing is recorded in the phone's MMS store, so the stored attachment stays where it is.
     */
    fun send(context: Context, text: String, addresses: String, data: Uri, mimeType: String): Uri? =
        sendMms(context, text, PhoneNumbersUtils.split(addresses), data, mimeType)

    private fun sendMms(context: Context, text: String, numbers: List<String>, data: Uri?, mimeType: String?): Uri? {
        val request = SendReq()
        numbers.forEach { request.addTo(EncodedStringValue(it)) }
        request.body = PduBody()
        val stored = ArrayList<String>()
        if (text.isNotBlank()) {
            request.body.addPart(part(MimeType.TEXT_PLAIN, "text.txt", prepare(context, text).toByteArray()))
            stored.add(text)
        }
        if (data != null) {
            val bytes = context.contentResolver.openInputStream(data)?.use { it.readBytes() } ?: return null
            request.body.addPart(part(mimeType.orEmpty(), data.lastPathSegment ?: "image", bytes))
            stored.add(data.toString())
        }
        request.date = System.currentTimeMillis() / 1000
        val file = File(context.cacheDir, "send_${requestCodes.incrementAndGet()}_${System.currentTimeMillis()}.pdu")
        file.writeBytes(PduComposer(context, request).make() ?: return null)
        val uri = Uri.Builder().scheme("content").authority(context.packageName + ".MmsFileProvider").path(file.name).build()
        val sentIntent = PendingIntent.getBroadcast(context, requestCodes.incrementAndGet(),
            Intent(context, MmsSentReceiver::class.java).putStringArrayListExtra(MmsSentReceiver.EXTRA_PARTS, stored)
                .putExtra(MmsSentReceiver.EXTRA_FILE, file.path),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        smsManager(context).sendMultimediaMessage(context, uri, null, null, sentIntent)
        return null
    }

    private fun part(mimeType: String, name: String, bytes: ByteArray): PduPart {
        val part = PduPart()
        part.contentType = mimeType.toByteArray()
        part.contentLocation = name.toByteArray()
        part.contentId = "<$name>".toByteArray()
        if (mimeType == MimeType.TEXT_PLAIN) part.charset = CharacterSets.UTF_8
        part.data = bytes
        return part
    }

    private fun prepare(context: Context, text: String): String {
        var body = text
        val prefs = Settings.getSharedPrefs(context)
        val signature = Settings.signature
        if (!forceNoSignature && !signature.isNullOrEmpty()) body = "$body\n$signature"
        if (prefs.getBoolean(context.getString(R.string.pref_strip_unicode), false)) {
            body = Normalizer.normalize(body, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
        }
        return body
    }

    @Suppress("DEPRECATION")
    private fun smsManager(context: Context): SmsManager {
        val id = subscriptionId
        return if (id != null && id >= 0) SmsManager.getSmsManagerForSubscriptionId(id)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) context.getSystemService(SmsManager::class.java) ?: SmsManager.getDefault()
        else SmsManager.getDefault()
    }

    private fun sentIntent(context: Context, text: String): PendingIntent =
        PendingIntent.getBroadcast(context, requestCodes.incrementAndGet(),
            Intent(context, SmsSentReceiver::class.java).putExtra(SmsSentReceiver.EXTRA_TEXT, text),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** Mutable, so that Android can add the delivery report's PDU. */
    private fun deliveryIntent(context: Context, text: String): PendingIntent =
        PendingIntent.getBroadcast(context, requestCodes.incrementAndGet(),
            Intent(context, SmsDeliveredReceiver::class.java).putExtra(SmsSentReceiver.EXTRA_TEXT, text),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

    /** The sent and delivery intents go with the last part, whose result stands for the whole text. */
    private fun sendOne(context: Context, address: String, body: String, sentIntent: PendingIntent, deliveryIntent: PendingIntent?): Boolean = try {
        val manager = smsManager(context)
        // up to 70 characters always fit one message, whatever their encoding
        val parts = if (body.length <= ONE_PART) arrayListOf(body) else manager.divideMessage(body)
        when {
            parts.size <= 1 -> manager.sendTextMessage(address, null, body, sentIntent, deliveryIntent)
            forceSplitMessage -> parts.forEachIndexed { i, part ->
                manager.sendTextMessage(address, null, part, if (i == parts.size - 1) sentIntent else null,
                    if (i == parts.size - 1) deliveryIntent else null)
            }
            else -> manager.sendMultipartTextMessage(address, null, parts,
                ArrayList(parts.indices.map { if (it == parts.size - 1) sentIntent else null }),
                ArrayList(parts.indices.map { if (it == parts.size - 1) deliveryIntent else null }))
        }
        true
    } catch (e: Exception) {
        false
    }

    private companion object {
        const val ONE_PART = 70
        val requestCodes = AtomicInteger()
    }

    private fun recordSent(context: Context, address: String, body: String): Uri? = try {
        val values = ContentValues()
        values.put(Telephony.Sms.ADDRESS, address)
        values.put(Telephony.Sms.BODY, body)
        values.put(Telephony.Sms.DATE, System.currentTimeMillis())
        values.put(Telephony.Sms.READ, 1)
        subscriptionId?.let { values.put(Telephony.Sms.SUBSCRIPTION_ID, it) }
        context.contentResolver.insert(Telephony.Sms.Sent.CONTENT_URI, values)
    } catch (e: Exception) {
        null
    }
}
