/*
 * Runs bulk actions for the conversation list's multi-select mode. It rebuilds the adapter's
 * selectedConversations from each Conversation's isChecked flag, then deletes, archives, marks
 * read or unread, mutes, pins, blacklists or makes private that set. Each action sends an
 * EventTracker event, writes changes through the adapter or DataSource, usually reloads via
 * fragment.recyclerManager, and ends in dealWithFunction. The shared handled flag steers
 * dealWithFunction: true leaves selection mode, false only reports the count or cancels on an
 * empty selection. The blacklist and private actions set handled only inside their dialog button
 * callbacks.
 */
package xyz.fenvaria.messenger.fragment.conversation

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import analytics.EventTracker

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.PasscodeLockActivity
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.util.listener.SelectConversationListener
import xyz.fenvaria.messenger.utils.ToastUtils

class ConversationMultiHelper(private val adapter: ConversationListAdapter, private val fragment: ConversationListFragment) {

    /**
     * Set true by actions that have finished changing data, and false by selection changes and by
     * actions still waiting on a dialog; only dealWithFunction reads it.
     */
    private var handled: Boolean = false
    /**
     * Resolved on first use; the many activity!! calls below need the fragment to be attached by
     * then.
     */
    private val activity: FragmentActivity? by lazy {
        fragment.activity
    }

    /**
     * Read once at construction, so it keeps the list object adapter.conversations returned at
     * that moment.
     */
    private val conversations: MutableList<Conversation> = adapter.conversations
    private var selectConversationListener: SelectConversationListener? = null

    private val source: DataSource = DataSource

    /**
     * Rebuilds the selection without touching handled or calling dealWithFunction; the listener
     * only learns whether anything is selected.
     */
    fun selectItem() {

        // Clearing first drops conversations that were unchecked since the last rebuild; the
        // selection then follows list order, e.g. checked items at positions 2 and 0 are stored as
        // [0, 2].
        adapter.selectedConversations.clear()
        if (conversations.size > 0) {
            (0 until conversations.size).forEach {
                if (conversations[it].isChecked) {
                    adapter.selectedConversations.add(conversations[it])
                }
            }
        }

        selectConversationListener?.onConversationSelected(
            adapter.selectedConversations.size > 0
        )
    }

    /**
     * Same rebuild as selectItem, but it resets handled and also pushes the result to the
     * fragment's mMultipleFunctionAdapter and the item listener.
     */
    fun prepareSelection() {
        handled = false

        adapter.selectedConversations.clear()
        if (conversations.size > 0) {
            (0 until conversations.size).forEach {
                if (conversations[it].isChecked) {
                    adapter.selectedConversations.add(conversations[it])
                }
            }
        }

        // With nothing selected, dealWithFunction below reaches onCancelSelectClick as well,
        // because handled is false and isCancel is false.
        if (adapter.selectedConversations.size == 0) {
            adapter.conversationItemListener?.onCancelSelectClick()
        }

        fragment.mMultipleFunctionAdapter?.setSelectedConversations(adapter.selectedConversations)

        dealWithFunction()
    }


    fun setSelectedListener(listener: SelectConversationListener) {
        selectConversationListener = listener
    }

    /**
     * Walks the sections as consecutive position ranges: counts 2 and 3 cover positions 0–1 and
     * then 2–4. The counts must not add up to more than conversations.size.
     */
    fun selectAll() {
        handled = false
        adapter.selectedConversations.clear()
        var start = 0
        adapter.sectionCounts.forEach { type ->
            (start until start + type.count).forEach { itemPos ->
                adapter.selectedConversations.add(conversations[itemPos])
                conversations[itemPos].isChecked = true
            }
            start += type.count
        }

        // A full refresh is used so every row redraws its checkbox.
        adapter.notifyDataSetChanged()
        EventTracker.getInstance().sendEvent("CLK_SelectAllConversation", null)
        dealWithFunction()
    }

    /**
     * Passes isCancel = true so the empty selection reports a count of 0 and keeps selection mode
     * open instead of cancelling it.
     */
    fun deselectAll() {
        handled = false
        adapter.selectedConversations.clear()
        var start = 0
        adapter.sectionCounts.forEach { type ->
            (start until start + type.count).forEach { itemPos ->
                conversations[itemPos].isChecked = false
            }
            start += type.count
        }

        adapter.notifyDataSetChanged()
        EventTracker.getInstance().sendEvent("CLK_SelectAllConversation", null)
        dealWithFunction(true)
    }

    /**
     * handled is set before the loop so the closing dealWithFunction leaves selection mode.
     */
    fun delete(tabCategory: ConversationRecyclerViewManager.TabCategory) {
        val ev = EventTracker.getInstance()
        val evBundle = HashMap<String, Any>()
        evBundle["scene"] = tabCategory.name
        ev.sendEvent("CLK_Delete", evBundle)

        handled = true
        // positionOf is evaluated for each item in turn, so each position is looked up after the
        // earlier items have already been deleted.
        adapter.selectedConversations.forEach {
            adapter.deleteItem(adapter.positionOf(it))
        }

        dealWithFunction()
    }

    /**
     * Works like delete, but each selected item goes through adapter.archiveItem and the event
     * scene is fixed.
     */
    fun archive() {
        val ev = EventTracker.getInstance()
        val evBundle = HashMap<String, Any>()
        evBundle["scene"] = "conversation_list_long_press"
        ev.sendEvent("CLK_Archive", evBundle)

        handled = true
        adapter.selectedConversations.forEach {
            adapter.archiveItem(adapter.positionOf(it))
        }

        dealWithFunction()
    }

    fun maskAsRead(tabCategory: ConversationRecyclerViewManager.TabCategory) {
        handled = true

        // One shared state for the whole selection: [read, unread] makes maskAsRead true and both
        // become read; [read, read] leaves it false and both become unread.
        var maskAsRead = false // false--represent need to mask as "Unread"
        adapter.selectedConversations.forEach {
            if (!it.read) { // 选中的会话列表中出现了 未读会话
                maskAsRead = true // 将标记设置为 已读
                // return@forEach only ends this element's lambda; the loop continues, but the flag
                // can only stay true.
                return@forEach
            }
        }

        EventTracker.getInstance().let { ev ->
            val evBundle = HashMap<String, Any>()
            evBundle["scene"] = tabCategory.name
            evBundle["status"] = if (maskAsRead) "read" else "unread"
            ev.sendEvent("CLK_Unread", evBundle)
        }

        adapter.selectedConversations.forEach {
            it.read = maskAsRead
            source.updateConversationSettings(activity!!, it, true)
        }

        // Reloads the list so it shows the new read state.
        fragment.recyclerManager.loadConversations()

        EventTracker.getInstance().sendEvent("CLK_MarkUnread", null)

        dealWithFunction()
    }

    fun mute(tabCategory: ConversationRecyclerViewManager.TabCategory) {
        handled = true

        // Any unmuted conversation in the selection mutes all of them; only an all-muted selection
        // unmutes them all.
        var mute = false
        adapter.selectedConversations.forEach {
            if (!it.mute) {
                mute = true
                return@forEach
            }
        }

        EventTracker.getInstance().let { ev ->
            val evBundle = HashMap<String, Any>()
            evBundle["scene"] = tabCategory.name
            evBundle["status"] = if (mute) "mute" else "unmute"
            ev.sendEvent("CLK_Mute", evBundle)
        }

        adapter.selectedConversations.forEach {
            it.mute = mute
            DataSource.updateConversationSettings(activity!!, it)
        }
        fragment.recyclerManager.loadConversations()
        EventTracker.getInstance().sendEvent("CLK_SilentConversation", null)

        dealWithFunction()
    }

    /**
     * Unlike mute and read, each conversation flips on its own, so in a mixed selection the pinned
     * ones unpin and the others pin.
     */
    fun pin() {
        val ev = EventTracker.getInstance()
        val evBundle = HashMap<String, Any>()
        evBundle["scene"] = "conversation_list_long_press"
        ev.sendEvent("CLK_PinConversation", evBundle)

        handled = true
        adapter.selectedConversations.forEach {
            // now if it's top, then cancel it
            // if it's not top, then set it to top
            it.pinned = it.pinned.not()

            DataSource.updateConversationSettings(activity!!, it)
        }
        fragment.recyclerManager.loadConversations()
        EventTracker.getInstance().sendEvent("CLK_PinnedConversation", null)

        dealWithFunction()
    }

    /**
     * Nothing changes until the dialog's OK; handled stays false so the call at the end only
     * refreshes the count while the dialog is open.
     */
    fun blacklist() {
        val ev = EventTracker.getInstance()
        val evBundle = HashMap<String, Any>()
        evBundle["scene"] = "conversation_list_long_press"
        ev.sendEvent("ACT_ShowBlacklistConfirm", evBundle)

        handled = false

        androidx.appcompat.app.AlertDialog.Builder(activity!!).apply {
            setMessage(activity!!.getString(R.string.tv_add_blacklist_all))
            setPositiveButton(android.R.string.ok) { _, _ ->
                EventTracker.getInstance().let { ev ->
                    val evBundle = HashMap<String, Any>()
                    evBundle["scene"] = "conversation_list_long_press"
                    ev.sendEvent("CLK_OKBlacklistConfirm", evBundle)
                }

                adapter.selectedConversations.forEach {
                    val blacklist = Blacklist().apply {
                        // Only the first number of a comma-separated list is blacklisted, with its
                        // formatting cleared.
                        phoneNumber = it.phoneNumbers!!.split(",").map { phoneNum -> PhoneNumbersUtils.clearFormatting(phoneNum) }.firstOrNull() ?: ""
                    }
                    DataSource.insertBlacklist(activity!!, blacklist)

                    it.blocked = true
                    DataSource.updateConversationSettings(activity!!, it)
                }
                // Set before dealWithFunction so that selection mode is left once the blacklist
                // entries are written.
                handled = true
                dealWithFunction()
                fragment.recyclerManager.loadConversations()
            }
            setNegativeButton(android.R.string.cancel) { _, _ ->
                EventTracker.getInstance().let { ev ->
                    val evBundle = HashMap<String, Any>()
                    evBundle["scene"] = "conversation_list_long_press"
                    ev.sendEvent("CLK_CancelBlacklistConfirm", evBundle)
                }
            }
        }.show()

        dealWithFunction()
    }

    /**
     * Backticks are needed because private is a Kotlin keyword. Without a passcode the user is
     * sent to set one up and nothing else happens; with one, isSet asks for confirmation, while
     * unsetting applies at once.
     */
    fun `private`(tabCategory: String, isSet: Boolean = true) {
        val ev = EventTracker.getInstance()
        val evBundle = HashMap<String, Any>()
        evBundle["scene"] = tabCategory
        evBundle["status"] = if (isSet) "private" else "unprivate"
        ev.sendEvent("CLK_Private", evBundle)

        handled = false

        val password = Settings.privateConversationsPasscode
        if (password.isNullOrBlank()) {
            // Not cancelable, so the user must pick set-up or cancel.
            AlertDialog.Builder(activity).apply {
                setMessage(R.string.tv_private_set_password_content)
                setPositiveButton(R.string.text_set_password, startPasscodeSetup)
                setCancelable(false)
                setNegativeButton(R.string.cancel, ignoreDialogClick)
            }.show()
        } else {
            if (isSet) {
                androidx.appcompat.app.AlertDialog.Builder(activity!!).apply {
                    setMessage(activity!!.getString(R.string.tv_add_private_all, adapter.selectedConversations.size))
                    setPositiveButton(android.R.string.ok, confirmPrivate)
                    setNegativeButton(android.R.string.cancel, null)
                }.show()

            } else {
                // Clears the flag and removes the Private rows for every formatted number of the
                // conversation.
                adapter.selectedConversations.forEach {
                    it.private = false
                    DataSource.updateConversationSettings(activity!!, it)


                    val curNums = it.phoneNumbers!!.split(",").map { num -> PhoneNumbersUtils.clearFormatting(num) }
                    curNums.forEach {
                        DataSource.deletePrivateByPhoneNumbers(activity!!, it)
                    }
                }
                handled = true
                fragment.recyclerManager.loadConversations()
                dealWithFunction()
            }
        }

        // Runs in every branch: after unprivate handled is already true, so selection mode is left
        // a second time; after the dialog branches handled is false and only the count is
        // refreshed.
        dealWithFunction()
    }

    /**
     * With handled true it exits selection mode and redraws. Otherwise an empty selection reports
     * count 0 when isCancel is set and cancels selection otherwise, and a non-empty selection
     * reports its size.
     */
    private fun dealWithFunction(isCancel: Boolean = false) {
        if (handled) {
            adapter.useSelected = false
            adapter.conversationItemListener?.onCancelSelectClick()
            adapter.notifyDataSetChanged()
        } else {
            // run means nothing is reported when no item listener is attached.
            adapter.conversationItemListener?.run {
                if (adapter.selectedConversations.size == 0) {
                    if (isCancel) {
                        adapter.conversationItemListener?.onItemCount(0)
                    } else {
                        adapter.conversationItemListener?.onCancelSelectClick()
                    }

                } else {
                    adapter.conversationItemListener?.onItemCount(adapter.selectedConversations.size)
                }
            }
        }
    }



    /**
     * Starts PasscodeLockActivity in Setup mode; the outcome comes back to the activity's result
     * handling under this request code.
     */
    private val startPasscodeSetup = DialogInterface.OnClickListener { _, _ ->
        val intent = Intent(activity, PasscodeLockActivity::class.java)
        intent.putExtra("type", PasscodeLockActivity.LockActionType.Setup)
        activity!!.startActivityForResult(intent, 188)
    }

    private val ignoreDialogClick = DialogInterface.OnClickListener { _, _ -> }

    /**
     * Static entry points that forward to the private dialog listeners of a given helper.
     */
    companion object {
        /** The passcode dialog's set-up button, by the name the dialog dispatcher calls. */
        @JvmStatic
        fun startPasscodeSetup(helper: ConversationMultiHelper, dialog: DialogInterface, which: Int) =
            helper.startPasscodeSetup.onClick(dialog, which)

        /** The make-private confirmation's OK button, by the name the dialog dispatcher calls. */
        @JvmStatic
        fun onDialogButtonClicked(helper: ConversationMultiHelper, dialog: DialogInterface, which: Int) =
            helper.confirmPrivate.onClick(dialog, which)
    }

    /**
     * Marks each selected conversation private and adds a Private row for every formatted number
     * not already private.
     */
    private val confirmPrivate = DialogInterface.OnClickListener { _, _ ->
        adapter.selectedConversations.forEach {
            it.private = true
            DataSource.updateConversationSettings(activity!!, it)

            // 排除掉 重复
            val curNums = it.phoneNumbers!!.split(",").map { num -> PhoneNumbersUtils.clearFormatting(num) }
            // Numbers already stored as private are skipped, with one toast for each such number.
            curNums.forEach {
                if (PrivateUtils.isPrivateNumber(activity!!, it)) {
                    ToastUtils.makeToast(activity, activity!!.getString(R.string.already_private_contact))
                } else {
                    val privateConversation = Private().apply {
                        phoneNumber = it
                    }
                    DataSource.insertPrivate(activity!!, privateConversation)
                }
            }
        }
        // Set only after all inserts, so the following dealWithFunction closes selection mode
        // after the reload starts.
        handled = true
        fragment.recyclerManager.loadConversations()
        dealWithFunction()

    }

}
