/*
 * Reads every value from the fragment's argument Bundle on each access, so a change made through
 * setData shows up on the next read. create fills a new Bundle for a fragment being built, and
 * setData later overwrites only the conversation keys in place. messageToOpen and openKeyboard are
 * written only by create.
 */
package xyz.fenvaria.messenger.fragment.message

import android.os.Bundle
import androidx.fragment.app.Fragment

import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * The conversation a thread shows, read from the fragment's arguments that MessageInstanceManager
 * writes; a thread opened on a new message gets its conversation later, through [setData].
 */
class MessageListArguments(private val fragment: Fragment) {

    /**
     * A fragment without arguments gets an empty Bundle attached. Reads then give the defaults: -1
     * for ids, null for text, 0 for colors and false for flags.
     */
    private val arguments: Bundle
        get() = fragment.arguments ?: Bundle().also { fragment.arguments = it }

    /** -1 while a new message has no recipients yet. */
    val conversationId: Long?
        get() = arguments.getLong(CONVERSATION_ID, -1L)
    val title: String?
        get() = arguments.getString(TITLE)
    val phoneNumbers: String?
        get() = arguments.getString(PHONE_NUMBERS)
    val color: Int
        get() = arguments.getInt(COLOR)
    val colorDark: Int
        get() = arguments.getInt(COLOR_DARK)
    val colorAccent: Int
        get() = arguments.getInt(COLOR_ACCENT)
    /**
     * A comma in the numbers marks a group, for example "123,456"; null numbers count as not a
     * group.
     */
    val isGroup: Boolean
        get() = phoneNumbers?.contains(",") == true
    val isMuted: Boolean
        get() = arguments.getBoolean(MUTED)
    /** The message to scroll to, -1 for the newest. */
    val messageToOpen: Long
        get() = arguments.getLong(MESSAGE_TO_OPEN, -1L)
    val openKeyboard: Boolean
        get() = arguments.getBoolean(OPEN_KEYBOARD)

    fun setData(conversation: Conversation) {
        // Writes into the live arguments Bundle, not a copy.
        write(arguments, conversation)
    }

    companion object {
        private const val CONVERSATION_ID = "conversation_id"
        private const val TITLE = "title"
        private const val PHONE_NUMBERS = "phone_numbers"
        private const val COLOR = "color"
        private const val COLOR_DARK = "color_dark"
        private const val COLOR_ACCENT = "color_accent"
        private const val MUTED = "muted"
        private const val MESSAGE_TO_OPEN = "message_to_open"
        private const val OPEN_KEYBOARD = "open_keyboard"

        fun create(conversation: Conversation, messageToOpen: Long, openKeyboard: Boolean): Bundle {
            val bundle = Bundle()
            write(bundle, conversation)
            bundle.putLong(MESSAGE_TO_OPEN, messageToOpen)
            bundle.putBoolean(OPEN_KEYBOARD, openKeyboard)
            return bundle
        }

        /**
         * Shared by create and setData so that both store the same keys.
         */
        private fun write(bundle: Bundle, conversation: Conversation) {
            bundle.putLong(CONVERSATION_ID, conversation.id)
            bundle.putString(TITLE, conversation.title)
            bundle.putString(PHONE_NUMBERS, conversation.phoneNumbers)
            bundle.putInt(COLOR, conversation.colors.color)
            bundle.putInt(COLOR_DARK, conversation.colors.colorDark)
            bundle.putInt(COLOR_ACCENT, conversation.colors.colorAccent)
            bundle.putBoolean(MUTED, conversation.mute)
        }
    }
}
