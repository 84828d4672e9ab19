/*
 * Shows the conversation list for one chosen tab and keeps the tabs and the list in step.
 * setupViews wires the views once and then calls loadTabs, which picks the current tab. A tab
 * click goes through selectTab, which sets currentFolder and tabCategory, and then through
 * loadConversations. That runs bindLoadConversations, which queries by folder id, drops
 * conversations the swipe helper still holds, and hands the result to show. Folder edits made from
 * the tabs reset DrawerItemHelper's folders and post a FolderTabUpdateEvent.
 */
package xyz.fenvaria.messenger.fragment.conversation

import app.ads2.ListenerAdapter
import app.ads4.ListenerBridge
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.settings.AppPreferences
import org.greenrobot.eventbus.EventBus
import events.FolderTabUpdateEvent
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.adapter.conversation.ConversationTabAdapter
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper
import xyz.fenvaria.messenger.view.ConversationFastScroller

/**
 * The list part of a ConversationListFragment: the swipe list with its menu (archive, delete),
 * the fast scroller, the empty view and the folder tabs ("All", "Unread" and the user's folders,
 * then a tab that adds a folder). Loads the conversations of the chosen tab from DataSource.
 */
class ConversationRecyclerViewManager(private val fragment: ConversationListFragment) {

    /** The kind of the chosen tab; its name is the analytics scene of the list's actions. */
    enum class TabCategory { All, Unread, Folder }

    /**
     * Set only in setupViews; show and showEmpty read it, so calling them before setupViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: SwipeRecyclerView
    /**
     * Stays null until the first show; the swipe-menu callbacks return early while it is null.
     */
    var adapter: ConversationListAdapter? = null
        private set
    /**
     * Changed only by selectTab, together with currentFolder.
     */
    var tabCategory = TabCategory.All
        private set
    private var currentFolder: Folder = allTab()
    private var tabRecyclerView: RecyclerView? = null
    private var tabAdapter: ConversationTabAdapter? = null
    private var emptyView: View? = null
    private var fastScroller: ConversationFastScroller? = null
    /**
     * Remembered so that loadTabs can apply it again once the tab list exists.
     */
    private var tabNeedVisibility = true
    /**
     * Lets loadConversations run setupViews lazily and only once; it stays false if rootView was
     * null.
     */
    private var viewsReady = false

    private val context: Context
        get() = fragment.requireContext()

    fun setupViews() {
        // Without a root view nothing is wired, and a later loadConversations tries again.
        val root = fragment.rootView ?: return
        recyclerView = root.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setSwipeMenuCreator(ListenerBridge(this))
        recyclerView.setOnItemMenuClickListener(ListenerAdapter(this, 0))
        emptyView = root.findViewById(R.id.empty_view)
        fastScroller = root.findViewById(R.id.conversation_list_fast_scroller)
        // The scroller gets its list here, but its adapter only in show, once the list adapter
        // exists.
        fastScroller?.setRecyclerView(recyclerView)
        tabRecyclerView = root.findViewById(R.id.tab_recycler_view)
        tabRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Set before loadTabs so that nothing reached from there sets up the views a second time.
        viewsReady = true
        loadTabs()
    }

    /** Whether this screen shows the folder tabs at all. */
    fun isTabNeedVisibility(need: Boolean) {
        tabNeedVisibility = need
        tabRecyclerView?.visibility = if (need) View.VISIBLE else View.GONE
    }

    /**
     * Reads the folders again; the chosen tab stays when it is still shown. With categories off
     * (folder manager) only "All" shows, beside the add tab that opens the manager.
     */
    fun loadTabs() {
        // Example: with the folder manager off the tabs are just [All]; with it on they are [All
        // (id 0), Unread (id -2), then each folder from DrawerItemHelper].
        val tabs = if (!AppPreferences.isShownFolderManager(context)) listOf(allTab()) else
            listOf(allTab(), Folder().apply { id = UNREAD_ID; name = context.getString(R.string.tab_unread) }) +
            DrawerItemHelper.getFolders(context)
        // When the chosen tab is gone (a deleted folder, or Unread after the folder manager is
        // turned off), the first tab is chosen. With no tab adapter yet, as on the first call,
        // selectTab sets the state directly.
        if (tabs.none { it.id == currentFolder.id }) tabAdapter?.clickFolderIndex(0) ?: selectTab(tabs[0])
        // The tab adapter is built once, with tabListener, and attached; later calls reuse it.
        val tabAdapter = tabAdapter ?: ConversationTabAdapter(tabs, tabListener).also {
            this.tabAdapter = it
            tabRecyclerView?.adapter = it
        }
        // Also runs right after the adapter is created, with the same list.
        tabAdapter.updateData(tabs)
        isTabNeedVisibility(tabNeedVisibility)
    }

    /** Shows the folder with this id (a drawer entry), when it is one of the tabs. */
    fun showFolder(folderId: Long) {
        // An id not among DrawerItemHelper's folders, or a missing tab adapter, leaves the chosen
        // tab unchanged.
        DrawerItemHelper.getFolders(context).firstOrNull { it.id == folderId }?.let { tabAdapter?.clickFolderItem(it) }
    }

    fun loadConversations() {
        // Callers may load before the views are wired; setupViews runs first in that case.
        if (!viewsReady) setupViews()
        bindLoadConversations(this, currentFolder)
    }

    /**
     * Example: id 0 gives All, id -2 gives Unread, and any other id, such as 7, gives Folder.
     */
    private fun selectTab(folder: Folder) {
        currentFolder = folder
        tabCategory = when (folder.id) {
            ALL_ID -> TabCategory.All
            UNREAD_ID -> TabCategory.Unread
            else -> TabCategory.Folder
        }
    }

    /**
     * Builds a new Folder on each call; tabs are matched by id, not by identity.
     */
    private fun allTab() = Folder().apply { id = ALL_ID; name = fragment.getString(R.string.tab_all) }

    /**
     * All asks the fragment for its list, Unread takes the non-private unread conversations, and
     * any other id loads that folder's conversations.
     */
    private fun queryConversations(folder: Folder): List<Conversation> = when (folder.id) {
        ALL_ID -> fragment.queryConversations(context)
        UNREAD_ID -> DataSource.getUnreadNonPrivateConversationsAsList(context)
        else -> DataSource.getFolderConversationsAsList(context, folder.id)
    }

    /**
     * The first call builds the adapter and wires its listeners, the fast scroller and the forward
     * listener; later calls only swap the data, so that wiring happens once.
     */
    private fun show(conversations: List<Conversation>) {
        val shown = adapter
        if (shown == null) {
            val adapter = ConversationListAdapter(fragment, conversations)
            adapter.conversationItemListener = fragment
            adapter.multiHelper.setSelectedListener(fragment.selectListener)
            this.adapter = adapter
            recyclerView.adapter = adapter
            fastScroller?.setAdapter(adapter)
            fragment.initForwardListener()
        } else {
            shown.setConversations(conversations)
        }
        // The empty view is checked again after every load, whichever branch ran.
        fragment.showEmptyIfNeeded()
    }

    /**
     * Exactly one of the empty view and the list is visible.
     */
    fun showEmpty(empty: Boolean) {
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * The text is trimmed before use. For example, "  Work " gives "Work", while a blank entry
     * closes the dialog without calling onName.
     */
    private fun editFolderName(title: Int, name: String?, onName: (String) -> Unit) {
        val input = EditText(context)
        input.setText(name)
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) onName(text)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Clears DrawerItemHelper's folder list and notifies listeners of the change through the event
     * bus.
     */
    private fun foldersChanged() {
        DrawerItemHelper.setFolders(null)
        EventBus.getDefault().post(FolderTabUpdateEvent())
    }

    private val tabListener = object : ConversationTabAdapter.OnConversationTabListener {
        override fun onFolderTabClick(folder: Folder, position: Int) {
            // The tab must be selected first, because loadConversations reads currentFolder.
            selectTab(folder)
            loadConversations()
        }

        /** A user folder's tab can be renamed or deleted; "All" and "Unread" have no options. */
        override fun onFolderTabLongClick(folder: Folder, title: String) {
            // Ids of 0 or below cover All (0) and Unread (-2).
            if (folder.id <= 0) return
            AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(arrayOf(context.getString(R.string.rename), context.getString(R.string.delete))) { _, which ->
                    if (which == 0) {
                        // Item 0 is rename; any other item deletes the folder.
                        editFolderName(R.string.rename, folder.name) {
                            DataSource.renameFolder(context, folder, it)
                            foldersChanged()
                        }
                    } else {
                        DataSource.deleteFolder(context, folder.id, true)
                        foldersChanged()
                    }
                }
                .show()
        }

        override fun onAddTabClick() {
            editFolderName(R.string.new_folder, null) {
                val folder = Folder()
                folder.name = it
                // The priority is read from DataSource before the folder is inserted.
                folder.priority = DataSource.getFolderPriority(context)
                DataSource.insertFolder(context, folder, true)
                foldersChanged()
            }
        }

        /** A long press opens the folder manager: folders made, renamed, deleted, ordered and filled there. */
        override fun onAddTabLongClick() =
            FolderManagerFragment(DataSource.getFoldersAsList(context)) { DrawerItemHelper.setFolders(null) }
                .showSafely(fragment, "FolderManagerFragment")
    }

    companion object {
        /**
         * These ids must differ from the ids of real folders; selectTab and queryConversations
         * both branch on them.
         */
        const val ALL_ID = 0L
        const val UNREAD_ID = -2L
        /**
         * These are the menu indices as seen when archiving is allowed; bindMenuItemClick shifts
         * to them when it is not.
         */
        private const val MENU_ARCHIVE = 0
        private const val MENU_DELETE = 1

        /** Loads the conversations of this folder's tab into the list. */
        @JvmStatic
        fun bindLoadConversations(manager: ConversationRecyclerViewManager, folder: Folder) {
            // Once the fragment is detached, nothing is loaded, since the context getter would
            // throw.
            if (!manager.fragment.isAdded) return
            // Conversations waiting in the swipe helper's undo window stay off the list.
            manager.show(manager.fragment.swipeHelper.withoutPending(manager.queryConversations(folder)))
        }

        /** The swipe menu of a conversation row: archive (unarchive for an archived one) where rows can be archived, and delete. */
        @JvmStatic
        fun bindPrivateMenuCreator(manager: ConversationRecyclerViewManager, firstMenu: SwipeMenu, secondMenu: SwipeMenu, position: Int) {
            val adapter = manager.adapter ?: return
            // No menu is built during multi-selection, or for a position that maps to no
            // conversation.
            if (adapter.useSelected || adapter.conversationIndex(position) < 0) return
            val context = manager.context
            val width = context.resources.getDimensionPixelSize(R.dimen.swipe_menu_width)
            // Archive is added first, so it is item 0 when present; otherwise delete is item 0.
            if (manager.fragment.canArchive) {
                val archived = adapter.conversations[adapter.conversationIndex(position)].archive
                secondMenu.addMenuItem(SwipeMenuItem(context).setText(if (archived) R.string.menu_unarchive else R.string.menu_archive)
                    .setTextColor(context.getColor(R.color.white)).setBackgroundColor(context.getColor(R.color.swipe_archive))
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT))
            }
            secondMenu.addMenuItem(SwipeMenuItem(context).setText(R.string.delete)
                .setTextColor(context.getColor(R.color.white)).setBackgroundColor(context.getColor(R.color.swipe_delete))
                .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT))
        }

        @JvmStatic
        fun bindMenuItemClick(manager: ConversationRecyclerViewManager, item: SwipeMenuBridge, position: Int) {
            // The menu is closed before the adapter check, so it closes even when nothing else
            // happens.
            item.closeMenu()
            val adapter = manager.adapter ?: return
            // Example: with archiving allowed, item 0 archives and item 1 deletes; without it,
            // item 0 becomes action 1, which is MENU_DELETE.
            val action = if (manager.fragment.canArchive) item.position else item.position + 1
            if (action == MENU_ARCHIVE) adapter.archiveItem(position) else if (action == MENU_DELETE) adapter.deleteItem(position)
        }
    }
}
