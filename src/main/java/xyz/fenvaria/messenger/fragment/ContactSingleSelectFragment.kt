/*
 * onCreateView loads the three latest conversations and all contacts, turns each contact into a
 * Conversation, and fills two lists. It uses the same inline adapter for both lists. A row tap
 * calls the listener with that item and then dismisses. The listener arrives through the
 * constructor and is not saved. onCreate closes the picker whenever it is rebuilt from saved
 * state, so the no-op listener of the no-argument constructor is never used for a pick.
 */
package xyz.fenvaria.messenger.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.databinding.FragmentSingleSelectBinding
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.listener.ContactSingleClickedListener

/**
 * Picks one number: from the three latest conversations or from the contacts. The pick reaches
 * the listener as a conversation (a contact as one titled with its name) and the picker closes.
 */
class ContactSingleSelectFragment(private val listener: ContactSingleClickedListener) : ThinkDialogFragment() {

    /**
     * The no-argument form lets the fragment framework recreate the class. It gets a listener that
     * ignores every call.
     */
    constructor() : this(object : ContactSingleClickedListener {
        override fun onClicked(conversation: Conversation) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what it was opened with, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSingleSelectBinding.inflate(inflater, container, false)
        val context = inflater.context
        // Both sources load synchronously in onCreateView, with the recent list capped at 3.
        val recent = DataSource.getRecentConversations(context, 3)
        // Each contact becomes a Conversation built from its id, name and phone number, so both
        // lists share one item type.
        val contacts = DataSource.getAllContactAsList(context).map { Conversation(it.id, it.name, it.phoneNumber) }
        binding.ivSingleSelectContactClose.setOnClickListener { dismissAllowingStateLoss() }
        // The recent header hides when nothing recent exists; its list stays empty too.
        binding.tvSingleRecent.visibility = if (recent.isEmpty()) View.GONE else View.VISIBLE
        show(binding.rvSingleRecentContactContainer, recent)
        show(binding.rvSingleContactContainer, contacts)
        // The empty view shows only when both sources are empty.
        binding.emptyView.visibility = if (recent.isEmpty() && contacts.isEmpty()) View.VISIBLE else View.GONE
        return binding.root
    }

    /**
     * Each call installs a new layout manager and an adapter over a fixed list. No later change
     * updates the list, so it shows the data as it was when the view was created.
     */
    private fun show(list: RecyclerView, items: List<Conversation>) {
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            // Rows use the platform two-line layout. There is one view type, so viewType is
            // ignored.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                // simple_list_item_2 provides both text1 and text2, so the non-null assertions
                // hold for this layout.
                holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = item.title
                holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = item.phoneNumbers
                // The click handler is replaced on every bind, so a recycled row reports its
                // current item. The listener runs before the picker closes.
                holder.itemView.setOnClickListener {
                    listener.onClicked(item)
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
