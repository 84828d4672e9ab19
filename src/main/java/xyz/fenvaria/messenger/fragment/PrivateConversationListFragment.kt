/*
 * Shows the private conversations in a list screen and lets the user add private contacts. The add
 * button calls onAddClicked, which opens a selection dialog through addPrivate. The user's choice
 * goes to onModelChosen, which opens one of three flows: pick existing conversations, pick from
 * contacts, or type a phone number. Every flow refreshes the list through
 * recyclerManager.loadConversations when it finishes. The list also reloads on each onStart.
 */
package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView

import analytics.EventTracker

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.model.PattenModel
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.utils.ToastUtils

class PrivateConversationListFragment : ConversationListFragment() {
    private lateinit var addBtn: View
    /**
     * Returns an empty CreationExtras, so view-model factories that read extras from this fragment
     * get no keys.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /** The private box lists the private conversations. */
    override fun queryConversations(context: Context): List<Conversation> =
        DataSource.getAllConversationsAsList(context).filter { it.private }

    open override fun noConversationsText(): String {
        return getString(R.string.no_private_messages_description)
    }

    open override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView must be assigned before initView runs, because initView reads rootView to find
        // the fun list and recycler container.
        rootView = inflater.inflate(R.layout.fragment_private_conversations, container, false)
        initView(rootView!!)
        return rootView
    }

    /**
     * Wires the add button and the list views. initFunRecyclerView is called last, after
     * mFunRecyclerView and recyclerContainer are assigned.
     */
    private fun initView(view: View) {
        recyclerManager.setupViews()
        addBtn = view.findViewById(R.id.ll_add_container)!!
        addBtn.setBackgroundColor(Settings.mainColorSet.color)
        // The click goes to the companion's onAddClicked, which sends the click event after
        // addPrivate opens the dialog.
        addBtn.setOnClickListener { view: View? -> onAddClicked(this, view) }
        mFunRecyclerView = rootView?.findViewById<RecyclerView>(R.id.rv_fun_list)
        recyclerContainer = rootView?.findViewById<View>(R.id.recycler_container)
        recyclerManager.isTabNeedVisibility(false)
        initFunRecyclerView()
    }

    /**
     * Clears FLAG_SECURE from the host activity's window when this screen pauses. Both the
     * activity and its window are null-checked, so a detached fragment does nothing here.
     */
    override fun onPause() {
        super.onPause()
        val activity = activity
        if (activity != null) {
            val window = activity.window
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    open override fun onResume() {
        super.onResume()
    }

    open override fun onStart() {
        super.onStart()
        // Reloads on every start, so privacy changes made in other screens show when the user
        // returns.
        recyclerManager.loadConversations()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun addPrivate() {
        // Opens the selection dialog in its Private mode. The PattenModel the user picks is passed
        // to onModelChosen with this fragment.
        val dialog = PrivateSelectDialog.newInstance(PrivateSelectDialog.ViewType.Private)
        dialog.setListener { model: PattenModel? -> onModelChosen(this, model) }
        dialog.showSafely(getActivity(), "PrivateSelectDialog")
        // This event is sent before the CLK_AddPrivateMessages event that onAddClicked sends.
        EventTracker.getInstance().sendEvent("ACT_ShowAddPrivateContacts", null)
    }

    companion object {
        @JvmStatic
        fun onModelChosen(fragment: PrivateConversationListFragment, model: PattenModel?): Unit = with(fragment) {
            when (model) {
                PattenModel.Conversation -> {
                    // Finds the fragment by its tag in the activity's fragment manager. If nothing
                    // is registered under that tag, no selection screen opens.
                    val fragment = activity!!.supportFragmentManager.findFragmentByTag("PrivateConversationListFragment")
                    if (fragment != null) {
                        val f = SelectConversationFragment(fragment as PrivateConversationListFragment)
                        f.setListener(object : SelectConversationFragment.SelectConversationDoneListener {
                            override fun onSelectConversationDone() {
                                recyclerManager.loadConversations()
                            }
                        })
                        val transaction = activity!!.supportFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        // The selection screen is added on top of R.id.container rather than
                        // replacing it, and it slides in from the right.
                        transaction.add(R.id.container, f, "SelectConversationFragment")
                        transaction.commit()
                    }
                }

                PattenModel.Contact -> {
                    val f = NewContactListFragment.newInstance()
                    // When the contact picker reports a result, the list reloads.
                    f.setListener { recyclerManager.loadConversations() }
                    f.showSafely(getActivity(), NewContactListFragment::class.simpleName)
                }

                PattenModel.Number -> {
                    val inputNumberDialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Private)
                    inputNumberDialog.addListener { numberValue: String ->
                        if (PrivateUtils.isPrivateNumber(rootView!!.context, numberValue)) {
                            ToastUtils.makeToast(
                                rootView!!.context,
                                rootView!!.context.getString(R.string.already_private_contact)
                            )
                            EventTracker.getInstance().sendEvent(
                                "ACT_FailToAddPrivateContact", hashMapOf<String, Any>(
                                    "reason" to "already_added"
                                )
                            )
                        } else {
                            val p = Private()
                            p.phoneNumber = (numberValue)
                            DataSource.insertPrivate(activity!!, p)
                            EventTracker.getInstance().sendEvent(
                                "ACT_SuccessAddPrivateContact", hashMapOf<String, Any>(
                                    "source" to "phoneNumber"
                                )
                            )
                            // Looks up a conversation that already exists for the typed number. If
                            // one is found, it is marked private and saved, so it joins this list.
                            // If none is found, the contact is still stored and only a success
                            // toast is shown.
                            val conversationId = DataSource.findConversationId(
                                context!!, numberValue
                            )
                            if (conversationId != null) {
                                val conversation = DataSource.getConversation(
                                    context!!, conversationId
                                )!!
                                conversation.private = true
                                DataSource.updateConversationSettings(context!!, conversation)
                                EventTracker.getInstance().sendEvent(
                                    "ACT_SuccessAddPrivateConversation", hashMapOf<String, Any>(
                                        "source" to "phoneNumber"
                                    )
                                )
                            } else {
                                ToastUtils.makeToast(
                                    context!!,
                                    context!!.getString(R.string.success_add_private_contact)
                                )
                            }
                            // Reloads after each successful add, whether or not a conversation was
                            // found.
                            recyclerManager.loadConversations()
                        }
                    }
                    inputNumberDialog.showSafely(
                        getActivity(),
                        InputNumberDialog::class.simpleName
                    )
                }

                else -> {}
            }
        }

        @JvmStatic
        fun onAddClicked(fragment: PrivateConversationListFragment, view: View?) {
            fragment.addPrivate()
            EventTracker.getInstance().sendEvent("CLK_AddPrivateMessages", null)
        }
    }
}
