package xyz.fenvaria.messenger.adapter.conversation

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ConversationNewViewHolder
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.fragment.conversation.ConversationMultiHelper
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.MessageForwardClickedListener
import xyz.fenvaria.messenger.view.ConversationFastScroller

/**
 * The conversation list: the conversations in the order given (pinned first, then newest), under
 * a header for each section (pinned, today, yesterday, older). Rows turn into check boxes while
 * conversations are selected.
 */
class ConversationListAdapter(
    val fragment: ConversationListFragment,
    conversations: List<Conversation>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ConversationFastScroller.OnBubbleTextGetter {

    /** The sections in display order, each with the number of conversations under it. */
    class SectionType(val type: Int, val count: Int)

    /** The list's owner, told when the selection changes. */
    interface ConversationItemListener {
        fun onItemCount(count: Int)
        fun onCancelSelectClick()
    }

    val conversations: MutableList<Conversation> = conversations.toMutableList()
    val selectedConversations: MutableList<Conversation> = ArrayList()
    val sectionCounts: MutableList<SectionType> = ArrayList()
    var conversationItemListener: ConversationItemListener? = null
    var messageForwardClickedListener: MessageForwardClickedListener? = null
        private set

    /** True while the rows are check boxes. */
    var useSelected = false

    val multiHelper = ConversationMultiHelper(this, fragment)

    private val headerBinder = ConversationSectionHeaderBinder(this)

    init {
        buildSections()
    }

    fun setMessageForwardClickedListener(listener: MessageForwardClickedListener) {
        messageForwardClickedListener = listener
    }

    /** Enters or leaves selection mode; leaving it clears every check. */
    fun setSelectModel(selectModel: Boolean) {
        useSelected = selectModel
        if (!selectModel) {
            conversations.forEach { it.isChecked = false }
            selectedConversations.clear()
        }
        notifyDataSetChanged()
    }

    /** Removes the conversation in this row from the list; it is deleted unless undone. */
    fun deleteItem(position: Int) = removeItem(position, false)

    /** Removes the conversation in this row from the list; it is archived unless undone. */
    fun archiveItem(position: Int) = removeItem(position, true)

    private fun removeItem(position: Int, archive: Boolean) {
        val index = conversationIndex(position)
        if (index < 0) return
        val conversation = conversations.removeAt(index)
        buildSections()
        notifyDataSetChanged()
        fragment.swipeHelper.remove(conversation, archive)
        fragment.showEmptyIfNeeded()
    }

    /** Shows these conversations instead; checks of conversations still listed are kept. */
    fun setConversations(items: List<Conversation>) {
        val checked = conversations.filter { it.isChecked }.map { it.id }.toSet()
        items.forEach { it.isChecked = useSelected && it.id in checked }
        conversations.clear()
        conversations.addAll(items)
        buildSections()
        notifyDataSetChanged()
    }

    /** Puts conversations back (an undone removal) in list order. */
    fun restore(items: List<Conversation>) {
        conversations.addAll(items)
        conversations.sortWith(compareByDescending<Conversation> { it.pinned }.thenByDescending { it.timestamp })
        buildSections()
        notifyDataSetChanged()
        fragment.showEmptyIfNeeded()
    }

    /** The row that shows this conversation, -1 when it is not in the list. */
    fun positionOf(conversation: Conversation): Int {
        val index = conversations.indexOf(conversation)
        if (index < 0) return -1
        var start = 0
        var headers = 0
        for (section in sectionCounts) {
            headers++
            if (index < start + section.count) return index + headers
            start += section.count
        }
        return -1
    }

    /** The index in [conversations] of the conversation in this row, -1 for a header. */
    fun conversationIndex(position: Int): Int {
        var row = 0
        var start = 0
        for (section in sectionCounts) {
            if (position == row) return -1
            if (position <= row + section.count) return start + position - row - 1
            row += section.count + 1
            start += section.count
        }
        return -1
    }

    /** The section of the header in this row, null for a conversation row. */
    fun sectionAt(position: Int): SectionType? {
        var row = 0
        for (section in sectionCounts) {
            if (position == row) return section
            row += section.count + 1
        }
        return null
    }

    private fun buildSections() {
        sectionCounts.clear()
        conversations.forEach { conversation ->
            val type = sectionOf(conversation)
            val last = sectionCounts.lastOrNull()
            if (last != null && last.type == type) {
                sectionCounts[sectionCounts.size - 1] = SectionType(type, last.count + 1)
            } else {
                sectionCounts.add(SectionType(type, 1))
            }
        }
    }

    private fun sectionOf(conversation: Conversation): Int = when {
        conversation.pinned -> SECTION_PINNED
        DateUtils.isToday(conversation.timestamp) -> SECTION_TODAY
        DateUtils.isToday(conversation.timestamp + TimeUtils.DAY) -> SECTION_YESTERDAY
        else -> SECTION_OLDER
    }

    override fun getItemCount(): Int = conversations.size + sectionCounts.size

    override fun getItemViewType(position: Int): Int = when {
        sectionAt(position) != null -> TYPE_HEADER
        Settings.isUseOldTheme() -> TYPE_CONVERSATION
        else -> TYPE_CONVERSATION_NEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> ConversationSectionHeaderBinder.HeaderViewHolder(
                inflater.inflate(R.layout.item_conversation_header, parent, false))
            TYPE_CONVERSATION -> ConversationViewHolder(inflater.inflate(R.layout.item_conversation, parent, false), this)
            else -> ConversationNewViewHolder(inflater.inflate(R.layout.item_conversation_new, parent, false), this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConversationSectionHeaderBinder.HeaderViewHolder) {
            headerBinder.bind(holder, sectionAt(position)!!, position)
        } else if (holder is ConversationViewHolder) {
            holder.bind(conversations[conversationIndex(position)])
        }
    }

    override fun getTextToShowInBubble(position: Int): String {
        val index = conversationIndex(position)
        val title = if (index >= 0) conversations[index].title else null
        return title?.trim()?.firstOrNull()?.uppercase() ?: ""
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CONVERSATION = 1
        const val TYPE_CONVERSATION_NEW = 2

        const val SECTION_PINNED = 0
        const val SECTION_TODAY = 1
        const val SECTION_YESTERDAY = 2
        const val SECTION_OLDER = 3
    }
}
