package xyz.fenvaria.messenger.shared.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import notification.compat.BigTextStyleCompat
import notification.compat.EmojiViewItem
import notification.compat.NotificationBuilder
import notification.compat.NotificationPerson
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationArchiveReceiver
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationConversationReceiver
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationDeleteReceiver
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationMuteReceiver

/**
 * The new-message notifications (one per conversation with unseen messages) and their channels.
 */
object NotificationUtils {

    const val DEFAULT_CHANNEL_ID = "messages"
    private const val TAG = "conversation"
    private const val REPLY_ACTIVITY = "xyz.fenvaria.messenger.activity.notification.MarshmallowReplyActivity"

    /** A channel of its own for the conversation (Android 8.0+), with its ringtone and light. */
    fun createNotificationChannel(context: Context, conversation: Conversation) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            conversation.id.toString(),
            conversation.title ?: conversation.phoneNumbers ?: conversation.id.toString(),
            NotificationManager.IMPORTANCE_HIGH
        )
        conversation.ringtoneUri?.let { channel.setSound(Uri.parse(it), null) }
        if (conversation.ledColor != -1 && conversation.ledColor != 0) {
            channel.enableLights(true)
            channel.lightColor = conversation.ledColor
        }
        manager(context).createNotificationChannel(channel)
    }

    fun deleteChannel(context: Context, conversationId: Long) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        manager(context).deleteNotificationChannel(conversationId.toString())
    }

    /**
     * Shows a notification for every conversation with unseen messages (not muted or blocked;
     * private ones only when their notifications are on, with the customised text), and removes
     * the others.
     */
    @JvmStatic
    fun refreshNotifications(context: Context) {
        val manager = manager(context)
        val shown = HashSet<Int>()
        DataSource.getUnseenMessages(context).groupBy { it.conversationId }.forEach { (conversationId, messages) ->
            val conversation = DataSource.getConversation(context, conversationId) ?: return@forEach
            if (conversation.mute || conversation.blocked) return@forEach
            val prefs = Settings.getSharedPrefs(context)
            if (conversation.private && !prefs.getBoolean(context.getString(R.string.pref_private_turn_on), false)) return@forEach
            val newest = messages.first()
            val title = if (conversation.private) Settings.privateTitleName else conversation.title ?: conversation.phoneNumbers
            val text = if (conversation.private) Settings.privateCustomiseNotification
            else if (newest.mimeType == MimeType.TEXT_PLAIN) newest.data else newest.mimeType
            val id = notificationId(conversationId)
            val intent = ActivityUtils.buildForComponent(ActivityUtils.MESSENGER_ACTIVITY)
                .putExtra("conversation_id", conversationId)
            val builder = NotificationBuilder(context, channelFor(context, conversationId))
            builder.notification.icon = android.R.drawable.sym_action_chat
            builder.notification.`when` = newest.timestamp
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
            builder.setContentTitle(title).setContentText(text)
            builder.number = messages.size
            builder.category = Notification.CATEGORY_MESSAGE
            builder.style = BigTextStyleCompat().setBigText(text)
            builder.contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            if (!conversation.private) builder.persons.add(NotificationPerson(title, "tel:" + conversation.phoneNumbers))
            if (!conversation.private) {
                val reply = ActivityUtils.buildForComponent(REPLY_ACTIVITY).putExtra("conversation_id", conversationId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.addAction(EmojiViewItem(0, context.getString(R.string.notification_action_reply),
                    PendingIntent.getActivity(context, id, reply, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)))
            }
            builder.addAction(EmojiViewItem(0, context.getString(R.string.notification_action_archive),
                NotificationConversationReceiver.pendingIntent(context, NotificationArchiveReceiver::class.java, conversationId, newest.id)))
            builder.addAction(EmojiViewItem(0, context.getString(R.string.notification_action_delete),
                NotificationConversationReceiver.pendingIntent(context, NotificationDeleteReceiver::class.java, conversationId, newest.id)))
            builder.addAction(EmojiViewItem(0, context.getString(R.string.notification_action_mute),
                NotificationConversationReceiver.pendingIntent(context, NotificationMuteReceiver::class.java, conversationId, newest.id)))
            manager.notify(TAG, id, builder.build())
            shown.add(id)
        }
        manager.activeNotifications
            .filter { it.tag == TAG && it.id !in shown }
            .forEach { manager.cancel(TAG, it.id) }
    }

    private fun notificationId(conversationId: Long): Int = (conversationId xor (conversationId ushr 32)).toInt()

    private fun channelFor(context: Context, conversationId: Long): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return DEFAULT_CHANNEL_ID
        val manager = manager(context)
        if (manager.getNotificationChannel(conversationId.toString()) != null) return conversationId.toString()
        if (manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(
                DEFAULT_CHANNEL_ID, context.getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_HIGH))
        }
        return DEFAULT_CHANNEL_ID
    }

    private fun manager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
