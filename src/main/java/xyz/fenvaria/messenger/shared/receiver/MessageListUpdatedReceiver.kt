/*
 * Spreads a change to one conversation's messages two ways. sendBroadcast sends an in-app
 * broadcast carrying the conversation id, which a registered receiver hands to its onUpdated
 * callback. It also posts a ConversationListUpdateEvent on the default EventBus.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import events.ConversationListUpdateEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells an open thread that messages of a conversation changed (one arrived, was sent or failed),
 * so it reloads them; the open conversation list is told too.
 */
class MessageListUpdatedReceiver(private val onUpdated: (Long) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without the id extra gives -1.
        onUpdated(intent.getLongExtra(EXTRA_CONVERSATION_ID, -1L))
    }

    fun register(context: Context) {
        // Registered as not exported, so only broadcasts from within the app reach it.
        ContextCompat.registerReceiver(context, this, IntentFilter(ACTION_UPDATED), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    companion object {
        const val ACTION_UPDATED = "xyz.fenvaria.messenger.MESSAGE_LIST_UPDATED"
        const val EXTRA_CONVERSATION_ID = "conversation_id"

        @JvmStatic
        fun sendBroadcast(context: Context, conversationId: Long) {
            // setPackage limits delivery to this app's own receivers.
            context.sendBroadcast(Intent(ACTION_UPDATED)
                .setPackage(context.packageName)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId))
            EventBus.getDefault().post(ConversationListUpdateEvent())
        }

        @JvmStatic
        fun handleUpdate(context: Context, conversationId: Long) {
            // Does exactly what sendBroadcast does.
            sendBroadcast(context, conversationId)
        }
    }
}
