/*
 * A LinearLayoutManager whose vertical scrolling can be switched off through canScroll, and whose
 * layout pass swallows any IndexOutOfBoundsException thrown by the parent layout.
 */
package xyz.fenvaria.messenger.utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixedScrollLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    var canScroll = true
    override fun canScrollVertically(): Boolean {
        // Both checks must pass, so a false canScroll blocks scrolling even when the orientation
        // allows it.
        return canScroll && super.canScrollVertically()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (ignored: IndexOutOfBoundsException) {
            // inconsistent adapter data during layout is swallowed
        }
    }
}
