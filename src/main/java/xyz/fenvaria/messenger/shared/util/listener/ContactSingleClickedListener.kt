package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Conversation

/** One conversation (or contact shown as one) picked from a list. */
interface ContactSingleClickedListener {
    fun onClicked(conversation: Conversation)
}
