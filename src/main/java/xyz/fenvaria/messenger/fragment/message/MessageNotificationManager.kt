package xyz.fenvaria.messenger.fragment.message

import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.util.NotificationUtils

/**
 * Keeps an open thread's conversation out of the notifications: once asked to, each dismissal
 * marks its messages read and redraws the notifications without it.
 */
class MessageNotificationManager(private val fragment: MessageListFragment) {

    private var dismissNotification = false

    fun setDismissNotification(dismiss: Boolean) {
        dismissNotification = dismiss
    }

    fun dismissNotification() {
        val context = fragment.context ?: return
        val conversationId = fragment.argManager.conversationId ?: return
        if (!dismissNotification || conversationId == -1L) return
        Thread {
            DataSource.readConversation(context, conversationId)
            NotificationUtils.refreshNotifications(context)
        }.start()
    }
}
