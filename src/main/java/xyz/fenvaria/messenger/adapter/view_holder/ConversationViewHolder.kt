package xyz.fenvaria.messenger.adapter.view_holder

import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * One conversation row of the list (the old theme's layout): avatar or letter, title, snippet,
 * time, pinned and muted marks, bold while unread, and a check box in selection mode. A tap opens
 * the conversation (or toggles it while selecting); a long press starts selecting.
 */
open class ConversationViewHolder(itemView: View, val adapter: ConversationListAdapter) : RecyclerView.ViewHolder(itemView) {

    val image: ImageView = itemView.findViewById(R.id.image)
    val imageLetter: TextView = itemView.findViewById(R.id.image_letter)
    val name: TextView = itemView.findViewById(R.id.name)
    val summary: TextView = itemView.findViewById(R.id.summary)
    val date: TextView = itemView.findViewById(R.id.date)
    val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    val pinnedIcon: View = itemView.findViewById(R.id.iv_pinned)
    val muteIcon: View = itemView.findViewById(R.id.iv_mute)
    val unreadIndicator: View = itemView.findViewById(R.id.unread_indicator)

    var conversation: Conversation? = null
        private set

    /** The row's own view: a swipe list later wraps it, and itemView then names the wrapper. */
    protected val row: View = itemView

    init {
        row.setOnClickListener { onRowClick(it) }
        row.setOnLongClickListener { onItemLongClicked(adapter, this, it) }
        image.setOnClickListener { onViewClicked(row, it) }
        checkBox.setOnClickListener { onViewClicked(row, it) }
    }

    /** The row's tap; the new theme's holder routes it through its own entry point. */
    protected open fun onRowClick(view: View) = onConversationClick(this, adapter, view)

    fun bind(conversation: Conversation) {
        this.conversation = conversation
        val context = row.context
        name.text = conversation.title
        summary.text = conversation.snippet
        date.text = TimeUtils.formatConversationTimestamp(context, conversation.timestamp)
        val style = if (conversation.read) Typeface.NORMAL else Typeface.BOLD
        name.setTypeface(null, style)
        summary.setTypeface(null, style)
        unreadIndicator.visibility = if (conversation.read) View.INVISIBLE else View.VISIBLE
        pinnedIcon.visibility = if (conversation.pinned) View.VISIBLE else View.GONE
        muteIcon.visibility = if (conversation.mute) View.VISIBLE else View.GONE
        checkBox.visibility = if (adapter.useSelected) View.VISIBLE else View.GONE
        checkBox.isChecked = conversation.isChecked
        bindAvatar(conversation)
    }

    private fun bindAvatar(conversation: Conversation) {
        val uri = conversation.imageUri
        if (uri.isNullOrEmpty()) {
            Glide.with(image).clear(image)
            image.setImageResource(if (conversation.isGroup) R.drawable.ic_group else R.drawable.ic_person)
            image.setBackgroundColor(conversation.colors.color)
            val letter = ContactUtils.shouldDisplayContactLetter(conversation)
            imageLetter.visibility = if (letter) View.VISIBLE else View.GONE
            if (letter) {
                imageLetter.text = conversation.title!!.trim().substring(0, 1).uppercase()
                image.setImageDrawable(null)
            }
        } else {
            imageLetter.visibility = View.GONE
            image.background = null
            Glide.with(image).load(uri).apply(RequestOptions.circleCropTransform()).into(image)
        }
    }

    /** A tap: the forward picker takes the conversation, selection mode toggles it, else it opens. */
    fun handleClick() {
        val conversation = conversation ?: return
        val forwardListener = adapter.messageForwardClickedListener
        when {
            forwardListener != null -> forwardListener.forwardClicked(conversation)
            adapter.useSelected || adapter.fragment.isPicker -> {
                conversation.isChecked = !conversation.isChecked
                checkBox.isChecked = conversation.isChecked
                if (adapter.fragment.isPicker) adapter.multiHelper.selectItem() else adapter.multiHelper.prepareSelection()
            }
            else -> adapter.fragment.openConversation(this, conversation)
        }
    }

    companion object {
        @JvmStatic
        fun onConversationClick(holder: ConversationViewHolder, adapter: ConversationListAdapter, view: View) {
            holder.handleClick()
        }

        /** A long press starts selection mode with this conversation checked. */
        @JvmStatic
        fun onItemLongClicked(adapter: ConversationListAdapter, holder: ConversationViewHolder, view: View): Boolean {
            val conversation = holder.conversation ?: return false
            if (adapter.useSelected || adapter.fragment.isPicker || adapter.messageForwardClickedListener != null) {
                return false
            }
            adapter.useSelected = true
            conversation.isChecked = true
            adapter.notifyDataSetChanged()
            adapter.fragment.onSelectionStarted()
            adapter.multiHelper.prepareSelection()
            return true
        }

        /** A tap on a part of the row (its avatar or check box) counts as a tap on the row. */
        @JvmStatic
        fun onViewClicked(target: View, view: View) {
            target.performClick()
        }
    }
}
