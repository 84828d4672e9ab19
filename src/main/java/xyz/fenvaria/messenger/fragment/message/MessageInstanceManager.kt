package xyz.fenvaria.messenger.fragment.message

import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * Makes the thread fragments: [newInstance] a thread with its own toolbar, [getInstance] the one
 * CreateConversationActivity hosts, which also takes the recipients of a new message.
 */
object MessageInstanceManager {

    @JvmStatic
    @JvmOverloads
    fun newInstance(conversation: Conversation, messageToOpen: Long = -1L, openKeyboard: Boolean = false): MessageListFragment {
        val fragment = MessageListFragment()
        fragment.arguments = MessageListArguments.create(conversation, messageToOpen, openKeyboard)
        return fragment
    }

    @JvmStatic
    @JvmOverloads
    fun getInstance(conversation: Conversation, messageToOpen: Long = -1L): MessageListFragment {
        val fragment = CreateNewMessageListFragment()
        fragment.arguments = MessageListArguments.create(conversation, messageToOpen, false)
        return fragment
    }
}
