/*
 * Edits one stored conversation's title, pinned state and muted state on a framework preference
 * screen. newInstance puts the conversation id into the arguments, and the conversation is loaded
 * lazily from DataSource by that id. onCreate copies its values into the three preferences from
 * settings_conversation, and saveSettings copies them back and writes them. saveSettings therefore
 * relies on the preferences that onCreate added.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.preference.EditTextPreference
import android.preference.SwitchPreference
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * One conversation's settings (name, pinned, muted), shown by ContactSettingsActivity and stored
 * when the screen is left.
 */
class ContactSettingsFragment : MaterialPreferenceFragment() {

    /**
     * Lazy, so the lookup runs on first use, after newInstance has set the arguments; the !!
     * throws when no stored conversation has the id.
     */
    val conversation: Conversation by lazy {
        DataSource.getConversation(activity, arguments.getLong(ARG_CONVERSATION_ID))!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come before the casts below: without the XML, findPreference returns null and
        // each cast throws.
        addPreferencesFromResource(R.xml.settings_conversation)
        (findPreference(KEY_TITLE) as EditTextPreference).text = conversation.title
        (findPreference(KEY_PIN) as SwitchPreference).isChecked = conversation.pinned
        (findPreference(KEY_MUTE) as SwitchPreference).isChecked = conversation.mute
    }

    fun saveSettings() {
        // The values are read from the preference widgets, so whatever is shown on screen when
        // this runs is what gets stored.
        conversation.title = (findPreference(KEY_TITLE) as EditTextPreference).text
        conversation.pinned = (findPreference(KEY_PIN) as SwitchPreference).isChecked
        conversation.mute = (findPreference(KEY_MUTE) as SwitchPreference).isChecked
        // Passing false keeps updateConversationSettings from marking the messages read and seen;
        // only the conversation row is written, without its snippet or time.
        DataSource.updateConversationSettings(activity, conversation, false)
    }

    companion object {
        private const val ARG_CONVERSATION_ID = "conversation_id"
        private const val KEY_TITLE = "conversation_title"
        private const val KEY_PIN = "conversation_pin"
        private const val KEY_MUTE = "conversation_mute"

        /**
         * The id travels in the arguments bundle so that the lazy conversation can find it after
         * the fragment is recreated.
         */
        fun newInstance(conversationId: Long) = ContactSettingsFragment().apply {
            arguments = Bundle().apply { putLong(ARG_CONVERSATION_ID, conversationId) }
        }

        /** A dialog offering an action (an intent) for the conversation: the chosen one starts. */
        @JvmStatic
        fun onIntentDialogClick(fragment: ContactSettingsFragment, intent: Intent, dialog: DialogInterface, which: Int) {
            // Only the intent is used; the dialog and the button index are ignored.
            fragment.startActivity(intent)
        }
    }
}
