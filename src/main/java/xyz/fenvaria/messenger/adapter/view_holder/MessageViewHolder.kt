/*
 * Binds one Message into a thread row and sends the row's touches to the adapter's fragment, which
 * holds the selection. bind sets the alignment, colours, text size and corners. It also sets the
 * sender line, either the text or a Glide-loaded picture, the selection tint and the status line.
 * Every handler does nothing while no message is bound. A failed message's dialog either starts
 * the resend service, or deletes the message and broadcasts the change.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.message.MessageColorHelper
import xyz.fenvaria.messenger.adapter.message.MessageListAdapter
import xyz.fenvaria.messenger.fragment.MessageListPreviewFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.receiver.MessageListUpdatedReceiver
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * One message of the thread. A tap shows its time (a failed one can be sent again), a tap on its
 * picture opens the picture, and a long press selects it for the thread's function bar; on its
 * text these do the same, while its links and numbers open.
 */
class MessageViewHolder(val adapter: MessageListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    val bubble: LinearLayout = itemView.findViewById(R.id.bubble)
    private val from: TextView = itemView.findViewById(R.id.message_from)
    private val text: TextView = itemView.findViewById(R.id.message)
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val timestamp: TextView = itemView.findViewById(R.id.timestamp)
    /**
     * Only bind sets this. The listeners registered in init read it when touched, so a recycled
     * holder acts on its latest message.
     */
    var message: Message? = null
        private set

    init {
        bubble.setOnClickListener { onViewClicked(this, it) }
        image.setOnClickListener { onInnerViewClicked(this, image, it) }
        bubble.setOnLongClickListener {
            // Returning true consumes the long press, so the bubble's tap handler doesn't also
            // fire.
            message?.let { adapter.fragment.toggleSelection(it) }
            true
        }
        // The text takes the touches for its links; a tap or long press beside a link acts as on the bubble.
        text.setOnClickListener { if (text.selectionStart < 0) onViewClicked(this, it) }
        text.setOnLongClickListener { bubble.performLongClick() }
    }

    fun bind(message: Message, isGroup: Boolean) {
        this.message = message
        val context = itemView.context
        val received = message.type == Message.TYPE_RECEIVED
        (itemView as LinearLayout).gravity = when {
            message.type == Message.TYPE_INFO -> Gravity.CENTER_HORIZONTAL
            received -> Gravity.START
            else -> Gravity.END
        }
        val color = adapter.fragment.argManager.color
        // With a colour of 0, a received bubble falls back to the sent colours, which sent bubbles
        // use in every case.
        if (received && color != 0) {
            bubble.backgroundTintList = ColorStateList.valueOf(color)
            text.setTextColor(Color.WHITE)
        } else {
            bubble.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.message_sent_bubble))
            text.setTextColor(context.getColor(R.color.message_sent_text))
        }
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, MessageListPreviewFragment.textSize())
        (bubble.background.mutate() as GradientDrawable).cornerRadius = MessageListPreviewFragment.bubbleRadius(context.resources)
        // Shown only for a received group message with a known sender. The text is set even when
        // hidden, so a null sender clears it.
        from.visibility = if (received && isGroup && message.from != null) View.VISIBLE else View.GONE
        from.text = message.from
        if (received && isGroup) {
            MessageColorHelper.applyContactColor(this, DataSource.getContactsByNames(context, message.from).firstOrNull())
        }

        // A null mime type counts as plain text. Any other type treats data as something Glide
        // loads into the picture.
        if (MimeType.TEXT_PLAIN == message.mimeType || message.mimeType == null) {
            image.visibility = View.GONE
            text.visibility = View.VISIBLE
            text.text = message.data
        } else {
            text.visibility = View.GONE
            image.visibility = View.VISIBLE
            Glide.with(image).load(message.data).into(image)
        }

        // Set on every bind, with 0 meaning no colour, so a recycled row drops an earlier
        // message's selection tint.
        itemView.setBackgroundColor(if (adapter.fragment.isSelected(message)) context.getColor(R.color.message_selected) else 0)
        timestamp.text = status(context, message)
        // Hidden unless every message shows its time or this one failed. A tap can show it until
        // the next bind resets it.
        timestamp.visibility = if (Settings.timestampEveryMessage || message.type == Message.TYPE_ERROR) View.VISIBLE else View.GONE
    }

    /**
     * For example, a delivered message fills message_delivered with its formatted time, while a
     * received one shows the time alone.
     */
    private fun status(context: Context, message: Message): String = when (message.type) {
        Message.TYPE_SENDING -> context.getString(R.string.message_sending)
        Message.TYPE_ERROR -> context.getString(R.string.message_not_sent)
        Message.TYPE_DELIVERED -> context.getString(R.string.message_delivered,
            TimeUtils.formatConversationTimestamp(context, message.timestamp))
        else -> TimeUtils.formatConversationTimestamp(context, message.timestamp)
    }

    companion object {
        /**
         * These match the item indexes the dialog reports for failed_message_options, so their
         * order must follow that array.
         */
        private const val OPTION_RESEND = 0
        private const val OPTION_DELETE = 1
        private const val RESEND_SERVICE = "xyz.fenvaria.messenger.shared.service.ResendFailedMessage"

        /**
         * While messages are selected a tap adds or removes this one; otherwise a failed message
         * offers to be sent again or deleted, and any other shows or hides its time.
         */
        @JvmStatic
        fun onViewClicked(holder: MessageViewHolder, view: View) {
            val message = holder.message ?: return
            val fragment = holder.adapter.fragment
            when {
                // An open selection comes before everything else, so even a failed message is
                // toggled rather than offered the dialog.
                fragment.selectedMessages.isNotEmpty() -> fragment.toggleSelection(message)
                message.type == Message.TYPE_ERROR -> AlertDialog.Builder(view.context)
                    .setItems(R.array.failed_message_options) { dialog, which -> onDialogClick(holder, dialog, which) }
                    .show()
                else -> holder.timestamp.visibility = if (holder.timestamp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        /** The message's picture opens in the phone's viewer. */
        @JvmStatic
        fun onInnerViewClicked(holder: MessageViewHolder, inner: View, view: View) {
            val message = holder.message ?: return
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(message.data), message.mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Any failure to start a viewer, including no matching app, ends in a short toast
            // instead of a crash.
            try {
                view.context.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(view.context, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onDialogClick(holder: MessageViewHolder, dialog: DialogInterface, which: Int) {
            val message = holder.message ?: return
            val context = holder.itemView.context
            when (which) {
                OPTION_RESEND -> context.startService(Intent().setClassName(context, RESEND_SERVICE).putExtra("arg_message_id", message.id))
                OPTION_DELETE -> {
                    DataSource.deleteMessage(context, message.id)
                    // The conversation's id goes out after the delete, so receivers for that
                    // conversation can reload its list.
                    MessageListUpdatedReceiver.sendBroadcast(context, message.conversationId)
                }
            }
            dialog.dismiss()
        }
    }
}
