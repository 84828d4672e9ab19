/*
 * Flattens search results into rows: each non-empty group gets a header row followed by one row
 * per item, in the order conversations, contacts, messages. The adapter exposed here shows those
 * rows, using a header layout when a row has no item and a title-and-subtitle layout otherwise.
 * Taps go to static companion handlers: a conversation to the fragment's handler, a contact to a
 * conversation built from its number, and a message to the compose screen at that message.
 */
package xyz.fenvaria.messenger.adapter.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.fragment.SearchFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * Lays out the search results under three headers (conversations, contacts, messages) and
 * opens what is tapped: a conversation, a contact's conversation (made when missing) or the
 * conversation at a message.
 */
class SearchListItemBinder(private val fragment: SearchFragment) {

    class Results(val conversations: List<Conversation>, val contacts: List<Contact>, val messages: List<Message>) {
        /**
         * This is true only when all three lists are empty.
         */
        fun isEmpty() = conversations.isEmpty() && contacts.isEmpty() && messages.isEmpty()
    }

    /**
     * A row is a header when item is null. header holds a string resource id and is 0 for item
     * rows.
     */
    private class Row(val header: Int = 0, val item: Any? = null)

    private class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    }

    private var rows: List<Row> = emptyList()

    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        // Type 0 is a header and type 1 is an item, following the same null test.
        override fun getItemViewType(position: Int) = if (rows[position].item == null) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                // A bare holder is enough because bind writes the header straight onto itemView as
                // a TextView.
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_conversation_header, parent, false)) {}
            } else {
                RowHolder(inflater.inflate(R.layout.item_search, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder, rows[position])
    }

    fun setResults(results: Results) {
        val rows = ArrayList<Row>()
        // For example, 0 conversations, 2 contacts and 1 message give 5 rows: a contacts header, 2
        // contacts, a messages header and 1 message.
        fun section(header: Int, items: List<Any>) {
            // Empty groups add nothing, not even their header.
            if (items.isEmpty()) return
            rows.add(Row(header))
            items.forEach { rows.add(Row(item = it)) }
        }
        section(R.string.search_conversations, results.conversations)
        section(R.string.search_contacts, results.contacts)
        section(R.string.search_messages, results.messages)
        // The list is built in full before it replaces rows, so the adapter only ever sees a
        // complete list.
        this.rows = rows
        adapter.notifyDataSetChanged()
    }

    private fun bind(holder: RecyclerView.ViewHolder, row: Row) {
        if (holder !is RowHolder) {
            (holder.itemView as TextView).setText(row.header)
            return
        }
        val context = holder.itemView.context
        // The view passed on to the click handlers carries the bound item as its tag.
        holder.itemView.tag = row.item
        when (val item = row.item) {
            is Conversation -> {
                holder.title.text = item.title
                holder.subtitle.text = item.phoneNumbers
                holder.itemView.setOnClickListener { SearchFragment.onSearchViewClick(fragment, holder.itemView, it) }
            }
            is Contact -> {
                holder.title.text = item.name
                holder.subtitle.text = item.phoneNumber
                holder.itemView.setOnClickListener { onContactClick(this, item, it) }
            }
            is Message -> {
                holder.title.text = item.data
                holder.subtitle.text = TimeUtils.formatConversationTimestamp(context, item.timestamp)
                holder.itemView.setOnClickListener { onMessageClick(this, item, it) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onMessageClick(binder: SearchListItemBinder, message: Message, view: View) {
            // Opens the compose screen at the message's conversation, passing the message id.
            CreateConversationActivity.startWithMessage(binder.fragment.requireActivity(), message.conversationId, message.id)
        }

        @JvmStatic
        fun onContactClick(binder: SearchListItemBinder, contact: Contact, view: View) {
            // A contact without a phone number does nothing when tapped.
            val number = contact.phoneNumber ?: return
            // A conversation is built from the number and opened in the fragment.
            binder.fragment.openConversation(DataSource.createConversation(number, view.context))
        }
    }
}
