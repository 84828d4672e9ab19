/*
 * Lists scheduled messages with the recipient's title (or, failing that, the address), the text,
 * and the date and time, and reports a tapped message to the listener. setData swaps the list and
 * redraws it. A tap reads the listener when it happens, so setListener may be called before or
 * after the data arrives.
 */
package xyz.fenvaria.messenger.adapter.message

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage

/**
 * A conversation's scheduled messages, each with its text and time, to pick one to edit.
 */
class MultiScheduledMessageAdapter(private val context: Context) : RecyclerView.Adapter<MultiScheduledMessageAdapter.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(message: ScheduledMessage?)
    }

    /**
     * This is null until setListener is called, and taps before then do nothing.
     */
    private var listener: OnItemClickListener? = null
    /**
     * setData replaces this reference, so later changes to the caller's list also show here once a
     * notify is sent.
     */
    private var messages: List<ScheduledMessage> = emptyList()

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setData(messages: List<ScheduledMessage>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scheduled_message, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        // The title is used when it is not null, otherwise the "to" field.
        holder.title.text = message.title ?: message.to
        holder.text.text = message.data
        // The timestamp is in milliseconds, and both date and time are shown in the device's
        // format.
        holder.time.text = DateUtils.formatDateTime(context, message.timestamp,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        // The listener is reattached on each bind, so a recycled row reports the message last
        // bound to it.
        holder.itemView.setOnClickListener { listener?.onItemClick(message) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val text: TextView = itemView.findViewById(R.id.message)
        val time: TextView = itemView.findViewById(R.id.timestamp)
    }
}
