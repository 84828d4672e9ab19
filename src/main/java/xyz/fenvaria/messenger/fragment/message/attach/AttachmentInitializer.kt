/*
 * Wires the attach button, the remove-attachment button and the attach panel, whose row of option
 * buttons is built from a string array. The recent-photo grid is filled only on the first
 * showPanel, and a photo tapped there goes to the fragment's attachListener. Showing and hiding
 * slide the panel by animating its bottom margin between minus its height and zero, calling
 * requestLayout on each frame. Hiding ends by setting the panel GONE and resetting the margin.
 * isShowing is read from the panel's visibility and decides both the toggle and touch handling, so
 * initAttachments must run before the other methods can do anything.
 */
package xyz.fenvaria.messenger.fragment.message.attach

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.MediaGridAdapter
import xyz.fenvaria.messenger.fragment.message.MessageListFragment

/**
 * The attach button and the panel it slides up: the phone's recent photos, and buttons for the
 * gallery and the camera. The panel's bottom margin animates it in and out.
 */
class AttachmentInitializer(private val fragment: MessageListFragment) {

    private var panel: View? = null
    private var grid: RecyclerView? = null

    fun initAttachments() {
        val root = fragment.rootView ?: return
        panel = root.findViewById(R.id.attach_panel)
        grid = root.findViewById(R.id.attach_recent_photos)
        root.findViewById<View>(R.id.attach).setOnClickListener { onViewClick(this, it) }
        root.findViewById<View>(R.id.remove_attachment).setOnClickListener { onViewClicked(this, it) }
        // The !! needs the layout to contain an attach panel; panel and grid are the references
        // the rest of the class reads.
        panel!!.setOnTouchListener { v, event -> onAttachTouch(this, v, event) }
        val options = fragment.resources.getStringArray(R.array.attach_options)
        val row = root.findViewById<LinearLayout>(R.id.attach_options)
        // Skips building when buttons already exist, so a second initAttachments on the same view
        // does not add a duplicate set.
        if (row.childCount == 0) {
            options.forEachIndexed { index, label ->
                val button = LayoutInflater.from(root.context).inflate(R.layout.item_attach_option, row, false) as TextView
                button.text = label
                // The index in the string array picks the action in onOptionClicked: 0 opens the
                // gallery, 1 the camera, and any other index does nothing.
                button.setOnClickListener { onOptionClicked(this, options, index, it) }
                row.addView(button)
            }
        }
    }

    private val isShowing: Boolean
        get() = panel?.visibility == View.VISIBLE

    fun showPanel() {
        val panel = panel ?: return
        runAttachmentSetup(this)
        panel.visibility = View.VISIBLE
        val params = panel.layoutParams as ViewGroup.MarginLayoutParams
        // A panel that has not been laid out yet (it was GONE) reports a height of 0, so the
        // dimension resource supplies the distance to slide instead.
        val height = panel.height.takeIf { it > 0 } ?: fragment.resources.getDimensionPixelSize(R.dimen.attach_panel_height)
        // The margin starts one panel height below its resting place and animates to 0, which
        // moves the panel up into view.
        ValueAnimator.ofInt(-height, 0).apply {
            addUpdateListener { animateMarginIn(params, this@AttachmentInitializer, it) }
        }.start()
    }

    fun hidePanel() {
        val panel = panel ?: return
        // Only a visible panel is animated away. A hidden one has a height of 0 and would animate
        // from nothing.
        if (!isShowing) return
        val params = panel.layoutParams as ViewGroup.MarginLayoutParams
        ValueAnimator.ofInt(0, -panel.height).apply {
            addUpdateListener { animateMarginOut(params, this@AttachmentInitializer, it) }
        }.start()
    }

    companion object {
        private const val OPTION_GALLERY = 0
        private const val OPTION_CAMERA = 1

        @JvmStatic
        fun initAttachments(initializer: AttachmentInitializer) = initializer.initAttachments()

        /** Fills the panel with the newest photos on the phone. */
        @JvmStatic
        fun runAttachmentSetup(initializer: AttachmentInitializer) {
            val grid = initializer.grid ?: return
            // The adapter is created once, so later opens reuse the photos loaded the first time.
            if (grid.adapter != null) return
            // Three photos per row.
            grid.layoutManager = GridLayoutManager(grid.context, 3)
            grid.adapter = MediaGridAdapter(MediaGridAdapter.loadRecentImages(grid.context)) { uri, mimeType ->
                initializer.fragment.attachListener.attach(uri, mimeType)
            }
        }

        /** The attach button opens or closes the panel. */
        @JvmStatic
        fun onViewClick(initializer: AttachmentInitializer, view: View) {
            if (initializer.isShowing) initializer.hidePanel() else initializer.showPanel()
        }

        /** The preview's remove button drops the attachment. */
        @JvmStatic
        fun onViewClicked(initializer: AttachmentInitializer, view: View) {
            // clear does not refresh the send button itself, so this happens here once the
            // attachment is gone.
            initializer.fragment.attachListener.clear()
            initializer.fragment.sendManager.updateSendButton()
        }

        /** Touches on the open panel stay in it rather than reaching the thread below. */
        @SuppressLint("ClickableViewAccessibility")
        @JvmStatic
        fun onAttachTouch(initializer: AttachmentInitializer, view: View, event: MotionEvent): Boolean = initializer.isShowing

        @JvmStatic
        fun animateMarginIn(params: ViewGroup.MarginLayoutParams, initializer: AttachmentInitializer, animator: ValueAnimator) {
            params.bottomMargin = animator.animatedValue as Int
            initializer.panel?.requestLayout()
        }

        @JvmStatic
        fun animateMarginOut(params: ViewGroup.MarginLayoutParams, initializer: AttachmentInitializer, animator: ValueAnimator) {
            params.bottomMargin = animator.animatedValue as Int
            initializer.panel?.requestLayout()
            // On the last frame the panel hides and its margin returns to 0, so the next showPanel
            // starts from the resting position and can read the panel's real height.
            if (animator.animatedFraction >= 1f) {
                initializer.panel?.visibility = View.GONE
                params.bottomMargin = 0
            }
        }

        /** Gallery or camera, by the option's position. */
        @JvmStatic
        fun onOptionClicked(initializer: AttachmentInitializer, options: Array<String>, position: Int, view: View) {
            // The position comes from the attach_options array order. Positions beyond the two
            // known options return without starting anything.
            val intent = when (position) {
                OPTION_GALLERY -> Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                OPTION_CAMERA -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                else -> return
            }
            // The request code tells AttachmentListener.onActivityResult whether to read a picked
            // Uri or a camera bitmap.
            val request = if (position == OPTION_GALLERY) AttachmentListener.RESULT_GALLERY_PICKER_REQUEST
            else AttachmentListener.RESULT_CAPTURE_IMAGE_REQUEST
            // startActivityForResult throws when no installed app handles the intent. Any
            // exception here becomes a short toast instead of a crash.
            try {
                @Suppress("DEPRECATION")
                initializer.fragment.startActivityForResult(intent, request)
            } catch (e: Exception) {
                Toast.makeText(view.context, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
