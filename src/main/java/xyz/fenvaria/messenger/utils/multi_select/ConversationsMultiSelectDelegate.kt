package xyz.fenvaria.messenger.utils.multi_select

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * The main screen's bar while conversations are selected: an action mode titled with the count,
 * whose close button ends the selection.
 */
class ConversationsMultiSelectDelegate(private val activity: AppCompatActivity, private val onClose: () -> Unit) {

    var mode: ActionMode? = null
        private set
    private var title: String? = null

    /** Whether conversations are selected (the bar has a title). */
    val isSelecting: Boolean
        get() = title != null

    private val callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false

        override fun onDestroyActionMode(mode: ActionMode) {
            val closedByUser = title != null
            this@ConversationsMultiSelectDelegate.mode = null
            title = null
            if (closedByUser) onClose()
        }
    }

    /** Shows the selection's title, or ends the bar when the selection ended (null). */
    fun setTitle(title: String?) {
        this.title = title
        if (title == null) {
            activity.window.decorView.post { `ConversationsMultiSelectDelegate$actionMode$1`.actionMode(this) }
            return
        }
        val mode = mode ?: activity.window.decorView.startActionMode(callback)
        this.mode = mode
        mode?.title = title
    }
}
