package xyz.fenvaria.messenger.fragment.conversation

import android.view.View
import com.google.android.material.snackbar.Snackbar
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * Conversations taken off the list (swiped, or deleted or archived from the selection) wait here
 * while a snackbar offers to undo; the archive or delete is stored when the snackbar has gone, or
 * at once when the list stops. A reload leaves them off the list until then. Archiving a
 * conversation already archived takes it out of the archive.
 */
class ConversationSwipeHelper(private val fragment: ConversationListFragment) {

    private class Pending(val conversation: Conversation, val archive: Boolean) {
        /** The undo bar's words for this action: deleted, unarchived or archived. */
        val plural: Int
            get() = if (!archive) R.plurals.conversations_deleted
            else if (conversation.archive) R.plurals.conversations_unarchived else R.plurals.conversations_archived
    }

    private val pending = ArrayList<Pending>()
    private val task = Runnable { runSwipeTask(this) }

    fun remove(conversation: Conversation, archive: Boolean) {
        pending.add(Pending(conversation, archive))
        val view = fragment.rootView ?: return runSwipeTask(this)
        view.removeCallbacks(task)
        view.postDelayed(task, UNDO_TIME)
        val plural = pending.last().plural
        val count = pending.count { it.plural == plural }
        val text = view.context.resources.getQuantityString(plural, count, count)
        Snackbar.make(view, text, Snackbar.LENGTH_LONG)
            .setAction(R.string.undo) { onUndoClick(this, it) }
            .show()
    }

    /** These conversations less those waiting here. */
    fun withoutPending(conversations: List<Conversation>): List<Conversation> =
        conversations.filter { c -> pending.none { it.conversation.id == c.id } }

    /** Stores what is still waiting. */
    fun flush() {
        fragment.rootView?.removeCallbacks(task)
        runSwipeTask(this)
    }

    companion object {
        private const val UNDO_TIME = 3500L

        @JvmStatic
        fun runSwipeTask(helper: ConversationSwipeHelper) {
            val context = helper.fragment.context ?: return
            helper.pending.forEach {
                if (it.archive) {
                    if (it.conversation.archive) DataSource.unarchiveConversation(context, it.conversation.id)
                    else DataSource.archiveConversation(context, it.conversation.id)
                } else {
                    DataSource.deleteConversation(context, it.conversation.id)
                }
            }
            helper.pending.clear()
        }

        @JvmStatic
        fun onUndoClick(helper: ConversationSwipeHelper, v: View) {
            helper.fragment.rootView?.removeCallbacks(helper.task)
            applyItems(helper.pending.map { it.conversation }, helper)
        }

        /** Puts these waiting conversations back on the list; nothing is stored for them. */
        @JvmStatic
        fun applyItems(items: List<*>, helper: ConversationSwipeHelper) {
            helper.pending.removeAll { it.conversation in items }
            helper.fragment.adapter?.restore(items.filterIsInstance<Conversation>())
        }
    }
}
