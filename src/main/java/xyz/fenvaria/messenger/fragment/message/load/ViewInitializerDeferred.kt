package xyz.fenvaria.messenger.fragment.message.load

import android.widget.ImageView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import utils.DisplayUtils

/**
 * What the thread sets up once its conversation can be read: the saved draft in the send bar,
 * the conversation's background and the scheduled messages waiting for it.
 */
class ViewInitializerDeferred(private val fragment: MessageListFragment) {

    fun init() {
        val context = fragment.context ?: return
        val conversationId = fragment.argManager.conversationId ?: return
        if (conversationId == -1L) return
        fragment.sendManager.loadDraft(conversationId)
        showBackground()
        fragment.sendManager.showScheduledIndicator()
        if (fragment.argManager.openKeyboard) fragment.sendManager.focusEntry()
    }

    fun showBackground() {
        val context = fragment.context ?: return
        val conversationId = fragment.argManager.conversationId ?: return
        val conversation = DataSource.getConversation(context, conversationId) ?: return
        DisplayUtils.applyBackground(context, conversation, fragment.rootView!!.findViewById<ImageView>(R.id.iv_conversation_background))
    }
}
