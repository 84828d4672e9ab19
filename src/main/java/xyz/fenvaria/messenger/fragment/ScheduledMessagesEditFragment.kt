/*
 * Edits one scheduled message in a bottom sheet that runs as a child of ScheduledMessagesFragment.
 * newInstance packs the message's fields into the arguments, and onCreateView builds a fresh
 * ScheduledMessage from them; every edit acts on that copy. Tapping the time runs the parent's
 * date and time pickers and writes the chosen time onto the copy. The sheet's save button calls
 * save and then closes the sheet; save hands the text and the copy to the parent, which stores
 * them and reschedules the job. Cancel only dismisses.
 */
package xyz.fenvaria.messenger.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.bottom_sheet.EditScheduledMessageFragment
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage

/**
 * Edits one scheduled message of ScheduledMessagesFragment in a sheet: its text and its time.
 */
class ScheduledMessagesEditFragment : EditScheduledMessageFragment() {

    private lateinit var message: ScheduledMessage
    private lateinit var text: EditText
    private lateinit var time: TextView

    /**
     * Cast on every read, so it holds only while the sheet is shown through the parent's
     * childFragmentManager, as onScheduledMessageOptionsDialogClick does.
     */
    private val list: ScheduledMessagesFragment
        get() = parentFragment as ScheduledMessagesFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // A fresh copy taken from the arguments. A picked time is set on this copy only, and save
        // is what writes it.
        message = ScheduledMessage().apply {
            id = args.getLong(ID)
            to = args.getString(TO)
            title = args.getString(TITLE)
            data = args.getString(DATA)
            mimeType = args.getString(MIME_TYPE)
            timestamp = args.getLong(TIMESTAMP)
        }
        val view = inflater.inflate(R.layout.fragment_scheduled_message_edit, container, false)
        // Without a title, the header shows the recipients' numbers.
        view.findViewById<TextView>(R.id.title).text = message.title ?: message.to
        text = view.findViewById(R.id.message)
        text.setText(message.data)
        // Posted so the keyboard is asked for once the field is laid out; showKeyboard also puts
        // the cursor after the existing text.
        text.post { ScheduledMessagesFragment.showKeyboard(text, list) }
        time = view.findViewById(R.id.timestamp)
        showTime()
        // Timestamp and cancel share one handler, which tells them apart by view id.
        listOf(R.id.timestamp, R.id.cancel).forEach { id ->
            view.findViewById<View>(id).setOnClickListener { onViewClicked(this, it) }
        }
        // Goes through the base class, which calls save and then dismissAllowingStateLoss.
        view.findViewById<View>(R.id.save).setOnClickListener { EditScheduledMessageFragment.onSaveClick(this, it) }
        return view
    }

    override fun save() {
        // Passes BUTTON_POSITIVE. onDialogClick stores the trimmed text together with the time
        // already on the copy. If the text is blank, nothing is stored, yet the sheet still
        // closes.
        ScheduledMessagesFragment.onDialogClick(text, message, list, requireDialog(), DialogInterface.BUTTON_POSITIVE)
    }

    private fun showTime() {
        // Date and time are formatted in the device's locale.
        time.text = DateUtils.formatDateTime(context, message.timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    }

    companion object {
        private const val ID = "id"
        private const val TO = "to"
        private const val TITLE = "title"
        private const val DATA = "data"
        private const val MIME_TYPE = "mime_type"
        private const val TIMESTAMP = "timestamp"

        /**
         * Every field that save writes back travels in the arguments, including the id that ties
         * the copy to its message.
         */
        fun newInstance(message: ScheduledMessage): ScheduledMessagesEditFragment {
            val fragment = ScheduledMessagesEditFragment()
            fragment.arguments = Bundle().apply {
                putLong(ID, message.id)
                putString(TO, message.to)
                putString(TITLE, message.title)
                putString(DATA, message.data)
                putString(MIME_TYPE, message.mimeType)
                putLong(TIMESTAMP, message.timestamp)
            }
            return fragment
        }

        /** The time asks for a new one; cancel closes (save is the sheet's). */
        @JvmStatic
        fun onViewClicked(fragment: ScheduledMessagesEditFragment, view: View) {
            when (view.id) {
                // The pickers open on the copy's current time. pickTime calls back only for a time
                // after now, so a past choice leaves the time unchanged.
                R.id.timestamp -> fragment.list.pickTime(fragment.message.timestamp) {
                    fragment.message.timestamp = it
                    fragment.showTime()
                }
                R.id.cancel -> fragment.dismiss()
            }
        }
    }
}
