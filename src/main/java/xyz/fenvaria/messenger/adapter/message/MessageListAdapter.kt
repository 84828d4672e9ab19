/*
 * Holds the thread's messages and a group flag, and hands each message, with that flag, to
 * MessageViewHolder to draw. setMessages replaces the list reference and redraws every row.
 */
package xyz.fenvaria.messenger.adapter.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * The thread's messages, oldest first: received ones on the left in the conversation's colour,
 * sent ones on the right.
 */
class MessageListAdapter(val fragment: MessageListFragment) : RecyclerView.Adapter<MessageViewHolder>() {

    var messages: List<Message> = emptyList()
        /**
         * The list can be read from outside but set only through setMessages, so it always changes
         * together with the group flag.
         */
        private set
    private var isGroup = false

    fun setMessages(messages: List<Message>, isGroup: Boolean) {
        this.messages = messages
        this.isGroup = isGroup
        // The whole list is redrawn, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // The same flag goes to every row.
        holder.bind(messages[position], isGroup)
    }
}
