/*
 * Turns the chosen numbers into a conversation id and hands off to the conversation screen, then
 * closes the calling screen.
 */
package xyz.fenvaria.messenger.activity.compose

import android.app.Activity
import android.os.Handler
import android.os.Looper

import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils

/**
 * Opens the conversation with the chosen numbers (made when there is none yet) in place of the
 * compose screen, once the keyboard has gone.
 */
class ComposeSendHelper(private val activity: Activity, private val phoneNumbers: String) {

    fun open() {
        KeyBoardUtils.hideKeyboard(activity.currentFocus)
        // Posting to the main looper runs the lookup after the current main-thread work, so the
        // keyboard hide is handled first.
        Handler(Looper.getMainLooper()).post { runDeferredTask(this) }
    }

    companion object {
        private const val CREATE_CONVERSATION_ACTIVITY = "xyz.fenvaria.messenger.activity.compose.CreateConversationActivity"

        @JvmStatic
        fun runDeferredTask(helper: ComposeSendHelper) {
            val activity = helper.activity
            // An existing conversation for these numbers is unarchived and reused; only when none
            // is found is a new one created.
            val conversationId = DataSource.findConversationId(activity, helper.phoneNumbers)
                ?.also { DataSource.unarchiveConversation(activity, it) }
                ?: DataSource.createConversation(helper.phoneNumbers, activity)
            activity.startActivity(ActivityUtils.buildForComponent(CREATE_CONVERSATION_ACTIVITY).putExtra("conversation_id", conversationId))
            // The compose screen closes, so going back from the conversation skips it.
            activity.finish()
        }
    }
}
