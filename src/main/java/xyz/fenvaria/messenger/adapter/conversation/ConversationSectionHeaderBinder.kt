/*
 * Fills a header row with the localized title picked by the section's type index, and makes a tap
 * scroll the enclosing list so that header sits at the top and then announce the title for
 * accessibility. The tap handler is a static companion function that takes the binder as an
 * argument and finds the list through the row's parent view.
 */
package xyz.fenvaria.messenger.adapter.conversation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R

/**
 * Binds the section headers of the conversation list ("Pinned", "Today", "Yesterday", "Older").
 * A tap on a header brings its section to the top of the list.
 */
class ConversationSectionHeaderBinder(private val adapter: ConversationListAdapter) {

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerText: TextView = itemView.findViewById(R.id.header_text)
    }

    fun bind(holder: HeaderViewHolder, section: ConversationListAdapter.SectionType, position: Int) {
        // section.type indexes TITLES directly, so it must lie in 0..3: 0 is pinned and 3 is
        // older.
        val title = holder.itemView.context.getString(TITLES[section.type])
        holder.headerText.text = title
        // The position is captured at bind time, so a tap scrolls to the position from this row's
        // latest bind.
        holder.itemView.setOnClickListener { onHeaderClick(this, position, title, it) }
    }

    companion object {
        private val TITLES = intArrayOf(R.string.section_pinned, R.string.section_today,
            R.string.section_yesterday, R.string.section_older)

        @JvmStatic
        fun onHeaderClick(binder: ConversationSectionHeaderBinder, position: Int, title: String, view: View) {
            val recyclerView = view.parent as? RecyclerView ?: return
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            view.announceForAccessibility(title)
        }
    }
}
