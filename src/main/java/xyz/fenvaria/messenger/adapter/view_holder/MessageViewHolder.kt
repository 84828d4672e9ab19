package xyz.fenvaria.messenger.adapter.view_holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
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
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.receiver.MessageListUpdatedReceiver
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * One message of the thread. A tap shows its time (or resends it, when it failed), a tap on its
 * picture opens the picture, and a long press offers copy, forward and delete.
 */
class MessageViewHolder(private val adapter: MessageListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    val bubble: LinearLayout = itemView.findViewById(R.id.bubble)
    private val from: TextView = itemView.findViewById(R.id.message_from)
    private val text: TextView = itemView.findViewById(R.id.message)
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val timestamp: TextView = itemView.findViewById(R.id.timestamp)
    var message: Message? = null
        private set

    init {
        bubble.setOnClickListener { onViewClicked(this, it) }
        image.setOnClickListener { onInnerViewClicked(this, image, it) }
        bubble.setOnLongClickListener { showOptions(); true }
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
        if (received && color != 0) {
            bubble.backgroundTintList = ColorStateList.valueOf(color)
            text.setTextColor(Color.WHITE)
        } else {
            bubble.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.message_sent_bubble))
            text.setTextColor(context.getColor(R.color.message_sent_text))
        }
        from.visibility = if (received && isGroup && message.from != null) View.VISIBLE else View.GONE
        from.text = message.from
        if (received && isGroup) {
            MessageColorHelper.applyContactColor(this, DataSource.getContactsByNames(context, message.from).firstOrNull())
        }

        if (MimeType.TEXT_PLAIN == message.mimeType || message.mimeType == null) {
            image.visibility = View.GONE
            text.visibility = View.VISIBLE
            text.text = message.data
        } else {
            text.visibility = View.GONE
            image.visibility = View.VISIBLE
            Glide.with(image).load(message.data).into(image)
        }

        timestamp.text = status(context, message)
        timestamp.visibility = if (Settings.timestampEveryMessage || message.type == Message.TYPE_ERROR) View.VISIBLE else View.GONE
    }

    private fun status(context: Context, message: Message): String = when (message.type) {
        Message.TYPE_SENDING -> context.getString(R.string.message_sending)
        Message.TYPE_ERROR -> context.getString(R.string.message_not_sent)
        Message.TYPE_DELIVERED -> context.getString(R.string.message_delivered,
            TimeUtils.formatConversationTimestamp(context, message.timestamp))
        else -> TimeUtils.formatConversationTimestamp(context, message.timestamp)
    }

    private fun showOptions() {
        AlertDialog.Builder(itemView.context)
            .setItems(R.array.message_options) { dialog, which -> onDialogClick(this, dialog, which) }
            .show()
    }

    companion object {
        private const val OPTION_COPY = 0
        private const val OPTION_FORWARD = 1
        private const val OPTION_DELETE = 2
        private const val RESEND_SERVICE = "xyz.fenvaria.messenger.shared.service.ResendFailedMessage"
        private const val FORWARD_ACTIVITY = "xyz.fenvaria.messenger.activity.MessageForwardActivity"

        /** A failed message is sent again; any other shows or hides its time. */
        @JvmStatic
        fun onViewClicked(holder: MessageViewHolder, view: View) {
            val message = holder.message ?: return
            if (message.type == Message.TYPE_ERROR) {
                view.context.startService(Intent().setClassName(view.context, RESEND_SERVICE).putExtra("arg_message_id", message.id))
                return
            }
            holder.timestamp.visibility = if (holder.timestamp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        /** The message's picture opens in the phone's viewer. */
        @JvmStatic
        fun onInnerViewClicked(holder: MessageViewHolder, inner: View, view: View) {
            val message = holder.message ?: return
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(message.data), message.mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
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
                OPTION_COPY -> {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", message.data))
                    Toast.makeText(context, R.string.message_copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
                OPTION_FORWARD -> context.startActivity(Intent().setClassName(context, FORWARD_ACTIVITY)
                    .putExtra("extra_message_forward_data", message.data)
                    .putExtra("extra_message_forward_type", message.mimeType))
                OPTION_DELETE -> {
                    DataSource.deleteMessage(context, message.id)
                    MessageListUpdatedReceiver.sendBroadcast(context, message.conversationId)
                }
            }
            dialog.dismiss()
        }
    }
}
