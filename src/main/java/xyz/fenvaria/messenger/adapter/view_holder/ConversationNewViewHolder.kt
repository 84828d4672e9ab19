package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import analytics.EventTracker
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter

/**
 * A conversation row in the new theme's layout (larger avatar, time above the marks). It binds
 * like the old row; entering selection mode from it is logged.
 */
class ConversationNewViewHolder(itemView: View, adapter: ConversationListAdapter) : ConversationViewHolder(itemView, adapter) {

    init {
        row.setOnLongClickListener {
            val started = onItemLongClicked(adapter, this, it)
            if (started) logEnterEdit(it)
            started
        }
    }

    override fun onRowClick(view: View) = onItemClick(this, adapter, view)

    companion object {
        @JvmStatic
        fun onItemClick(holder: ConversationNewViewHolder, adapter: ConversationListAdapter, v: View) {
            holder.handleClick()
        }

        @JvmStatic
        fun logEnterEdit(view: View) {
            EventTracker.getInstance().sendEvent("ACT_EnterEditConversations", null)
        }
    }
}
