/*
 * Shows the conversation list and serves as an open base that other lists override through
 * queryConversations, isPicker, canArchive and the selection hooks.
 * ConversationRecyclerViewManager owns the recycler and its adapter. The adapter's multi helper
 * carries out the actions of the function bar, a grid that appears while conversations are
 * selected and hides when selection is cancelled. EventBus events, registered from onStart to
 * onStop, trigger reloads and tab changes. onResume recomputes the pro, default-SMS and auto-reply
 * banners.
 */
package xyz.fenvaria.messenger.fragment.conversation

import com.welvelix.ui.activity.ProLicenseUpgradeActivity
import com.welvelix.ui.activity.AutoReplySettingsActivity
import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.license.LicenseManager
import app.pro.purchase.ProRestoreChecker
import app.settings.AppPreferences
import com.welvelix.message.common.model.AutoReplyMode
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import events.ConversationListUpdateEvent
import events.FolderTabChangeEvent
import events.FolderTabUpdateEvent
import events.MessengerConversationListEvent
import events.MessengerTitleEvent
import events.TransactionEndEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.adapter.conversation.MultipleFunctionAdapter
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.databinding.FragmentConversationListBinding
import xyz.fenvaria.messenger.model.MultipleFunctionModel
import xyz.fenvaria.messenger.model.MultipleFunctionType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.listener.SelectConversationListener

/**
 * The conversation list of the main screen, and the base of the other lists (private, blocked,
 * pickers). Long-pressing a row starts selecting; the function bar then acts on the selected
 * conversations (delete, mute, read, private, and more: select all, archive, pin, block).
 */
open class ConversationListFragment : Fragment(), ConversationListAdapter.ConversationItemListener {

    /**
     * Set in onCreateView; runListRefresh checks it so that nothing loads before a view exists.
     */
    var rootView: View? = null
    /**
     * Created on first use, which is setupViews in onCreateView. The recycler and adapter are read
     * through it.
     */
    val recyclerManager: ConversationRecyclerViewManager by lazy { ConversationRecyclerViewManager(this) }
    /**
     * Flushed in onStop, before the event bus is left.
     */
    val swipeHelper: ConversationSwipeHelper by lazy { ConversationSwipeHelper(this) }
    val recyclerView: SwipeRecyclerView
        get() = recyclerManager.recyclerView
    val adapter: ConversationListAdapter?
        get() = recyclerManager.adapter
    var mFunRecyclerView: RecyclerView? = null
    var recyclerContainer: View? = null
    var mMultipleFunctionAdapter: MultipleFunctionAdapter? = null
    private var binding: FragmentConversationListBinding? = null

    /** A picker checks conversations with a plain tap and never leaves selection mode. */
    open val isPicker: Boolean
        get() = false

    /** Whether rows of this list can be archived (only the main list holds unarchived ones). */
    open val canArchive: Boolean
        get() = true

    /**
     * Forwards a picker's selection changes to selectedConversation, which subclasses override.
     */
    internal val selectListener = object : SelectConversationListener {
        override fun onConversationSelected(canSelect: Boolean) = selectedConversation(canSelect)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentConversationListBinding.inflate(inflater, container, false)
        this.binding = binding
        rootView = binding.root
        mFunRecyclerView = binding.rvFunList
        recyclerContainer = binding.recyclerContainer
        // The list views are set up before the function bar is built.
        recyclerManager.setupViews()
        initFunRecyclerView()
        binding.iConversationListDefaultPermission.setOnClickListener { onViewClick(this, it) }
        binding.llConversationListAutoReplyMode.setOnClickListener { onViewClicked(this, it) }
        binding.noMessagesDescription.text = noConversationsText()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, so registering is guarded against doing it twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The holder is taken once and cleared. Returning from a conversation opened here goes
        // through onConversationContracted, and any other start does a full refresh.
        val opened = openedHolder
        openedHolder = null
        if (opened != null) onConversationContracted(opened) else runListRefresh(this)
    }

    override fun onResume() {
        super.onResume()
        // Banners are recomputed on each resume because pro status, the default SMS app and auto
        // reply can change while the screen is away.
        binding?.let { updateBanners(it) }
    }

    override fun onStop() {
        swipeHelper.flush()
        // Events sent while stopped are missed, which is why onStart refreshes.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The conversations of the "All" tab; the private, blocked and picker lists read their own. */
    open fun queryConversations(context: Context): List<Conversation> =
        DataSource.getUnarchivedConversationsAsList(context)

    open fun noConversationsText(): String = getString(R.string.no_conversations)

    /** Leaves selection mode when it is on; true when the back press was used. */
    open fun onBackPressed(): Boolean {
        val adapter = adapter ?: return false
        // Outside selection mode, and always in a picker, the press is not used; false lets the
        // caller handle it.
        if (!adapter.useSelected || isPicker) return false
        onCancelSelectClick()
        return true
    }

    /** A conversation opened from this list was left again. */
    open fun onConversationContracted(viewHolder: ConversationViewHolder) {
        // The base simply reloads; subclasses may react to the returning row instead.
        recyclerManager.loadConversations()
    }

    /** The selection of a picker changed: whether any conversation is checked. */
    open fun selectedConversation(selectUsable: Boolean) {
    }

    /** Lets the forward picker take the taps of the list it just built. */
    open fun initForwardListener() {
    }

    /** The conversation opened from this row; the list reloads when it is left. */
    private var openedHolder: ConversationViewHolder? = null

    fun openConversation(holder: ConversationViewHolder, conversation: Conversation) {
        // Remembered so the next onStart knows the user came back from this conversation.
        openedHolder = holder
        CreateConversationActivity.startWithConversation(requireActivity(), conversation.id)
    }

    fun initFunRecyclerView() {
        val funRecyclerView = mFunRecyclerView ?: return
        val functions = MultipleFunctionModel.getConversationFunctions(requireActivity())
        val functionAdapter = MultipleFunctionAdapter(MultipleFunctionType.Conversation)
        functionAdapter.setData(functions)
        functionAdapter.setClickListener { model, _, view -> onFunctionClick(model, view) }
        // One column per function keeps the whole bar in a single row.
        funRecyclerView.layoutManager = GridLayoutManager(requireContext(), functions.size)
        funRecyclerView.adapter = functionAdapter
        // Hidden until selection starts.
        funRecyclerView.visibility = View.GONE
        mMultipleFunctionAdapter = functionAdapter
    }

    private fun onFunctionClick(model: MultipleFunctionModel, view: View) {
        val helper = adapter?.multiHelper ?: return
        // The current folder tab is passed so that the helper acts within it.
        val tab = recyclerManager.tabCategory
        when (model) {
            MultipleFunctionModel.Delete -> helper.delete(tab)
            MultipleFunctionModel.Mute -> helper.mute(tab)
            MultipleFunctionModel.MaskAsRead -> helper.maskAsRead(tab)
            // Backticks are needed because private is a keyword; passing false undoes it.
            MultipleFunctionModel.Private -> helper.`private`(tab.name)
            MultipleFunctionModel.UnPrivate -> helper.`private`(tab.name, false)
            MultipleFunctionModel.More -> showMoreFunctions(helper, view)
            else -> {}
        }
    }

    private fun showMoreFunctions(helper: ConversationMultiHelper, anchor: View) {
        val popup = PopupMenu(requireContext(), anchor)
        popup.menuInflater.inflate(R.menu.conversation_multi_more, popup.menu)
        // The item reads Unarchive only when every selected conversation is archived. all on an
        // empty selection is true, so no selection also shows Unarchive.
        if (adapter?.selectedConversations?.all { it.archive } == true) popup.menu.findItem(R.id.menu_archive).setTitle(R.string.menu_unarchive)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_select_all -> helper.selectAll()
                R.id.menu_deselect_all -> helper.deselectAll()
                R.id.menu_archive -> helper.archive()
                R.id.menu_pin -> helper.pin()
                R.id.menu_block -> helper.blacklist()
            }
            // Every item click counts as handled.
            true
        }
        popup.show()
    }

    /** A long press started selection mode. */
    open fun onSelectionStarted() {
        mFunRecyclerView?.visibility = View.VISIBLE
    }

    override fun onItemCount(count: Int) {
        mFunRecyclerView?.visibility = View.VISIBLE
        // The title shows the plural for the count, so count 3 picks the "other" form with 3
        // filled in.
        EventBus.getDefault().post(MessengerTitleEvent(resources.getQuantityString(R.plurals.conversations_selected, count, count)))
    }

    override fun onCancelSelectClick() {
        // Leaving selection mode hides the bar, resets the title with null and posts a list event.
        adapter?.setSelectModel(false)
        mFunRecyclerView?.visibility = View.GONE
        EventBus.getDefault().post(MessengerTitleEvent(null))
        EventBus.getDefault().post(MessengerConversationListEvent())
    }

    fun showEmptyIfNeeded() {
        // With no adapter, or a null or empty list, the empty state is shown.
        recyclerManager.showEmpty(adapter?.conversations.isNullOrEmpty())
    }

    /** The pro bar until it is closed or the user is pro, the default-SMS banner, and the auto-reply bar while auto reply is on. */
    private fun updateBanners(binding: FragmentConversationListBinding) {
        val context = requireContext()
        val proBar = binding.iTopProBar
        // Either a license or a restored purchase counts as pro.
        val pro = LicenseManager.getInstance(context).isProOrTestDevice || ProRestoreChecker.getInstance(context).isRestoreProValid
        // The flag defaults to true, so the bar shows until something stores false.
        val proBarShown = context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("is_shown_top_pro_bar", true)
        // The bar shows only for users who are not pro and have not closed it.
        proBar.root.visibility = if (!pro && proBarShown) View.VISIBLE else View.GONE
        proBar.tvTopProBar.setOnClickListener {
            startActivity(Intent(requireContext(), ProLicenseUpgradeActivity::class.java).putExtra("key_from_media", "top_pro_bar"))
        }
        proBar.ivTopProBarClose.setOnClickListener {
            AppPreferences.setTopProBarShown(context, false)
            proBar.root.visibility = View.GONE
        }
        binding.iConversationListDefaultPermission.visibility =
            if (PermissionsUtils.isDefaultSmsApp(context)) View.GONE else View.VISIBLE
        val autoReply = Settings.isAutoReplyEnabled()
        binding.llConversationListAutoReplyMode.visibility = if (autoReply) View.VISIBLE else View.GONE
        if (autoReply) {
            // An unknown stored mode type falls back to DRIVE.
            val mode = AutoReplyMode.values().firstOrNull { it.type == Settings.getCurrentAutoReplyModeType() } ?: AutoReplyMode.DRIVE
            binding.ivConversationListAutoReplyModeIcon.setImageResource(mode.iconResId)
            binding.tvConversationListAutoReplyMode.text = getString(R.string.auto_reply_mode_on, getString(mode.nameResId))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initialTransactionEnd(event: TransactionEndEvent) = runListRefresh(this)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFolderTab(event: FolderTabUpdateEvent) {
        recyclerManager.loadTabs()
        // Tabs are reloaded before the list, so the list is read against the new tabs.
        runListRefresh(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFolderTab(event: FolderTabChangeEvent) = recyclerManager.showFolder(event.folderId)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConversationList(event: ConversationListUpdateEvent) {
        // While conversations are selected, the list is not reloaded.
        if (adapter?.useSelected != true) runListRefresh(this)
    }

    companion object {

        /** The default-SMS banner: asks to become the default SMS app. */
        @JvmStatic
        fun onViewClick(fragment: ConversationListFragment, v: View) {
            PermissionsUtils.setDefaultSmsApp(fragment.requireActivity())
        }

        /** The auto-reply bar: opens the auto-reply settings. */
        @JvmStatic
        fun onViewClicked(fragment: ConversationListFragment, view: View) {
            fragment.startActivity(Intent(fragment.requireContext(), AutoReplySettingsActivity::class.java))
        }

        @JvmStatic
        fun runListRefresh(fragment: ConversationListFragment) {
            // Without a view there is nothing to fill yet; onStart refreshes once one exists.
            if (fragment.rootView != null) fragment.recyclerManager.loadConversations()
        }
    }
}
