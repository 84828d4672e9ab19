package xyz.fenvaria.messenger.shared.receiver.notification_action

import android.content.Context
import android.content.Intent

/** The notification's mute button: the conversation is read and notifies no more. */
class NotificationMuteReceiver : NotificationConversationReceiver() {

    override fun handle(intent: Intent, context: Context) = handleMute(intent, context)

    companion object {
        @JvmStatic
        fun handleMute(intent: Intent, context: Context) {
            updateConversation(intent, context) { it.mute = true }
        }
    }
}
