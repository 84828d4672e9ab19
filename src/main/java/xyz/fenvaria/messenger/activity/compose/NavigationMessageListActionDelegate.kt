/*
 * Carries out the entries of an open conversation's menu against DataSource and other screens.
 * Each public method takes the conversation in view and returns true when the item counts as
 * handled; only viewContact, callContact and callWithDuo return false, and only when the
 * conversation has no number. Screens are started through start, which turns a missing target app
 * into a toast. Delete and block go through confirm, which stores the action in pendingAction and
 * leaves the work to onConversationDialogClick once OK is pressed. Archive, private, delete and
 * block all finish the activity afterward.
 */
package xyz.fenvaria.messenger.activity.compose

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.text.format.DateUtils
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.MediaGridAdapter
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.NotificationUtils
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils

/**
 * The conversation menu of an open thread. Each action answers whether it handled the item.
 */
class NavigationMessageListActionDelegate(private val activity: FragmentActivity) {

    /**
     * Looked up on each access: the first MessageListFragment among the activity's fragments, or
     * null when none is attached, in which case callers using ?. do nothing.
     */
    private val thread: MessageListFragment?
        get() = activity.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().firstOrNull()

    /**
     * A conversation keeps all its numbers in one string; the single-number actions use only the
     * first entry of the split list.
     */
    private fun numbers(conversation: Conversation) = PhoneNumbersUtils.split(conversation.phoneNumbers)

    /**
     * Returns true even when no app could take the intent, so the menu item still counts as
     * handled and the toast is the only feedback.
     */
    private fun start(intent: Intent): Boolean {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        }
        return true
    }

    /**
     * pendingAction must be set before the dialog shows, because the OK handler reads it from the
     * delegate, not from its arguments; Cancel only closes the dialog.
     */
    private fun confirm(message: Int, conversation: Conversation, action: Int): Boolean {
        pendingAction = action
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, which -> onConversationDialogClick(this, conversation, dialog, which) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }

    /**
     * Starts as delete; only confirm changes it.
     */
    private var pendingAction = ACTION_DELETE

    fun archiveConversation(conversation: Conversation): Boolean {
        // The flag is set on the passed object and then saved; the screen then closes.
        conversation.archive = true
        DataSource.updateConversationSettings(activity, conversation)
        activity.finish()
        return true
    }

    fun contactSettings(conversation: Conversation): Boolean =
        start(ActivityUtils.buildForComponent(CONTACT_DETAIL_ACTIVITY).putExtra("conversation_id", conversation.id))

    /**
     * Both blacklist entries store ACTION_BLOCK and so take the same path: every number of the
     * conversation is blacklisted and the conversation is blocked.
     */
    fun conversationBlacklist(conversation: Conversation): Boolean =
        confirm(R.string.block_conversation_confirm, conversation, ACTION_BLOCK)

    fun conversationBlacklistAll(conversation: Conversation): Boolean =
        confirm(R.string.block_all_members_confirm, conversation, ACTION_BLOCK)

    /** The conversation's numbers, how many messages it holds and when the last came. */
    fun conversationInformation(conversation: Conversation): Boolean {
        // The count is the size of the full message list from getMessages; the timestamp is
        // formatted with both date and time.
        val count = DataSource.getMessages(activity, conversation.id).size
        AlertDialog.Builder(activity)
            .setTitle(conversation.title)
            .setMessage(activity.getString(R.string.conversation_information_text, conversation.phoneNumbers, count,
                DateUtils.formatDateTime(activity, conversation.timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)))
            .setPositiveButton(android.R.string.ok, null)
            .show()
        return true
    }

    /** The text being written is sent at a chosen time. */
    fun conversationSchedule(): Boolean {
        // With no open MessageListFragment or no sendManager, nothing is scheduled, yet true is
        // still returned.
        thread?.sendManager?.scheduleMessage()
        return true
    }

    fun deleteConversation(conversation: Conversation): Boolean =
        confirm(R.string.delete_conversation_confirm, conversation, ACTION_DELETE)

    fun viewContact(conversation: Conversation): Boolean {
        // Returns false, leaving the item unhandled, when the conversation has no number.
        val number = numbers(conversation).firstOrNull() ?: return false
        // The contact's page is opened by its id; when findContactId throws
        // NoSuchElementException, the insert-contact screen opens instead, prefilled with the
        // number.
        val intent = try {
            Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                ContactUtils.findContactId(number, activity).toString()))
        } catch (e: NoSuchElementException) {
            Intent(Intent.ACTION_INSERT).setType(ContactsContract.Contacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.PHONE, number)
        }
        return start(intent)
    }

    /** The conversation's pictures in a grid; a tap opens one. */
    fun viewMedia(conversation: Conversation): Boolean {
        // Media is every message whose mimeType is set and not plain text and whose data is
        // present, with data parsed as a Uri. Example: a text, a picture with data and a picture
        // without data give one grid item. The !! holds because the filter already dropped null
        // types.
        val media = DataSource.getMessages(activity, conversation.id)
            .filter { it.mimeType != null && it.mimeType != MimeType.TEXT_PLAIN && it.data != null }
            .map { Uri.parse(it.data) to it.mimeType!! }
        // An empty result still returns true, since the toast answers the menu item.
        if (media.isEmpty()) {
            Toast.makeText(activity, R.string.no_media, Toast.LENGTH_SHORT).show()
            return true
        }
        // The grid is built in code with three columns and shown as the dialog's whole view.
        val grid = RecyclerView(activity)
        grid.layoutManager = GridLayoutManager(activity, 3)
        // A tap starts a viewer with read permission granted for the Uri, through start, so a
        // missing viewer gives the same toast.
        grid.adapter = MediaGridAdapter(media) { uri, mimeType ->
            start(Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }
        AlertDialog.Builder(activity).setView(grid).show()
        return true
    }

    fun addHomeScreen(conversation: Conversation): Boolean {
        // ACTION_VIEW gives the shortcut intent an action, which a shortcut needs; conversation_id
        // is the same extra ComposeSendHelper opens this screen with.
        val intent = ActivityUtils.buildForComponent(CREATE_CONVERSATION_ACTIVITY)
            .setAction(Intent.ACTION_VIEW)
            .putExtra("conversation_id", conversation.id)
        // The shortcut id is the conversation id, so pinning the same conversation again reuses
        // one id. The label falls back from the title to the numbers to an empty string.
        val shortcut = ShortcutInfoCompat.Builder(activity, conversation.id.toString())
            .setShortLabel(conversation.title ?: conversation.phoneNumbers ?: "")
            .setIcon(IconCompat.createWithResource(activity, R.drawable.ic_person))
            .setIntent(intent)
            .build()
        // requestPinShortcut returns false when the launcher cannot pin; that case reuses the
        // no-apps message.
        if (!ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)) {
            Toast.makeText(activity, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        }
        return true
    }

    fun callContact(conversation: Conversation): Boolean {
        // In a group only the first number is dialled; returns false when there is none.
        val number = numbers(conversation).firstOrNull() ?: return false
        return start(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
    }

    /** A video call through Google's calling app, when the phone has it. */
    fun callWithDuo(conversation: Conversation): Boolean {
        val number = numbers(conversation).firstOrNull() ?: return false
        // setPackage limits the intent to that one app, so when it is absent, start catches
        // ActivityNotFoundException and shows the toast.
        return start(Intent("com.google.android.apps.tachyon.action.CALL", Uri.parse("tel:$number"))
            .setPackage("com.google.android.apps.tachyon"))
    }

    /**
     * The whole phoneNumbers string is passed unsplit, so a group conversation passes all its
     * numbers.
     */
    fun showNumberLocation(conversation: Conversation): Boolean =
        start(ActivityUtils.buildForComponent(NUMBER_LOCATION_ACTIVITY).putExtra("number_location_phone_numbers", conversation.phoneNumbers))

    /** Finds the newest message containing the typed text and shows it. */
    fun displaySearch(conversation: Conversation): Boolean {
        val query = EditText(activity)
        AlertDialog.Builder(activity)
            .setTitle(R.string.search_conversation)
            .setView(query)
            .setPositiveButton(R.string.search_conversation) { _, _ ->
                val text = query.text.toString()
                // indexOfLast scans from the end in getMessages order. A blank query matches
                // nothing and so gives the no-result toast, and a message with null data never
                // matches. Example: with messages "Hi", "hello there" and "ok", the query "HEL"
                // gives index 1.
                val index = DataSource.getMessages(activity, conversation.id)
                    .indexOfLast { text.isNotBlank() && it.data?.contains(text, ignoreCase = true) == true }
                if (index < 0) {
                    Toast.makeText(activity, R.string.search_no_result, Toast.LENGTH_SHORT).show()
                } else {
                    // The index is used as the list position; without an open thread, loader or
                    // list, nothing scrolls.
                    thread?.messageLoader?.messageList?.scrollToPosition(index)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }

    /** The conversation and its numbers move into the private box. */
    fun setPrivate(conversation: Conversation): Boolean {
        // Every number gets its own Private record before the conversation's flag is saved.
        numbers(conversation).forEach { number ->
            val private = Private()
            private.phoneNumber = number
            DataSource.insertPrivate(activity, private)
        }
        conversation.private = true
        DataSource.updateConversationSettings(activity, conversation)
        Toast.makeText(activity, R.string.private_conversation_disclaimer, Toast.LENGTH_SHORT).show()
        activity.finish()
        return true
    }

    /** The conversation's notification is shown again so it can be opened as a bubble. */
    fun showBubble(conversation: Conversation): Boolean {
        // Only refreshNotifications is called; the conversation is not passed on.
        NotificationUtils.refreshNotifications(activity)
        return true
    }

    companion object {
        /**
         * Targets are named by class-name strings and built through
         * ActivityUtils.buildForComponent, not by class references.
         */
        private const val CONTACT_DETAIL_ACTIVITY = "xyz.fenvaria.messenger.activity.ContactDetailActivity"
        private const val CREATE_CONVERSATION_ACTIVITY = "xyz.fenvaria.messenger.activity.compose.CreateConversationActivity"
        private const val NUMBER_LOCATION_ACTIVITY = "com.welvelix.ui.activity.NumberLocationForMessageActivity"
        /**
         * The two values pendingAction can hold.
         */
        private const val ACTION_DELETE = 0
        private const val ACTION_BLOCK = 1

        /** Deletion or blocking of the conversation, confirmed. */
        @JvmStatic
        fun onConversationDialogClick(delegate: NavigationMessageListActionDelegate, conversation: Conversation,
                                      dialog: DialogInterface, which: Int) {
            // Reached only from the OK button, since Cancel has no listener; dialog and which are
            // not read.
            val activity = delegate.activity
            // Any value other than ACTION_BLOCK deletes.
            if (delegate.pendingAction == ACTION_BLOCK) {
                delegate.numbers(conversation).forEach { number ->
                    val entry = Blacklist()
                    entry.phoneNumber = number
                    DataSource.insertBlacklist(activity, entry)
                }
                DataSource.blockConversation(activity, conversation.id)
            } else {
                DataSource.deleteConversation(activity, conversation.id)
            }
            // Notifications are refreshed after either change, and then the screen closes.
            NotificationUtils.refreshNotifications(activity)
            activity.finish()
        }
    }
}
