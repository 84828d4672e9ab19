/*
 * Builds the main screen and routes its input to helper objects made with this activity:
 * navigation, search, start/stop, permission results, activity results and requests. The entry
 * path is onCreate and then, on the first creation only, runDeferredTask, which is posted to run
 * after layout. onNewIntent calls runDeferredTask again for later jump intents. Each intent action
 * and conversation extra is cleared once used, so it runs only once. An EventBus subscription
 * lasts from onCreate to onDestroy and updates the title, the new-message button and the list. A
 * device not set up yet is redirected before any view is bound, so later callbacks check
 * isFinishing or isRegistered before touching views.
 */
package xyz.fenvaria.messenger.activity

import app.ads2.UiEventHandler
import dialog.ExitDialogFragment
import com.welvelix.ui.activity.AutoReplySettingsActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.listeners.TaskRunnable
import app.settings.AppPreferences
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigation.NavigationView
import events.MessengerConversationListEvent
import events.MessengerTitleEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import requests.PendingRequest
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.activity.main.MainColorController
import xyz.fenvaria.messenger.activity.main.MainNavigationConversationListActionDelegate
import xyz.fenvaria.messenger.activity.main.MainOnStartDelegate
import xyz.fenvaria.messenger.activity.main.MainPermissionHelper
import xyz.fenvaria.messenger.activity.main.MainRequestController
import xyz.fenvaria.messenger.activity.main.MainResultHandler
import xyz.fenvaria.messenger.activity.main.MainSearchHelper
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.utils.multi_select.ConversationsMultiSelectDelegate

/**
 * The main screen: the conversation list with its folder tabs, the drawer to the other screens,
 * the search in the toolbar and the button for a new message. A device not set up yet is sent to
 * the first-run screens instead. The splash and the notification toolbar open it with a jump
 * action (main, create, auto-reply mode, toolbar settings), or a conversation id to open.
 */
class MessengerActivity : AppCompatActivity() {

    /**
     * The next five views are lateinit and set only in onCreate after the set-up check, so they
     * must not be read on the redirect path.
     */
    lateinit var navView: NavigationView
    lateinit var navController: MainNavigationConversationListActionDelegate
    lateinit var fab: ExtendedFloatingActionButton
    private lateinit var toolbar: Toolbar
    private lateinit var drawerLayout: DrawerLayout
    /**
     * These helpers are built with the activity at construction, before onCreate runs, so they
     * must not touch its views when they are made.
     */
    val permissionHelper = MainPermissionHelper(this)
    private val startDelegate = MainOnStartDelegate(this)
    private val searchHelper = MainSearchHelper(this)
    private val requestController = MainRequestController(this)
    private val resultHandler = MainResultHandler(this)
    private var searchItem: MenuItem? = null
    /**
     * Cancelling a multi-selection is handed to the list fragment, if one is shown.
     */
    private val multiSelect = ConversationsMultiSelectDelegate(this) { conversationListFragment?.onCancelSelectClick() }

    /**
     * Reads navController, so it is usable only after onCreate assigns it; before that the
     * lateinit read throws.
     */
    val conversationListFragment: ConversationListFragment?
        get() = navController.conversationListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither primary nor holding an account: the set-up screen is started by component name
        // and this activity ends before setContentView.
        if (!Account.primary && !Account.exists()) {
            startActivity(ActivityUtils.buildForComponent(GET_START_ACTIVITY))
            finish()
            return
        }
        setContentView(R.layout.activity_messenger)
        toolbar = findViewById(R.id.toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.navigation_view)
        fab = findViewById(R.id.fab)
        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer)
        drawerLayout.addDrawerListener(toggle)
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open.
        toggle.syncState()

        navController = MainNavigationConversationListActionDelegate(this)
        // The listener returns the delegate's result, which tells the view whether to show the
        // item as selected.
        navView.setNavigationItemSelectedListener { navController.onNavigationItemSelected(it.itemId) }
        navView.getHeaderView(0).findViewById<View>(R.id.drawer_header_settings).setOnClickListener {
            MainNavigationConversationListActionDelegate.onViewAction(it, navController)
        }
        fab.setOnClickListener { onViewClick(this, it) }
        // Runs on every creation, including recreation, so the list is always bound.
        navController.displayConversations()
        // First creation only. The launch count goes up, the start-up dialog is considered, and
        // the intent's deferred work is posted through fab so it runs after onCreate, once the
        // layout is attached.
        if (savedInstanceState == null) {
            AppPreferences.setLaunchTimes(this, AppPreferences.getLaunchTimes(this) + 1)
            requestController.initMainPageShowDialog()
            fab.post { runDeferredTask(this) }
        }
        // Ties Back to this activity's lifecycle; handleBack decides what one press does.
        onBackPressedDispatcher.addCallback(this) { handleBack() }
        // Registered last, so events reach only a fully built screen; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so runDeferredTask, which reads activity.intent, sees this
        // one.
        setIntent(intent)
        runDeferredTask(this)
    }

    override fun onStart() {
        super.onStart()
        // The redirect path finishes in onCreate with no views bound, so nothing below may run.
        if (isFinishing) return
        val colors = Settings.mainColorSet
        ActivityUtils.setStatusBarColor(this, colors.colorDark)
        ActivityUtils.setTaskDescription(this)
        updateView(toolbar, this)
        MainColorController(this).configureNavigationBarColor()
        // The private box's entry follows its settings: hidden by "Hide entrance", named as renamed.
        navView.menu.findItem(R.id.drawer_private).apply {
            // With the private box setting on, its drawer entry is hidden.
            isVisible = !AppPreferences.isPrivateBox(this@MessengerActivity)
            title = Settings.privateTitleName
        }
        startDelegate.onStart()
    }

    /** Back on the main screen from a conversation or another screen: the prompts may follow. */
    override fun onRestart() {
        super.onRestart()
        requestController.increaseUserViewMessageBackHomeCounts()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Posted to the main looper, so requestController receives the result only after this
        // method returns, that is, after resultHandler.handle below has run.
        Handler(Looper.getMainLooper()).post(TaskRunnable(requestController, PendingRequest(requestCode, resultCode, data), 18))
        resultHandler.handle(requestCode, resultCode, data)
    }

    override fun onStop() {
        // The delegate stops before the platform's onStop runs.
        startDelegate.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // The redirect path never registered, so unregistering only when registered avoids an
        // EventBus error.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu for a screen that is redirecting.
        if (isFinishing) return false
        menuInflater.inflate(R.menu.messenger_main, menu)
        val item = menu.findItem(R.id.menu_search)
        // Kept so handleBack can collapse the search.
        searchItem = item
        (item.actionView as SearchView).setOnQueryTextListener(searchHelper)
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Returning true from both lets the search action view expand and collapse.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchHelper.open()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchHelper.close()
                return true
            }
        })
        return true
    }

    /** Back closes the drawer, the search or the selection first, then asks in the exit dialog. */
    private fun handleBack() {
        when {
            drawerLayout.isDrawerOpen(GravityCompat.START) -> drawerLayout.closeDrawer(GravityCompat.START)
            // collapseActionView fires onMenuItemActionCollapse, which calls searchHelper.close().
            // Only when no menu item exists is close called directly.
            searchHelper.isOpen -> searchItem?.collapseActionView() ?: searchHelper.close()
            // The fragment returns true when it used the press itself; nothing else happens then.
            conversationListFragment?.onBackPressed() == true -> {}
            else -> ExitDialogFragment().also { it.callback = UiEventHandler(this) }.showSafely(this, "ExitDialogFragment")
        }
    }

    /** Closes the drawer; false when it was closed already. */
    fun closeDrawer(): Boolean {
        // Returns false when there was nothing to close.
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) return false
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    fun displayConversations() = navController.displayConversations()

    /** Opens a mail to the support address, with the app's name in the subject. */
    fun displayEmail() {
        // For example, the subject is the app's name and the word for support joined by one space.
        val subject = getString(R.string.app_name) + " " + getString(R.string.support)
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        startActivity(Intent.createChooser(intent, subject))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTitle(event: MessengerTitleEvent) {
        multiSelect.setTitle(event.title)
        // A non-null title hides the new-message button; a null title shows it again.
        if (event.title != null) fab.hide() else fab.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConversationList(event: MessengerConversationListEvent) {
        // Any list refresh also brings the button back.
        fab.show()
        MainNavigationConversationListActionDelegate.refreshConversationList(navController)
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        /**
         * Started by name through ActivityUtils.buildForComponent rather than by class.
         */
        private const val GET_START_ACTIVITY = "xyz.fenvaria.messenger.activity.GetStartActivity"

        /** The new-message button. */
        @JvmStatic
        fun onViewClick(activity: MessengerActivity, v: View) {
            activity.startActivity(Intent(activity, CreateConversationActivity::class.java))
        }

        /** The toolbar's navigation button opens the drawer. */
        @JvmStatic
        fun onViewClicked(activity: MessengerActivity, view: View) {
            // Reads the private drawerLayout, so it needs a screen that passed onCreate's set-up
            // check.
            activity.drawerLayout.openDrawer(GravityCompat.START)
        }

        /** A jump action of the splash or the notification toolbar. */
        @JvmStatic
        fun onActionClick(activity: MessengerActivity, action: String, view: View?) {
            when (action) {
                ACTION_JUMP_MAIN -> activity.displayConversations()
                // Without a view the fab is passed instead; onViewClick uses only the activity.
                ACTION_JUMP_CREATE -> onViewClick(activity, view ?: activity.fab)
                ACTION_JUMP_MODE -> activity.startActivity(Intent(activity, AutoReplySettingsActivity::class.java))
                // Unknown actions with the jump prefix match no branch and are dropped.
                ACTION_JUMP_TOOLBAR_SETTING -> SettingsActivity.startAdvanceSettings(activity)
            }
        }

        /** Work that waits until the screen is up: the intent's jump action or conversation. */
        @JvmStatic
        fun runDeferredTask(activity: MessengerActivity) {
            // Both the action and the conversation can be handled in one call.
            val intent = activity.intent
            val action = intent.action
            // All four jump constants share the action_jump_ prefix. The action is cleared before
            // use, so a later call on the same intent does nothing.
            if (action != null && action.startsWith("action_jump_")) {
                intent.action = null
                onActionClick(activity, action, null)
            }
            // -1 stands for no conversation. For example, conversation_id 42 opens that
            // conversation and the extra is removed, so a second call reads -1 and does nothing.
            val conversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, -1)
            if (conversationId != -1L) {
                intent.removeExtra(EXTRA_CONVERSATION_ID)
                CreateConversationActivity.startWithConversation(activity, conversationId)
            }
        }

        /** Gives a bar of the screen the app's main colour. */
        @JvmStatic
        fun updateView(view: View, activity: MessengerActivity) {
            // Bars get the main colour, while onStart gives the status bar its darker variant.
            view.setBackgroundColor(Settings.mainColorSet.color)
        }

        /** The consent form was answered: the list is shown again. */
        @JvmStatic
        fun onCallbackComplete(activity: MessengerActivity) {
            // A finishing screen is left alone.
            if (!activity.isFinishing) activity.displayConversations()
        }

        /** Leaving the main screen. */
        @JvmStatic
        fun handleExit(activity: MessengerActivity) = exitApp(activity)

        @JvmStatic
        fun exitApp(activity: MessengerActivity) {
            // Only this activity ends; the process is left running.
            activity.finish()
        }

        /**
         * Each value must keep the action_jump_ prefix, or runDeferredTask will not pass it on.
         */
        const val ACTION_JUMP_MAIN = "action_jump_main"
        const val ACTION_JUMP_CREATE = "action_jump_create"
        const val ACTION_JUMP_MODE = "action_jump_mode"
        const val ACTION_JUMP_TOOLBAR_SETTING = "action_jump_toolbar_setting"
    }
}
