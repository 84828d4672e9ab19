/*
 * Lets the user pick the recipients of a conversation as chips and then opens that conversation.
 * onCreate sets up the chip field with a phone-number suggestion adapter and fills it from the
 * edit intent. It then starts ComposeContactsProvider, which loads contacts off the main thread
 * and hands them back through showContacts. Tapping a contact appends its number to the chip
 * field. Done collects the numbers and passes them, joined, to ComposeSendHelper.
 */
package xyz.fenvaria.messenger.activity.compose

import android.os.Bundle
import android.view.View
import android.widget.MultiAutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.ex.chips.BaseRecipientAdapter
import com.android.ex.chips.RecipientEditTextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils

/**
 * Changes the recipients of a conversation: the chips start with its numbers, contacts below can be
 * added, and Done opens the conversation with the numbers chosen.
 */
class ComposeActivity : AppCompatActivity() {

    /**
     * Lazy, so the view is looked up on first use, which comes after setContentView in onCreate; a
     * lookup before the layout is set would fail.
     */
    private val recipients: RecipientEditTextView by lazy { findViewById(R.id.contact_entry) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compose)
        // The comma tokenizer splits the text into entries at commas, which is why every append in
        // this class ends in ", ".
        recipients.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        recipients.setAdapter(BaseRecipientAdapter(BaseRecipientAdapter.QUERY_TYPE_PHONE, this))
        // Only the edit action fills the field; its numbers extra is one string that is split into
        // single numbers.
        if (intent.action == ComposeConstants.ACTION_EDIT_RECIPIENTS) {
            intent.getStringExtra(ComposeConstants.EXTRA_EDIT_RECIPIENTS_NUMBERS)?.let { numbers ->
                PhoneNumbersUtils.split(numbers).forEach { recipients.append("$it, ") }
            }
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.done).setOnClickListener { done() }
        ComposeContactsProvider.loadContacts(ComposeContactsProvider(this))
    }

    /** The contacts to add, each as a chip when tapped. */
    fun showContacts(contacts: List<Contact>) {
        val list = findViewById<RecyclerView>(R.id.contacts)
        list.layoutManager = LinearLayoutManager(this)
        // Each contact is wrapped as a Conversation with id 0 and carries its colours, so
        // ContactAdapter can show it; a tap appends its phoneNumbers as the next entry.
        list.adapter = ContactAdapter(contacts.map { Conversation(0, it.name, it.phoneNumber).apply { colors = it.colors } },
            object : ContactClickedListener {
                override fun onClicked(conversation: Conversation) {
                    recipients.append("${conversation.phoneNumbers}, ")
                }

                override fun numberClicked(search: String) {
                    recipients.append("$search, ")
                }
            })
    }

    private fun done() {
        // Chips give their destination with formatting cleared; when there are no chips, the typed
        // text is split instead, and distinct drops repeats. Example: two chips for the same
        // destination give one number, while no chips and empty text give an empty list and the
        // toast.
        val chips = recipients.recipients.map { PhoneNumbersUtils.clearFormatting(it.entry.destination) }
        val numbers = chips.ifEmpty { PhoneNumbersUtils.split(recipients.text.toString()) }.distinct()
        if (numbers.isEmpty()) {
            Toast.makeText(this, R.string.add_recipient_first, Toast.LENGTH_SHORT).show()
            return
        }
        // ComposeSendHelper receives a single string with the numbers joined by ", ".
        ComposeSendHelper(this, numbers.joinToString(", ")).open()
    }
}
