/*
 * Runs on the background thread the base receiver starts. updateConversation loads the
 * conversation by the intent's id, archives it, marks it read, saves it and refreshes
 * notifications. A missing conversation does nothing.
 */
package xyz.fenvaria.messenger.shared.receiver.notification_action

import android.content.Context
import android.content.Intent

import xyz.fenvaria.messenger.shared.data.DataSource

/** The notification's archive button: the conversation leaves the main list, read. */
class NotificationArchiveReceiver : NotificationConversationReceiver() {

    override fun handle(intent: Intent, context: Context) = handleArchiveIntent(intent, context)

    companion object {
        @JvmStatic
        fun handleArchiveIntent(intent: Intent, context: Context) {
            updateConversation(intent, context) { DataSource.archiveConversation(context, it.id) }
        }
    }
}
