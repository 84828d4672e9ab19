package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Conversation

/** A conversation (or contact shown as one) picked from a list, or a typed number. */
interface ContactClickedListener {
    fun onClicked(conversation: Conversation)
    fun numberClicked(search: String)
}
