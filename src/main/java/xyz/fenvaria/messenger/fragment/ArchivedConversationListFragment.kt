package xyz.fenvaria.messenger.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * The drawer's Archived entry: the archived conversations (neither private nor blocked) in the
 * main screen's list, without its tabs. Archive, swiped or from the selection, takes a
 * conversation out of the archive; back returns to the conversations.
 */
class ArchivedConversationListFragment : ConversationListFragment() {

    override fun queryConversations(context: Context): List<Conversation> =
        DataSource.getAllConversationsAsList(context).filter { it.archive && !it.private && !it.blocked }

    override fun noConversationsText(): String = getString(R.string.no_archived_conversations)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState).also { recyclerManager.isTabNeedVisibility(false) }

    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) (requireActivity() as MessengerActivity).displayConversations()
        return true
    }
}
