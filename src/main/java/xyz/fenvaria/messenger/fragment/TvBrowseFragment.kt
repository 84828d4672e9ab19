package xyz.fenvaria.messenger.fragment

import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment

/** The TV's screen: the conversations of the signed-in account, in the list the phone shows. */
class TvBrowseFragment : ConversationListFragment()
