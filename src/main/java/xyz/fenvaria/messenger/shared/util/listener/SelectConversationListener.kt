package xyz.fenvaria.messenger.shared.util.listener

/** Whether at least one conversation of a list is selected. */
interface SelectConversationListener {
    fun onConversationSelected(canSelect: Boolean)
}
