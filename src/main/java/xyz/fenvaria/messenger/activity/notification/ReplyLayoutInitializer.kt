/*
 * Builds the views of MarshmallowReplyActivity and routes their events back to it. setupViews must
 * run after the layout is set and before initLayout or any use of messageEntry, since that field
 * is lateinit. It fills the title, wires send and close through onViewClicked, and attaches a
 * gesture detector to the messages view. initLayout then fills that view from DataSource.
 */
package xyz.fenvaria.messenger.activity.notification

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import gesture.GestureHelper
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * The reply window's views: the conversation's name, its newest received message, the text field
 * with send, and a fling down to close.
 */
class ReplyLayoutInitializer(private val activity: MarshmallowReplyActivity) {

    lateinit var messageEntry: EditText

    fun setupViews() {
        messageEntry = activity.findViewById(R.id.reply_text)
        // The title falls back to the numbers when the conversation has none.
        activity.findViewById<TextView>(R.id.reply_title).text = activity.conversation.title ?: activity.conversation.phoneNumbers
        activity.findViewById<View>(R.id.reply_send).setOnClickListener { onViewClicked(this, it) }
        activity.findViewById<View>(R.id.reply_close).setOnClickListener { onViewClicked(this, it) }
        val gestures = GestureHelper(activity, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down keeps the rest of the gesture coming to the detector; without
            // it, no fling would be seen.
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Closes only on a mainly downward fling. velocityY 900 with velocityX 200 closes;
                // velocityY 900 with velocityX -1000 does not, and neither does any upward fling.
                if (velocityY > Math.abs(velocityX)) MarshmallowReplyActivity.finishReply(activity)
                return true
            }
        })
        activity.findViewById<View>(R.id.reply_messages).setOnTouchListener { view, event -> onReplyTouch(gestures, view, event) }
    }

    companion object {
        /** Shows the newest received message; a picture or other media shows by its kind. */
        @JvmStatic
        fun initLayout(initializer: ReplyLayoutInitializer) {
            val activity = initializer.activity
            // lastOrNull takes the last received message in getMessages order, skipping sent ones.
            val newest = DataSource.getMessages(activity, activity.conversation.id).lastOrNull { it.type == Message.TYPE_RECEIVED }
            activity.findViewById<TextView>(R.id.reply_messages).text = when {
                // With no received message the view is left empty; plain or untyped text shows its
                // data, and any other type shows the picture placeholder string.
                newest == null -> ""
                newest.mimeType == null || newest.mimeType == MimeType.TEXT_PLAIN -> newest.data
                else -> activity.getString(R.string.picture_message)
            }
        }

        @JvmStatic
        fun onViewClicked(initializer: ReplyLayoutInitializer, view: View) {
            when (view.id) {
                R.id.reply_send -> ReplySender.sendReply(initializer.activity.replySender)
                R.id.reply_close -> MarshmallowReplyActivity.finishReply(initializer.activity)
            }
        }

        @JvmStatic
        fun onReplyTouch(gestures: GestureHelper, view: View, event: MotionEvent): Boolean = gestures.detector.onTouchEvent(event)
    }
}
