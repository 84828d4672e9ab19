/*
 * Holds the send bar's views, which initSendbar sets and which must exist before updateSendButton,
 * focusEntry or any send runs. Also loads and saves the draft, and turns a send into bubbles that
 * show at once. sendMessage stores those bubbles' ids in a PendingSend queue and posts runSendTask
 * on the main-thread handler after Settings.delayedSendingTimeout; each posted task takes the
 * oldest entry and sends it only if one of its bubbles still exists. Scheduling stores the typed
 * text as a ScheduledMessage and tells ScheduledMessageJob to plan its next run. The clock shows
 * while stored scheduled messages have recipients equal to the conversation's phone numbers.
 */
package xyz.fenvaria.messenger.fragment.message.send

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast

import java.util.Calendar

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.dialog.TipForScheduledDialog
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.service.jobs.ScheduledMessageJob
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.ScheduledMessageListener
import xyz.fenvaria.messenger.view.ScheduledMessageView

/**
 * The send bar: the typed text (kept as the conversation's draft), the send button (a long press
 * offers to send later), and the clock that opens the conversation's scheduled messages.
 * A sent message shows in the thread at once and goes to SmsManager after the delay the settings
 * ask for.
 */
class SendMessageManager(private val fragment: MessageListFragment) {

    lateinit var messageEntry: EditText
    private lateinit var sendButton: View
    private lateinit var scheduledIndicator: View
    /**
     * Bound to the main looper, so delayed sends run on the UI thread and only touch pendingSends
     * there.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Works first in, first out: sendMessage appends and each posted runSendTask removes the front
     * entry.
     */
    private val pendingSends = ArrayList<PendingSend>()

    /** What waits for the sending delay, with the ids of its bubbles in the thread. */
    private class PendingSend(val context: Context, val conversation: Conversation, val text: String, val attachment: String?, val mimeType: String?, val messageIds: List<Long>)

    fun initSendbar() {
        val root = fragment.rootView ?: return
        messageEntry = root.findViewById(R.id.message_entry)
        sendButton = root.findViewById(R.id.send)
        scheduledIndicator = root.findViewById(R.id.scheduled)
        sendButton.setOnClickListener { onSendClick(this, it) }
        sendButton.setOnLongClickListener { showSendLaterPopup(it); true }
        scheduledIndicator.setOnClickListener { onViewClicked(this, it) }
        messageEntry.setOnClickListener { onViewClick(it) }
        messageEntry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, including the setText("") after a send, refreshes the send button.
            override fun afterTextChanged(s: Editable?) = updateSendButton()
        })
        updateSendButton()
        showScheduleTipOnce()
    }

    /** The first send bar shown tells, once, that a long press on send schedules the message. */
    private fun showScheduleTipOnce() {
        val prefs = fragment.context?.getSharedPreferences("app_config", Context.MODE_PRIVATE) ?: return
        // The flag is cleared before the dialog is shown, so the tip appears at most once, even if
        // showing it fails.
        if (!prefs.getBoolean("show_tip_for_schedule", true)) return
        prefs.edit().putBoolean("show_tip_for_schedule", false).apply()
        TipForScheduledDialog().showSafely(fragment, TipForScheduledDialog::class.java.simpleName)
    }

    fun updateSendButton() {
        // Enabled by non-blank text or an attachment. Whitespace alone with no attachment disables
        // the button and dims it to 40% alpha.
        sendButton.isEnabled = messageEntry.text.isNotBlank() || fragment.attachListener.attachedUri != null
        sendButton.alpha = if (sendButton.isEnabled) 1f else 0.4f
    }

    fun focusEntry() = KeyBoardUtils.showKeyboard(messageEntry)

    fun loadDraft(conversationId: Long) {
        val context = fragment.context ?: return
        // Text already in the field takes priority over the stored draft.
        if (messageEntry.text.isNotEmpty()) return
        DataSource.getDraft(context, conversationId)?.let {
            messageEntry.setText(it)
            // Puts the cursor after the draft's last character.
            messageEntry.setSelection(it.length)
        }
    }

    /** What was typed and not sent stays as the conversation's draft. */
    fun saveDraft() {
        val context = fragment.context ?: return
        val conversationId = fragment.argManager.conversationId ?: return
        // No draft is kept for a conversation without an id, or before initSendbar has set the
        // field.
        if (conversationId == -1L || !this::messageEntry.isInitialized) return
        val text = messageEntry.text.toString()
        // A blank field removes the stored draft instead of saving whitespace.
        if (text.isBlank()) DataSource.deleteDrafts(context, conversationId)
        else DataSource.insertDraft(context, conversationId, text, MimeType.TEXT_PLAIN)
    }

    /** The conversation to send to, or null (with the reason shown) when there is none or no permission. */
    private fun conversationToSend(context: Context): Conversation? {
        val conversationId = fragment.argManager.conversationId
        // A null or -1 id means no recipient has been chosen yet.
        if (conversationId == null || conversationId == -1L) {
            Toast.makeText(context, R.string.add_recipient_first, Toast.LENGTH_SHORT).show()
            return null
        }
        // When this returns true, a permission request starts and the send stops here.
        if (PermissionsUtils.checkRequestMainPermissions(context)) {
            fragment.activity?.let { PermissionsUtils.startMainPermissionRequest(it) }
            return null
        }
        return DataSource.getConversation(context, conversationId)
    }

    fun sendMessage() {
        val context = fragment.context ?: return
        val text = messageEntry.text.toString().trim()
        val attachment = fragment.attachListener.attachedUri
        // After trimming, there must be text or an attachment; otherwise nothing happens.
        if (text.isEmpty() && attachment == null) return
        val conversation = conversationToSend(context) ?: return
        val mimeType = fragment.attachListener.attachedMimeType
        // The attachment's bubble is inserted before the text's, so messageIds is [attachment,
        // text], and runSendTask treats the last id as the text. For example, "hi" with a picture
        // gives two ids, and text alone gives one.
        val attachmentId = attachment?.let { DataSource.insertSendingMessage(context, conversation, it.toString(), mimeType) }
        val textId = if (text.isNotEmpty()) DataSource.insertSendingMessage(context, conversation, text, MimeType.TEXT_PLAIN) else null
        // The application context outlives the fragment, which may be gone when the delayed task
        // runs.
        pendingSends.add(PendingSend(context.applicationContext, conversation, text, attachment?.toString(), mimeType, listOfNotNull(attachmentId, textId)))

        // Clearing the attachment and then emptying the field fires the TextWatcher, so the send
        // button disables again.
        fragment.attachListener.clear()
        messageEntry.setText("")
        DataSource.deleteDrafts(context, conversation.id)
        // The reload shows the new bubbles before anything has been sent.
        fragment.messageLoader.loadMessages()
        handler.postDelayed({ runSendTask(this) }, Settings.delayedSendingTimeout)
    }

    private fun showSendLaterPopup(anchor: View) {
        val view = LayoutInflater.from(anchor.context).inflate(R.layout.popup_send_later, null)
        // The popup is focusable, so a tap outside it dismisses it.
        val popup = PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
        view.setOnClickListener { onPopupItemClick(popup, this, it) }
        // Placed at the window's bottom-end corner, raised by twice the send button's height.
        popup.showAtLocation(anchor, Gravity.BOTTOM or Gravity.END, 0, anchor.height * 2)
    }

    /** Asks for a date and a time, then keeps the typed text to be sent then by ScheduledMessageJob. */
    fun scheduleMessage() {
        val context = fragment.context ?: return
        val text = messageEntry.text.toString().trim()
        // Only text can be scheduled, so an attachment alone is refused here.
        if (text.isEmpty()) {
            Toast.makeText(context, R.string.type_message_to_schedule, Toast.LENGTH_SHORT).show()
            return
        }
        val conversation = conversationToSend(context) ?: return
        val calendar = Calendar.getInstance()
        DatePickerDialog(context, { _, year, month, day ->
            TimePickerDialog(context, { _, hour, minute ->
                val time = Calendar.getInstance().apply { set(year, month, day, hour, minute, 0) }.timeInMillis
                // Seconds are zeroed above, and a time at or before now is refused without saving
                // anything.
                if (time <= TimeUtils.now) {
                    Toast.makeText(context, R.string.scheduled_message_in_future, Toast.LENGTH_SHORT).show()
                    return@TimePickerDialog
                }
                val message = ScheduledMessage()
                message.to = conversation.phoneNumbers
                message.title = conversation.title
                message.data = text
                message.mimeType = MimeType.TEXT_PLAIN
                message.timestamp = time
                DataSource.insertScheduledMessage(context, message)
                // ScheduledMessageJob is told to plan its next run now that a new message is
                // stored.
                ScheduledMessageJob.scheduleNextRun(context)
                messageEntry.setText("")
                showScheduledIndicator()
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                android.text.format.DateFormat.is24HourFormat(context)).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun scheduledMessages(context: Context): List<ScheduledMessage> {
        val numbers = fragment.argManager.phoneNumbers ?: return emptyList()
        // Matches by exact equality between a message's to field and the conversation's phone
        // numbers.
        return DataSource.getScheduledMessages(context).filter { it.to == numbers }
    }

    /** The clock shows while the conversation has messages waiting to be sent later. */
    fun showScheduledIndicator() {
        val context = fragment.context ?: return
        // A load can call this before initSendbar; in that case it does nothing.
        if (!this::scheduledIndicator.isInitialized) return
        scheduledIndicator.visibility = if (scheduledMessages(context).isEmpty()) View.GONE else View.VISIBLE
    }

    /** The conversation's scheduled messages, to change the time of one or delete it. */
    private fun showScheduledMessages(context: Context) {
        // Assigned after the listener is built. The listener only reads it on user action, which
        // happens after the dialog is shown.
        var dialog: AlertDialog? = null
        val listener = object : ScheduledMessageListener {
            override fun deleteScheduledMessage(message: ScheduledMessage) {
                DataSource.deleteScheduledMessage(context, message.id)
                finish()
            }

            override fun updateScheduledMessage(message: ScheduledMessage) {
                DataSource.updateScheduledMessage(context, message)
                finish()
            }

            override fun onCancel() {
                dialog?.dismiss()
            }

            // Every change replans the job, refreshes the clock and closes the list.
            private fun finish() {
                ScheduledMessageJob.scheduleNextRun(context)
                showScheduledIndicator()
                dialog?.dismiss()
            }
        }
        // The view takes the id as an Int, with -1 when there is no conversation.
        val conversationId = (fragment.argManager.conversationId ?: -1L).toInt()
        dialog = AlertDialog.Builder(context)
            .setView(ScheduledMessageView(context, listener, conversationId, scheduledMessages(context)))
            .show()
    }

    companion object {
        @JvmStatic
        fun onSendClick(manager: SendMessageManager, view: View) = manager.sendMessage()

        /** The clock opens the conversation's scheduled messages. */
        @JvmStatic
        fun onViewClicked(manager: SendMessageManager, view: View) {
            manager.showScheduledMessages(view.context)
        }

        /** A tap on the text field brings the keyboard up. */
        @JvmStatic
        fun onViewClick(view: View) = KeyBoardUtils.showKeyboard(view)

        /** Puts the text (a suggested or quick reply) where the cursor is. */
        @JvmStatic
        fun processText(manager: SendMessageManager, text: String) {
            val entry = manager.messageEntry
            // With no cursor the selection is -1 and is coerced to 0, so the text goes at the
            // start. With text selected, the selection is replaced.
            entry.text.replace(entry.selectionStart.coerceAtLeast(0), entry.selectionEnd.coerceAtLeast(0), text)
        }

        /** Puts the first of the texts (a recognizer's results, say) where the cursor is. */
        @JvmStatic
        fun insertFirstText(manager: SendMessageManager, texts: ArrayList<*>) {
            texts.firstOrNull()?.let { processText(manager, it.toString()) }
        }

        /** Hands what was sent, once the sending delay is over, to SmsManager through SendUtils; what was deleted meanwhile is not sent. */
        @JvmStatic
        fun runSendTask(manager: SendMessageManager) {
            // Each posted task handles at most one send, the oldest one.
            val sends = listOfNotNull(manager.pendingSends.removeFirstOrNull())
            for (send in sends) {
                val context = send.context
                // Without phone numbers there is no one to send to, so the entry is dropped.
                val numbers = send.conversation.phoneNumbers ?: continue
                // When every bubble was deleted during the delay, nothing is sent.
                if (send.messageIds.none { DataSource.getMessage(context, it) != null }) continue
                // If the text bubble is gone but the attachment's remains, the picture goes alone.
                // For example, ids [12, 13] with 13 deleted send the picture with empty text.
                val text = if (send.text.isNotEmpty() && DataSource.getMessage(context, send.messageIds.last()) == null) "" else send.text
                val sendUtils = SendUtils(send.conversation.simSubscriptionId)
                if (send.attachment != null) {
                    // A missing MIME type is passed as an empty string.
                    sendUtils.send(context, text, numbers, android.net.Uri.parse(send.attachment), send.mimeType ?: "")
                } else {
                    sendUtils.send(context, text, numbers)
                }
            }
        }

        @JvmStatic
        fun onPopupItemClick(popup: PopupWindow, manager: SendMessageManager, view: View) {
            // Any tap on the popup closes it and starts scheduling with the typed text.
            popup.dismiss()
            manager.scheduleMessage()
        }
    }
}
