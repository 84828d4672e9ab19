/*
 * Shows tappable reply suggestions in a container that is looked up by id on each access, so
 * nothing is held once the fragment's view is gone. show rebuilds the row from scratch, grows it
 * from zero to its measured height, and hands the height back to wrap-content when the animation
 * ends. hide empties the row and collapses it. A tapped suggestion goes into the send bar's text
 * field through SendMessageManager.processText, and then the row hides. The companion functions
 * hold the bodies of the listeners that the instance methods set up.
 */
package xyz.fenvaria.messenger.fragment.message

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import smartreply.SuggestionResult
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * Suggested replies to the newest received message, shown above the send bar; a tap puts one in
 * the text field. This build has no on-device smart-reply model, so suggestions come only from
 * whoever hands them in.
 */
class SmartReplyManager(private val fragment: MessageListFragment) {

    private val container: LinearLayout?
        get() = fragment.rootView?.findViewById(R.id.smart_reply_container)

    /** Suggestions answer the newest received message; once the user answered, they go. */
    fun onMessagesLoaded(messages: List<Message>) {
        // An empty list gives null, which is not TYPE_RECEIVED, so an empty thread hides the row
        // too.
        if (messages.lastOrNull()?.type != Message.TYPE_RECEIVED) hide()
    }

    fun show(suggestions: List<String>) {
        val container = container ?: return
        container.removeAllViews()
        // With no suggestions there is nothing to animate, so the row collapses instead.
        if (suggestions.isEmpty()) {
            hide()
            return
        }
        suggestions.forEach { suggestion ->
            val view = LayoutInflater.from(container.context).inflate(R.layout.item_attach_option, container, false) as TextView
            view.text = suggestion
            view.setOnClickListener { onViewClicked(this, it) }
            container.addView(view)
        }
        container.visibility = View.VISIBLE
        // With no limits, the measure gives the row's full natural height, which is the
        // animation's end value.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val params = container.layoutParams
        ValueAnimator.ofInt(0, container.measuredHeight).apply {
            addUpdateListener { animateLayoutHeight(params, this@SmartReplyManager, it) }
        }.start()
    }

    fun hide() {
        container?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun showSuggestions(manager: SmartReplyManager, result: SuggestionResult) {
            // Any status other than success hides the row instead of showing stale suggestions.
            if (result.status == SuggestionResult.STATUS_SUCCESS) manager.show(result.suggestions) else manager.hide()
        }

        @JvmStatic
        fun showSuggestions(suggestions: List<String>, manager: SmartReplyManager) = manager.show(suggestions)

        @JvmStatic
        fun animateLayoutHeight(params: ViewGroup.LayoutParams, manager: SmartReplyManager, animator: ValueAnimator) {
            // On the last frame the height returns to WRAP_CONTENT, so the row can still resize
            // later instead of staying at the measured pixel count.
            params.height = if (animator.animatedFraction >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT else animator.animatedValue as Int
            manager.container?.layoutParams = params
        }

        @JvmStatic
        fun onViewClicked(manager: SmartReplyManager, view: View) {
            SendMessageManager.processText(manager.fragment.sendManager, (view as TextView).text.toString())
            manager.hide()
        }
    }
}
