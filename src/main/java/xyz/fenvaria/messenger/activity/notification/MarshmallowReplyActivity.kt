package xyz.fenvaria.messenger.activity.notification

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils

/**
 * Answers a conversation from its notification's reply button without opening the app: the newest
 * message, a text field and send. A fling down or a tap outside closes it.
 */
class MarshmallowReplyActivity : AppCompatActivity() {

    lateinit var conversation: Conversation
    val layoutInitializer = ReplyLayoutInitializer(this)
    val replySender = ReplySender(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        conversation = DataSource.getConversation(this, intent.getLongExtra(EXTRA_CONVERSATION_ID, -1L)) ?: run {
            finish()
            return
        }
        setContentView(R.layout.activity_notification_reply)
        setFinishOnTouchOutside(true)
        layoutInitializer.setupViews()
        Handler(Looper.getMainLooper()).post { runPostedAction(this) }
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "conversation_id"

        /** Once laid out, the messages are shown and the keyboard comes up. */
        @JvmStatic
        fun runPostedAction(activity: MarshmallowReplyActivity) {
            if (activity.isFinishing) return
            ReplyLayoutInitializer.initLayout(activity.layoutInitializer)
            KeyBoardUtils.showKeyboard(activity.layoutInitializer.messageEntry)
        }

        @JvmStatic
        fun finishReply(activity: MarshmallowReplyActivity) {
            KeyBoardUtils.hideKeyboard(activity.layoutInitializer.messageEntry)
            activity.finish()
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(0, 0)
        }
    }
}
