/*
 * Reuses the conversation list screen as a forward target. It inflates its own layout and has the
 * inherited recyclerManager set up the views and load conversations. It then removes swipe actions
 * and tabs, and connects the close icon and the list adapter to a MessageForwardClickedListener
 * taken from the constructor or else the host activity.
 */
package xyz.fenvaria.messenger.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.shared.util.listener.MessageForwardClickedListener

class ForwardConversationSelectedFragment(
    // Null when the system recreates the page; the forward screen that holds it is the listener.
    private val givenListener: MessageForwardClickedListener? = null
) : ConversationListFragment() {

    private val messageForwardClickedListener
        get() = givenListener ?: requireActivity() as MessageForwardClickedListener

    private var ivForwardConversationSelectClose: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_forward_select_conversation, container, false)
        initView()
        return rootView!!
    }

    private fun initView() {
        recyclerManager.setupViews()
        recyclerManager.loadConversations()
        ivForwardConversationSelectClose = rootView?.findViewById(R.id.iv_forward_select_conversation_close)
        ivForwardConversationSelectClose?.setOnClickListener { messageForwardClickedListener.onClose() }
        // A null creator leaves rows with no swipe menu while a target is being picked.
        recyclerManager.recyclerView.setSwipeMenuCreator(null)
        recyclerManager.isTabNeedVisibility(false)
    }

    override fun initForwardListener() {
        super.initForwardListener()
        // The listener is attached only if the adapter already exists; otherwise this call sets
        // nothing.
        if (recyclerView.adapter != null) {
            recyclerManager.adapter?.setMessageForwardClickedListener(messageForwardClickedListener)
        }
    }
}
