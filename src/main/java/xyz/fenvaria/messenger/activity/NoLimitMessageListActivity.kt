/*
 * Opens one conversation's message list on its own screen. It reads a conversation id from the
 * intent extra, falling back to the last segment of the intent's data URI, looks the conversation
 * up through DataSource, and closes at once if none is found. Otherwise it places a
 * MessageInstanceManager fragment in the container and colors the status bar, task description and
 * navigation bar from the conversation's colors. The companion's start builds the intent that
 * carries the id extra.
 */
package xyz.fenvaria.messenger.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.R.id as ViewIds
import xyz.fenvaria.messenger.activity.main.MainColorController
import xyz.fenvaria.messenger.fragment.message.MessageInstanceManager
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.util.ActivityUtils

class NoLimitMessageListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_full_conversation)

        // -1 marks a missing extra, and only then is the URI tried, so a data URI ending in /42
        // yields id 42.
        var conversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, -1)
        if (conversationId == -1L) {
            // No data, no path segment or a non-numeric segment all leave the id at -1 for the
            // lookup below.
            try {
                conversationId = intent.data!!.lastPathSegment!!.toLong()
            } catch (e: Exception) {
                // missing or invalid id in the uri
            }
        }

        val conversation = DataSource.getConversation(this, conversationId)
        if (conversation == null) {
            finish()
            return
        }

        supportFragmentManager.beginTransaction()
            .replace(ViewIds.container, MessageInstanceManager.newInstance(conversation, -1, false))
            .commit()

        ActivityUtils.setStatusBarColor(
            this, conversation.colors.colorDark,
            conversation.colors.color
        )
        ActivityUtils.setTaskDescription(this, conversation.title!!, conversation.colors.color)
        MainColorController(this).configureNavigationBarColor()
    }

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"

        /**
         * With a null context the intent is still built, but nothing is started.
         */
        fun start(context: Context?, conversationId: Long) {
            val intent = Intent(context, NoLimitMessageListActivity::class.java).apply {
                putExtra(EXTRA_CONVERSATION_ID, conversationId)
            }
            context?.startActivity(intent)
        }
    }
}
