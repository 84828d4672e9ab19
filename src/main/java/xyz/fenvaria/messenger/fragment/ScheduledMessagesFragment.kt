/*
 * Lists the stored scheduled messages, reading them on a background thread at each resume and
 * after each change, and posting them to the main thread. A new message is built in three steps: a
 * dialog asks for recipients and text, then a date picker and a time picker ask when, and only a
 * time after now saves it. Editing goes through ScheduledMessagesEditFragment as a child sheet,
 * and deleting goes through a confirmation. Every insert, update or delete calls
 * ScheduledMessageJob.scheduleNextRun and reloads the list.
 */
package xyz.fenvaria.messenger.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.ex.chips.BaseRecipientAdapter
import com.android.ex.chips.RecipientEditTextView

import java.util.Calendar

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ScheduledMessagesAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.service.jobs.ScheduledMessageJob
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * Every message waiting to be sent later: add one (recipients, text, then date and time), change
 * one's text or time, or delete it. ScheduledMessageJob sends each when it is due.
 */
class ScheduledMessagesFragment : Fragment(), ScheduledMessagesAdapter.Listener {

    private lateinit var list: RecyclerView
    private lateinit var empty: TextView
    /**
     * Created with the fragment and kept across view recreation, with this fragment as its
     * listener.
     */
    private val adapter = ScheduledMessagesAdapter(this)
    /**
     * Set by startNewMessage to the recipients field of the latest dialog; onDialogButtonClicked
     * reads it when Next is pressed.
     */
    private var recipients: RecipientEditTextView? = null
    /**
     * Background reads post their results here so that they reach the views on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scheduled_messages, container, false)
        list = view.findViewById(R.id.list)
        empty = view.findViewById(R.id.empty_view)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        view.findViewById<View>(R.id.fab).setOnClickListener { startNewMessage() }
        return view
    }

    /**
     * Reloaded on every resume, so changes made while away show up.
     */
    override fun onResume() {
        super.onResume()
        loadMessages()
    }

    fun loadMessages() {
        // The thread gets the application context; if the fragment is detached, nothing is read.
        val context = context?.applicationContext ?: return
        // The database is read off the main thread. showScheduledMessages drops the result if the
        // fragment is no longer added by the time it arrives.
        Thread {
            val messages = DataSource.getScheduledMessages(context)
            handler.post { showScheduledMessages(this, messages) }
        }.start()
    }

    /** Asks for the recipients and the text; the date and time follow. */
    private fun startNewMessage() {
        val context = context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_scheduled_message, null)
        val recipients = view.findViewById<RecipientEditTextView>(R.id.recipients)
        recipients.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        // Suggestions come from contacts' phone numbers, and commas separate the chips.
        recipients.setAdapter(BaseRecipientAdapter(BaseRecipientAdapter.QUERY_TYPE_PHONE, context))
        this.recipients = recipients
        val text = view.findViewById<EditText>(R.id.message)
        // As with any AlertDialog button, the dialog closes after Next is pressed, even when the
        // input is rejected with a toast.
        AlertDialog.Builder(context)
            .setTitle(R.string.schedule_message)
            .setView(view)
            .setPositiveButton(R.string.scheduled_next) { dialog, which -> onDialogButtonClicked(this, text, dialog, which) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // Posted so the keyboard is requested after the dialog is on screen.
        handler.post { focusRecipients(recipients, this) }
    }

    /** The numbers of the recipients' chips, or the typed text when it has no chips yet. */
    private fun recipientNumbers(view: RecipientEditTextView): String {
        // Each chip's destination has its formatting stripped, and the results are joined with ",
        // ".
        val chips = view.recipients.map { PhoneNumbersUtils.clearFormatting(it.entry.destination) }
        if (chips.isNotEmpty()) return chips.joinToString(", ")
        // With no chips, semicolons in the typed text become commas before splitting, so "a;b"
        // splits like "a,b".
        return PhoneNumbersUtils.split(view.text.toString().replace(";", ",")).joinToString(", ")
    }

    /** Asks for a date then a time after now, then hands the chosen time on. */
    fun pickTime(initial: Long, onPicked: (Long) -> Unit) {
        val context = context ?: return
        // Both pickers start on the date and time of initial.
        val calendar = Calendar.getInstance().apply { timeInMillis = initial }
        DatePickerDialog(context, { _, year, month, day ->
            TimePickerDialog(context, { _, hour, minute ->
                val time = Calendar.getInstance().apply { set(year, month, day, hour, minute, 0) }.timeInMillis
                // A time at or before now is refused with a toast and onPicked is not called. For
                // example, at 10:30:15, picking 10:30 gives 10:30:00, which is refused.
                if (time <= TimeUtils.now) {
                    Toast.makeText(context, R.string.scheduled_message_in_future, Toast.LENGTH_SHORT).show()
                } else {
                    onPicked(time)
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                android.text.format.DateFormat.is24HourFormat(context)).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    fun save(message: ScheduledMessage, isNew: Boolean) {
        val context = context ?: return
        // isNew chooses between inserting and updating.
        if (isNew) DataSource.insertScheduledMessage(context, message) else DataSource.updateScheduledMessage(context, message)
        // Rescheduled after every write so the job's next run follows the changed set of messages.
        ScheduledMessageJob.scheduleNextRun(context)
        loadMessages()
    }

    /**
     * The options are indexed by position; OPTION_EDIT and OPTION_DELETE must match the order of
     * scheduled_message_options.
     */
    override fun onMessageOptions(message: ScheduledMessage) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setItems(R.array.scheduled_message_options) { dialog, which ->
                onScheduledMessageOptionsDialogClick(this, message, dialog, which)
            }
            .show()
    }

    /**
     * Deleting always asks for confirmation first; the positive button does the delete.
     */
    override fun onMessageDelete(message: ScheduledMessage) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.scheduled_delete_confirm)
            .setPositiveButton(R.string.delete_conversation) { dialog, which ->
                onScheduledMessageDialogClick(this, message, dialog, which)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /**
         * Positions in the scheduled_message_options array, not ids.
         */
        private const val OPTION_EDIT = 0
        private const val OPTION_DELETE = 1

        @JvmStatic
        fun showScheduledMessages(fragment: ScheduledMessagesFragment, messages: List<ScheduledMessage>) {
            // Results that arrive after the fragment has left are dropped, before any view is
            // touched.
            if (!fragment.isAdded) return
            applyItems(messages, fragment)
            // The empty label shows only when there are zero messages.
            fragment.empty.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun applyItems(messages: List<ScheduledMessage>, fragment: ScheduledMessagesFragment) {
            fragment.adapter.setMessages(messages)
        }

        @JvmStatic
        fun focusRecipients(view: RecipientEditTextView, fragment: ScheduledMessagesFragment) {
            KeyBoardUtils.showKeyboard(view)
        }

        @JvmStatic
        fun showKeyboard(view: EditText, fragment: ScheduledMessagesFragment) {
            // The cursor moves to the end, so typing continues after the existing text.
            view.setSelection(view.text.length)
            KeyBoardUtils.showKeyboard(view)
        }

        /** The new message's recipients and text are in: its time is asked for, then it is kept. */
        @JvmStatic
        fun onDialogButtonClicked(fragment: ScheduledMessagesFragment, text: EditText, dialog: DialogInterface, which: Int) {
            val context = fragment.context ?: return
            // A null recipients field yields "", which the check below rejects.
            val numbers = fragment.recipients?.let { fragment.recipientNumbers(it) }.orEmpty()
            val body = text.text.toString().trim()
            // Both are required. Text that is only whitespace counts as empty because of the trim.
            if (numbers.isEmpty() || body.isEmpty()) {
                Toast.makeText(context, R.string.scheduled_needs_recipient_and_text, Toast.LENGTH_SHORT).show()
                return
            }
            // The message is built only inside the callback, so closing either picker or choosing
            // a past time saves nothing.
            fragment.pickTime(TimeUtils.now) { time ->
                val message = ScheduledMessage()
                message.to = numbers
                // The title is made from the contact names found for the numbers.
                message.title = ContactUtils.findContactNames(numbers, context)
                message.data = body
                message.mimeType = MimeType.TEXT_PLAIN
                message.timestamp = time
                fragment.save(message, true)
            }
        }

        @JvmStatic
        fun onScheduledMessageOptionsDialogClick(fragment: ScheduledMessagesFragment, message: ScheduledMessage,
                                                 dialog: DialogInterface, which: Int) {
            val context = fragment.context ?: return
            when (which) {
                // Shown through childFragmentManager, so the sheet's parentFragment is this
                // fragment.
                OPTION_EDIT -> ScheduledMessagesEditFragment.newInstance(message)
                    .show(fragment.childFragmentManager, ScheduledMessagesEditFragment::class.java.simpleName)
                // The delete option leads to the same confirmation as a direct delete.
                OPTION_DELETE -> fragment.onMessageDelete(message)
            }
        }

        /** The edited text replaces the message's (with the time chosen in the editor). */
        @JvmStatic
        fun onDialogClick(text: EditText, message: ScheduledMessage, fragment: ScheduledMessagesFragment,
                          dialog: DialogInterface, which: Int) {
            // A blank text returns without storing anything, so the old text stays and the time
            // picked on the copy is not stored either.
            val body = text.text.toString().trim()
            if (body.isEmpty()) return
            message.data = body
            fragment.save(message, false)
        }

        /** Deletion confirmed. */
        @JvmStatic
        fun onScheduledMessageDialogClick(fragment: ScheduledMessagesFragment, message: ScheduledMessage,
                                          dialog: DialogInterface, which: Int) {
            val context = fragment.context ?: return
            // Deleted by id, then the job is rescheduled and the list reloaded, as after a save.
            DataSource.deleteScheduledMessage(context, message.id)
            ScheduledMessageJob.scheduleNextRun(context)
            fragment.loadMessages()
        }
    }
}
