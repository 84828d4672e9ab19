package xyz.fenvaria.messenger.fragment

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme

/**
 * A received and a sent sample message, drawn with the current theme settings: font size, bubble
 * style, main colour and timestamps.
 */
class MessageListPreviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message_list_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateView()
    }

    /** Redraws the samples from the settings as they are now. */
    fun updateView() {
        val root = view ?: return
        val size = textSize()
        val radius = bubbleRadius(resources)
        style(root.findViewById(R.id.tv_preview_received), size, radius, Color.LTGRAY, Color.BLACK)
        style(root.findViewById(R.id.tv_preview_sent), size, radius, Settings.mainColorSet.color, Color.WHITE)
        val timestamps = if (Settings.timestampEveryMessage) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.tv_preview_received_time).visibility = timestamps
        root.findViewById<View>(R.id.tv_preview_sent_time).visibility = timestamps
    }

    companion object {
        /** The message text size, in sp, that the font-size setting picks; the thread's messages take it too. */
        @JvmStatic
        fun textSize(): Float = when (Settings.fontSize) {
            "small" -> 14f
            "large" -> 18f
            "extra_large" -> 20f
            else -> 16f
        }

        /** The bubble's corner radius, in pixels, that the bubble-style setting picks; the thread's bubbles take it too. */
        @JvmStatic
        fun bubbleRadius(resources: Resources): Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            when (Settings.getBubbleTheme()) {
                BubbleTheme.CIRCLE -> 20f
                BubbleTheme.SQUARE -> 2f
                else -> 8f
            },
            resources.displayMetrics
        )
    }

    private fun style(bubble: TextView, size: Float, radius: Float, background: Int, text: Int) {
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        bubble.setTextColor(text)
        bubble.background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(background)
        }
    }
}
