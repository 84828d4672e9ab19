/*
 * Shows scheduled messages as rows. setMessages swaps in a new list and redraws; each bind sets
 * the row's title, text and date-time and wires three handlers through the companion: a tap goes
 * to onMessageOptions, and both a long press and the delete button go to onMessageDelete.
 */
package xyz.fenvaria.messenger.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage

/**
 * Every scheduled message, with its recipients, text and time. A tap offers to edit it, a long
 * press or its delete button to delete it.
 */
class ScheduledMessagesAdapter(private val listener: Listener) : RecyclerView.Adapter<ScheduledMessagesAdapter.ViewHolder>() {

    interface Listener {
        fun onMessageOptions(message: ScheduledMessage)
        fun onMessageDelete(message: ScheduledMessage)
    }

    /**
     * Readable from outside but replaced only through setMessages, which also redraws; the list is
     * kept as given.
     */
    var messages: List<ScheduledMessage> = emptyList()
        private set

    fun setMessages(messages: List<ScheduledMessage>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scheduled_message, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        // With no title the row shows the recipients from to.
        holder.title.text = message.title ?: message.to
        holder.text.text = message.data
        // Both date and time are shown, in the device's locale format.
        holder.time.text = DateUtils.formatDateTime(holder.itemView.context, message.timestamp,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        // The handlers capture this bind's message and are set again on every bind, so a recycled
        // row never acts on a message it showed earlier.
        holder.itemView.setOnClickListener { onMessageClick(this, message, it) }
        holder.itemView.setOnLongClickListener { onMessageLongClick(this, message, it) }
        // Visibility is set on each bind so a recycled row always shows its delete button.
        holder.delete.visibility = View.VISIBLE
        holder.delete.setOnClickListener { onMessageClicked(this, message, it) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val text: TextView = itemView.findViewById(R.id.message)
        val time: TextView = itemView.findViewById(R.id.timestamp)
        val delete: View = itemView.findViewById(R.id.delete)
    }

    companion object {
        @JvmStatic
        fun onMessageClick(adapter: ScheduledMessagesAdapter, message: ScheduledMessage, view: View) =
            adapter.listener.onMessageOptions(message)

        @JvmStatic
        fun onMessageLongClick(adapter: ScheduledMessagesAdapter, message: ScheduledMessage, view: View): Boolean {
            adapter.listener.onMessageDelete(message)
            // Returning true consumes the long press, so the tap's options do not open as well.
            return true
        }

        /** The row's delete button. */
        @JvmStatic
        fun onMessageClicked(adapter: ScheduledMessagesAdapter, message: ScheduledMessage, view: View) =
            adapter.listener.onMessageDelete(message)
    }
}
