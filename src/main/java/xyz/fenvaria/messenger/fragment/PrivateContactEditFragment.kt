/*
 * Shows the stored private contacts in a full-screen dialog and lets the user remove them one at a
 * time. onCreateView inflates the layout and runs initView, which loads the list from DataSource
 * and shows either the list or the empty view. The adapter is built with this fragment as its
 * click listener, and onClick receives a list position. onClick deletes that contact, clears the
 * private flag on any matching conversation, then updates the local list, the view visibility and
 * the adapter. onStart sets up the window and routes key events to onKey, so the back key closes
 * the dialog.
 */
package xyz.fenvaria.messenger.fragment

import analytics.EventTracker
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import android.content.DialogInterface
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.PrivateContactAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.listener.ListClickedListener

class PrivateContactEditFragment : ThinkDialogFragment(), ListClickedListener, DialogInterface.OnKeyListener {
    var rootView: View? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var empty: View
    private lateinit var adapter: PrivateContactAdapter
    /**
     * Maps a clicked adapter position to its contact, so it must keep the same order and size as
     * the adapter's data.
     */
    private lateinit var privateList: ArrayList<Private>

    private fun initView() {
        recyclerView = rootView!!.findViewById(R.id.rv_contact_container)
        empty = rootView!!.findViewById(R.id.empty_view)
        rootView!!.findViewById<View>(R.id.iv_back)
            .setOnClickListener(View.OnClickListener { view -> dismissAllowingStateLoss() })
        adapter = PrivateContactAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(rootView!!.context)
        recyclerView.adapter = adapter

        // Needs rootView set first, so initView may only run after inflation in onCreateView.
        privateList = DataSource.getPrivateAsList(rootView!!.context)

        if (DataSource.getPrivateAsList(rootView!!.context).isEmpty()) {
            recyclerView.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            empty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            adapter.setData(DataSource.getPrivateAsList(rootView!!.context))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_edit_private_contact, container, false)

        initView()
        EventTracker.getInstance().sendEvent("ACT_EnterPrivateContacts", null)
        return rootView!!
    }

    /**
     * Deletes from storage before the local list changes, because the contact is looked up by the
     * same index that is removed afterwards.
     */
    override fun onClick(index: Int) {
        EventTracker.getInstance().sendEvent("CLK_RemovePrivateContacts", null)
        val p = privateList[index]
        DataSource.deletePrivate(rootView!!.context, p.id)
        // A contact with no phone number is only deleted; no conversation is changed.
        p.phoneNumber?.let {
            val conversationId =
                DataSource.findConversationId(rootView!!.context, it)
            if (conversationId != null) {
                val conversation =
                    DataSource.getConversation(rootView!!.context, conversationId)
                if (conversation != null) {
                    conversation.private = false
                    DataSource.updateConversationSettings(rootView!!.context, conversation, false)
                }
            }
        }

        // Removing before the emptiness check means deleting the last contact switches to the
        // empty view.
        privateList.removeAt(index)
        if (privateList.isEmpty()) {
            recyclerView.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
        // The adapter is updated last, with the same index that was just removed from privateList.
        adapter.removeItem(index)
    }

    //调整layout_gravity
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val window = window ?: return@apply
            // The dialog cannot be cancelled, so the back key is handled only in onKey.
            this.setCancelable(false)
            this.setOnKeyListener(this@PrivateContactEditFragment)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            window.setGravity(Gravity.BOTTOM)
            // Together with bottom gravity and no dim, the dialog fills the whole screen like a
            // page.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT)
            window.setDimAmount(0f)//去掉默认遮罩
        }
    }
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back key-down returns false, so only the key-up closes the dialog and is consumed.
            if (event!!.action === KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss()
                return true
            }
        }
        return false
    }
}
