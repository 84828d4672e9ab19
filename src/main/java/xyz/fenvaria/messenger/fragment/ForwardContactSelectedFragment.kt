/*
 * Shows a picker for choosing where to forward a message. On the first resume it loads a few
 * recent conversations, the private conversations and the device contacts on the IO dispatcher.
 * Each contact becomes a contact-backed Conversation, and contacts are sorted by name. Any entry
 * whose phone numbers match a private conversation is dropped, and the results are then handed to
 * the main thread to fill two lists and toggle the empty view. Row taps and the close icon go to a
 * MessageForwardClickedListener, which is the constructor argument or else the host activity.
 * onCreateView must run first so the view fields exist when results arrive.
 */
package xyz.fenvaria.messenger.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.ImageContact
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.shared.util.listener.MessageForwardClickedListener

class ForwardContactSelectedFragment(
    // Null when the system recreates the page; the forward screen that holds it is the listener.
    private val givenListener: MessageForwardClickedListener? = null
) : Fragment(), ContactClickedListener {

    /**
     * Resolved on every access, so requireActivity throws if the fragment is detached, and the
     * cast throws if the host activity does not implement MessageForwardClickedListener.
     */
    private val messageForwardClickedListener
        get() = givenListener ?: requireActivity() as MessageForwardClickedListener

    companion object {
        /**
         * Passed to DataSource.getRecentConversations as the number of recent conversations to
         * fetch.
         */
        const val DEFAULT_RECENT_CONTACTS_LIMIT = 3

        /**
         * Static so a caller can pass the fragment in; it reaches the same onClose as the close
         * icon.
         */
        @JvmStatic
        fun onCloseClicked(fragment: ForwardContactSelectedFragment, view: View) = fragment.messageForwardClickedListener.onClose()
    }

    private var rootView: View? = null

    private var emptyView: View? = null

    private var nevContactContainer: View? = null

    private var rvForwardContactView: RecyclerView? = null

    private var rvForwardRecentContactView: RecyclerView? = null

    private var tvForwardRecent: View? = null

    private var flDottedLine: View? = null

    /**
     * Set on the main thread only after a load has delivered its results, so until then each
     * onResume starts loadData again.
     */
    private var hasLoadData = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_forward_select_contact, container, false)
        initView()
        // rootView was assigned just above, so the non-null assertion holds here.
        return rootView!!
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoadData) {
            loadData()
        }
    }

    private fun initView() {
        rootView?.findViewById<View>(R.id.iv_forward_select_contact_close)
            ?.setOnClickListener { messageForwardClickedListener.onClose() }

        emptyView = rootView?.findViewById(R.id.empty_view)

        rvForwardContactView = rootView?.findViewById(R.id.rv_forward_contact_container)
        rvForwardRecentContactView = rootView?.findViewById(R.id.rv_forward_recent_contact_container)

        flDottedLine = rootView?.findViewById(R.id.fl_dotted_line)

        tvForwardRecent = rootView?.findViewById(R.id.tv_forward_recent)

        nevContactContainer = rootView?.findViewById(R.id.nev_contact_container)
    }

    private fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // If the fragment is detached before the coroutine runs, nothing loads; hasLoadData
            // stays false, so the next resume tries again.
            val context = context ?: return@launch
            val recentConversations = DataSource.getRecentConversations(
                context,
                DEFAULT_RECENT_CONTACTS_LIMIT
            ).toMutableList()
            val privateConversations = DataSource.getPrivateAsList(context)
            val contacts = ContactUtils.queryContacts(context, DataSource)
            val conversations = mutableListOf<Conversation>()
            // Sorting before mapping keeps the contact list in name order.
            val sortedContacts = contacts.sortedBy { it.name }
            val contactAdapter = sortedContacts.map { it as ImageContact }
            // Each contact's name, phoneNumber, image and colors are copied into a new
            // Conversation flagged isFromContact.
            val contactConversations = contactAdapter.map {
                Conversation().also { conv ->
                    conv.title = it.name
                    conv.phoneNumbers = it.phoneNumber
                    conv.imageUri = it.image
                    conv.colors = it.colors
                    conv.isFromContact = true
                }
            }
            conversations.addAll(contactConversations)

            // Hide private conversations from both lists
            privateConversations
                .takeIf { it.isNotEmpty() }
                ?.map { it.phoneNumber }?.toSet()
                ?.let { privateConvs ->
                    recentConversations
                        .removeIf { privateConvs.contains(it.phoneNumbers) }
                    // The match compares whole strings, e.g. an entry with phoneNumbers "555" is
                    // removed only if a private conversation has exactly "555"; when there are no
                    // private conversations, takeIf skips building the set.
                    conversations.removeAll { privateConvs.contains(it.phoneNumbers) }
                }

            // View updates must run on the main thread, so the lists built on IO are applied here.
            withContext(Dispatchers.Main) {
                hasLoadData = true
                // With both lists empty, the empty view is shown; the two checks below still run
                // and only hide the lists again.
                if (recentConversations.isEmpty() && conversations.isEmpty()) {
                    emptyView?.visibility = View.VISIBLE
                    setRecentContactVisible(false)
                    rvForwardContactView?.visibility = View.GONE
                }

                if (recentConversations.isNotEmpty()) {
                    emptyView?.visibility = View.GONE
                    setRecentContactVisible(true)

                    rvForwardRecentContactView?.layoutManager = LinearLayoutManager(context)
                    // Both lists use this fragment as their ContactClickedListener, so a tap in
                    // either one ends in onClicked.
                    rvForwardRecentContactView?.adapter =
                        ContactAdapter(recentConversations, this@ForwardContactSelectedFragment, "null")
                } else {
                    setRecentContactVisible(false)
                }

                if (conversations.isNotEmpty()) {
                    emptyView?.visibility = View.GONE
                    rvForwardContactView?.visibility = View.VISIBLE
                    rvForwardContactView?.layoutManager = LinearLayoutManager(context)
                    rvForwardContactView?.adapter =
                        ContactAdapter(conversations, this@ForwardContactSelectedFragment, "null")
                } else {
                    rvForwardContactView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The header text, the recent list and the dotted divider are always shown or hidden together.
     */
    private fun setRecentContactVisible(isVisible: Boolean) {
        tvForwardRecent?.visibility = if (isVisible) View.VISIBLE else View.GONE
        rvForwardRecentContactView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        flDottedLine?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Required by ContactClickedListener; this page does nothing when a typed number is clicked.
     */
    override fun numberClicked(search: String) {
    }

    /**
     * Hands the chosen conversation, whether recent or built from a contact, to the forward
     * listener.
     */
    override fun onClicked(conversation: Conversation) {
        messageForwardClickedListener.forwardClicked(conversation)
    }
}
