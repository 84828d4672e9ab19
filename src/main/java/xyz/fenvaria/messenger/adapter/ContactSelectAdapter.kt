/*
 * Drives a contact-picking list built from a flat list of items of three kinds: a title row,
 * recent contacts and normal contacts. setData replaces the backing list and redraws it.
 * getItemViewType passes each item's own itemType to onCreateViewHolder, which builds a title
 * holder for type 0 and a ListViewHolder for any other type, and onBindViewHolder then fills the
 * contact rows. Checked state lives on each Conversation: selectItem scans the list, rebuilds
 * selectedConversations from the checked entries and tells the listener whether any are chosen.
 */
package xyz.fenvaria.messenger.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder
import xyz.fenvaria.messenger.adapter.view_holder.MultiViewHolder
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.SelectConversationListener

/**
 * Adapter for selecting contacts, showing a title, recent contacts and normal contacts
 */
class ContactSelectAdapter : RecyclerView.Adapter<MultiViewHolder>() {

    private var selectConversationListener: SelectConversationListener? = null
    /**
     * Filled only through setData, which copies the given items in, so later changes to the
     * caller's list do not reach the adapter.
     */
    private var mData: MutableList<IMultiItem> = mutableListOf()
    val selectedConversations: ArrayList<Conversation> = ArrayList()
    var view: View? = null

    /**
     * Each item type's itemType must match the ITEM_ constants in the companion, since view
     * creation and binding compare against those constants.
     */
    interface IMultiItem { val itemType: Int }
    object TitleAdapterItem: IMultiItem { override val itemType: Int = 0 }
    /**
     * isLast is used only when binding recent rows, where it is passed to showDotLine.
     */
    data class RecentContactsAdapterItem(val conversation: Conversation, val isLast: Boolean): IMultiItem {
        override val itemType: Int = 1
    }
    data class NormalContactsAdapterItem(val conversation: Conversation): IMultiItem {
        override val itemType: Int = 2
    }

    companion object {
        private const val ITEM_TITLE = 0
        private const val ITEM_RECENT_CONTACTS = 1
        private const val ITEM_NORMAL_CONTACTS = 2
    }

    /**
     * Returns null for the title item; onBindViewHolder then returns early and binds nothing.
     */
    private fun getConversation(iMultiItem: IMultiItem): Conversation? {
        return when (iMultiItem) {
            is RecentContactsAdapterItem -> iMultiItem.conversation
            is NormalContactsAdapterItem -> iMultiItem.conversation
            else -> null
        }
    }

    /**
     * Title items add nothing and the order follows the list, so a conversation listed both as
     * recent and as normal appears twice.
     */
    fun getAllConversations(): List<Conversation> {
        val result: MutableList<Conversation> = ArrayList()
        mData.forEach { iMultiItem ->
            when (iMultiItem) {
                is RecentContactsAdapterItem -> result.add(iMultiItem.conversation)
                is NormalContactsAdapterItem -> result.add(iMultiItem.conversation)
            }

        }
        return result
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].itemType

    }

    /**
     * collects all checked conversations and notifies the listener
     */
    fun selectItem() {
        // Cleared first so that repeated calls rebuild the selection instead of appending
        // duplicates.
        selectedConversations.clear()

        mData.forEach { iMultiItem ->
            when (iMultiItem) {
                is RecentContactsAdapterItem -> {
                    if (iMultiItem.conversation.isChecked)
                        selectedConversations.add(iMultiItem.conversation)
                }
                is NormalContactsAdapterItem -> {
                    if (iMultiItem.conversation.isChecked)
                        selectedConversations.add(iMultiItem.conversation)
                }
            }

        }
        // Two checked items give size 2 and pass true; no checked items pass false, and nothing is
        // called if no listener was set.
        selectConversationListener?.onConversationSelected(selectedConversations.size > 0)
    }

    fun setData(data: List<IMultiItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun setSelectedListener(listener: SelectConversationListener) {
        this.selectConversationListener = listener
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {
        val data = mData[position]
        if (data.itemType == ITEM_TITLE) {
            // do nothing, just show title
        } else {
            // The title type returns early, so only contact items reach this point.
            val conversation = getConversation(data) ?: return
            if (holder is ListViewHolder) {
                holder.selected!!.visibility = View.VISIBLE
                holder.conversation = conversation
                holder.name!!.text = conversation.title
                holder.summary!!.text = conversation.phoneNumbers
                holder.showRandomImageColor(holder, conversation)
                when {
                    ContactUtils.shouldDisplayContactLetter(conversation) -> holder.showContactLetter(holder, conversation)
                    else -> holder.showContactPlaceholderIcon(holder, conversation)
                }

                // The image is shown only when imageUri is neither null nor empty; otherwise the
                // letter or placeholder chosen above stays.
                if (!conversation.imageUri.isNullOrEmpty()) {
                    holder.showImage(holder, conversation)
                }

                // The cast holds because only RecentContactsAdapterItem declares itemType 1.
                if (ITEM_RECENT_CONTACTS == data.itemType) {
                    holder.showDotLine((data as RecentContactsAdapterItem).isLast)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder {
        return if (viewType == ITEM_TITLE) {
            TitleViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_contact_select_title, parent,false)
            )
        } else {
            // Each new contact row overwrites view, so it holds only the most recently inflated
            // row.
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_private_list, parent, false)
            // The holder receives this adapter as well as the row view.
            ListViewHolder(view!!, this)
        }
    }

    class TitleViewHolder(itemView: View) : MultiViewHolder(itemView = itemView)
}
