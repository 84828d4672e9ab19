/*
 * Runs searches that wait for a pause in typing. search stores the trimmed query and reposts one
 * runnable 300 ms later, so only the last key in a burst starts a search. That runnable starts a
 * thread for performSearch, which reads from DataSource and posts the results back to the main
 * handler. There, show applies them only if the query is unchanged and the view still exists. With
 * a conversation id argument, the fragment shows its own input, and message results are filtered
 * to that conversation.
 */
package xyz.fenvaria.messenger.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.adapter.search.SearchListItemBinder
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * The main screen's search results: conversations whose name or number match, contacts, and
 * text messages containing the query. The query runs off the main thread, a moment after the
 * last key. Opened for one conversation (its settings' search), it is a dialog with its own input
 * and finds that conversation's messages.
 */
class SearchFragment : ThinkDialogFragment() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single runnable instance, so removeCallbacks can cancel the pending search.
     */
    private val postedSearch = Runnable { runPostedAction(this) }
    private var query = ""
    private var binder: SearchListItemBinder? = null
    private var emptyText: TextView? = null
    /**
     * 0 means no conversation; the argument-less newInstance gives 0, which means a search across
     * the whole app.
     */
    private val conversationId: Long
        get() = arguments?.getLong(ARG_CONVERSATION_ID) ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val binder = SearchListItemBinder(this)
        this.binder = binder
        recyclerView.adapter = binder.adapter
        emptyText = view.findViewById(R.id.empty_text)
        // Only conversation mode shows its own input. Otherwise queries arrive through search
        // alone.
        if (conversationId != 0L) {
            val input = view.findViewById<EditText>(R.id.search_input)
            input.visibility = View.VISIBLE
            input.doAfterTextChanged { search(it.toString()) }
        }
        return view
    }

    override fun onDestroyView() {
        // The pending search is cancelled so that it does not start once the view is gone.
        handler.removeCallbacks(postedSearch)
        super.onDestroyView()
    }

    fun search(query: String) {
        // Trimmed, so "  bob " searches for "bob".
        this.query = query.trim()
        handler.removeCallbacks(postedSearch)
        // Each call pushes the search back. Keys at 0, 100 and 200 ms lead to one search at 500
        // ms.
        handler.postDelayed(postedSearch, SEARCH_DELAY)
    }

    fun openConversation(conversationId: Long) {
        CreateConversationActivity.startWithConversation(requireActivity(), conversationId)
    }

    private fun show(results: SearchListItemBinder.Results) {
        // Results arriving after the view is destroyed are dropped.
        if (view == null) return
        binder?.setResults(results)
        // The empty label shows only when a non-empty query found nothing; a cleared query shows
        // neither results nor the label.
        emptyText?.visibility = if (results.isEmpty() && query.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val SEARCH_DELAY = 300L

        private const val ARG_CONVERSATION_ID = "conversation_id"

        fun newInstance() = SearchFragment()

        fun newInstance(conversationId: Long) = SearchFragment().apply {
            arguments = Bundle().apply { putLong(ARG_CONVERSATION_ID, conversationId) }
        }

        /** Starts the search for the query typed last. */
        @JvmStatic
        fun runPostedAction(fragment: SearchFragment) {
            val handler = fragment.handler
            Thread { performSearch(fragment, handler) }.start()
        }

        /** Reads what matches the query and hands it to the list on the handler's thread. */
        @JvmStatic
        fun performSearch(fragment: SearchFragment, handler: Handler) {
            val context = fragment.context?.applicationContext ?: return
            val query = fragment.query
            val conversationId = fragment.conversationId
            // An empty query gives three empty lists without reading anything.
            val results = if (query.isEmpty()) SearchListItemBinder.Results(emptyList(), emptyList(), emptyList())
            else if (conversationId != 0L) SearchListItemBinder.Results(emptyList(), emptyList(),
                DataSource.searchMessages(context, query).filter { it.conversationId == conversationId })
            else {
                // Titles match without regard to case, while phone numbers are matched against the
                // query exactly as typed.
                val lower = query.lowercase()
                val conversations = DataSource.getUnarchivedConversationsAsList(context).filter {
                    it.title?.lowercase()?.contains(lower) == true || it.phoneNumbers?.contains(query) == true
                }
                SearchListItemBinder.Results(conversations, DataSource.searchContactAsList(context, query),
                    DataSource.searchMessages(context, query))
            }
            // Stale results are dropped by comparing the query read at the start with the current
            // one. For example, results for "bo" that arrive after "bob" was typed are ignored.
            handler.post { if (fragment.query == query) fragment.show(results) }
        }

        /** A tapped conversation row (its view holds the conversation) opens the conversation. */
        @JvmStatic
        fun onSearchViewClick(fragment: SearchFragment, row: View, view: View) {
            // A row whose tag is not a Conversation is ignored.
            val conversation = row.tag as? Conversation ?: return
            fragment.openConversation(conversation.id)
        }
    }
}
