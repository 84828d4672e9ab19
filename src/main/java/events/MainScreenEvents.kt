package events

/**
 * Events of the main screen, posted on the default EventBus and received on the main thread by
 * ConversationListFragment and MessengerActivity (see AppEventBusIndex).
 */

/** Conversations were stored or changed outside the list (a new message, say): the list reloads. */
class ConversationListUpdateEvent

/** The folders changed: the folder tabs are read again (FolderManagerExitEvent is one). */
open class FolderTabUpdateEvent

/** A folder was created from a conversation's settings. */
class FolderCreatedEvent : FolderTabUpdateEvent()

/** The list is to show the folder with this id (the drawer's folder entries). */
class FolderTabChangeEvent(val folderId: Long)

/** The main screen's title: the selection count while conversations are selected, else null. */
class MessengerTitleEvent(val title: String?)

/** The conversation list left its selection mode: the main screen restores its bars. */
class MessengerConversationListEvent
