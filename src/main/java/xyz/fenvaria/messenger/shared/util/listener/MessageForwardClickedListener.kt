package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Conversation

/** The forward screen: a destination picked, or the picker closed. */
interface MessageForwardClickedListener {
    fun forwardClicked(conversation: Conversation)
    fun onClose()
}
