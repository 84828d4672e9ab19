/*
 * Sets up the RecyclerView once and fills it from DataSource for the conversation named in the
 * fragment's arguments, reusing one adapter across reloads. Each load also lets the smart-reply
 * row and the scheduled-message clock react, and then scrolls to the wanted message.
 */
package xyz.fenvaria.messenger.fragment.message.load

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.message.MessageListAdapter
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource

/**
 * Shows the conversation's messages, oldest at the top, and keeps the list on the newest (or on
 * the message the thread was opened for).
 */
class MessageListLoader(private val fragment: MessageListFragment) {

    /**
     * The list is looked up lazily, so rootView must exist the first time it is read.
     */
    val messageList: RecyclerView by lazy { fragment.rootView!!.findViewById(R.id.message_list) }
    var adapter: MessageListAdapter? = null
        private set

    fun initRecycler() {
        // A layout manager that is already set means the list was initialised, so a second call
        // changes nothing.
        if (messageList.layoutManager != null) return
        val manager = LinearLayoutManager(fragment.context)
        // Items stack from the bottom, so a short thread sits against the send bar.
        manager.stackFromEnd = true
        messageList.layoutManager = manager
        messageList.setOnClickListener { MessageListFragment.onViewClick(fragment, it) }
    }

    fun loadMessages() {
        val context = fragment.context ?: return
        val conversationId = fragment.argManager.conversationId ?: return
        // Conversation id -1 shows an empty thread without a database read.
        val messages = if (conversationId == -1L) emptyList() else DataSource.getMessages(context, conversationId)
        val adapter = adapter ?: MessageListAdapter(fragment).also {
            adapter = it
            messageList.adapter = it
        }
        adapter.setMessages(messages, fragment.argManager.isGroup)
        fragment.smartReplyManager.onMessagesLoaded(messages)
        fragment.sendManager.showScheduledIndicator()
        val target = fragment.argManager.messageToOpen
        // A missing target falls back to the last index. For example, 10 messages with no match
        // give position 9, and an empty list gives -1, so no scroll happens.
        val position = messages.indexOfFirst { it.id == target }.takeIf { it >= 0 } ?: (messages.size - 1)
        if (position >= 0) messageList.scrollToPosition(position)
    }

    companion object {
        @JvmStatic
        fun loadMessages(loader: MessageListLoader) = loader.loadMessages()

        /** Goes back to the newest message. */
        @JvmStatic
        fun onViewClick(loader: MessageListLoader, view: View) {
            val count = loader.adapter?.itemCount ?: 0
            if (count > 0) loader.messageList.smoothScrollToPosition(count - 1)
        }
    }
}
