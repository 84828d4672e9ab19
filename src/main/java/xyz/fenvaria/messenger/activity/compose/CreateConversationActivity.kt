/*
 * Hosts a message list fragment that shows either an existing conversation thread, a single
 * message within a conversation, or an empty thread for composing a new conversation, depending on
 * the intent extras read in setupView. onCreate sets the content view, colors the system bars,
 * builds the fragment and adds it to the container. The back button and the toolbar arrow both go
 * through finishPage, which may ask before discarding a typed draft and may show an interstitial
 * ad before finishing. Menu actions, activity results and permission results are handed on to
 * helper objects and to the hosted fragment.
 */
package xyz.fenvaria.messenger.activity.compose

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.android.ex.chips.RecipientEditTextViewExt
import analytics.EventTracker
import app.pro.purchase.ProRestoreChecker
import ads2.AdsInterstitialHelper
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.main.MainColorController
import xyz.fenvaria.messenger.activity.main.MainPermissionHelper
import xyz.fenvaria.messenger.fragment.message.MessageInstanceManager
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.ColorUtils

class CreateConversationActivity : AppCompatActivity() {

    /**
     * Set by setupView: true only when the page was opened without a conversation id, which
     * enables the discard check in finishPage.
     */
    var createNew: Boolean = false
    /**
     * Stays null until setupView runs, and also stays null there if the requested conversation is
     * not found.
     */
    var fragment: MessageListFragment? = null

    /**
     * The lazy views call findViewById on first access, so they can only be read after
     * setContentView in onCreate.
     */
    val contactEntry: RecipientEditTextViewExt by lazy { findViewById(R.id.contact_entry) }
    val addContact: View by lazy { findViewById(R.id.ll_add_container) }
    val toolbar: View by lazy { findViewById(R.id.ll_message_container) }
    val titleView: TextView by lazy { findViewById(R.id.title) }
    val searchIcon: AppCompatImageView by lazy { findViewById(R.id.iv_search) }
    val more: AppCompatImageView by lazy { findViewById(R.id.iv_more) }
    /**
     * Receives every conversation action chosen in handleMenuItemClick.
     */
    private val messageActionDelegate = NavigationMessageListActionDelegate(this)

    val add: View by lazy { findViewById(R.id.tv_add) }
    private val permissionHelper = MainPermissionHelper(this)

    private fun finishPage() {
        EventTracker.getInstance().sendEvent("CLK_ExitCreateNewConversation", null)
        // The draft check applies only to a new conversation, since an existing one already has
        // its recipients.
        if (createNew && fragment != null) {
            val recipients = contactEntry.recipients
            // only ask before discarding when a message was typed but no recipient chosen
            if (recipients.isEmpty() && fragment!!.sendManager.messageEntry.text.length > 0) {
                EventTracker.getInstance().sendEvent("CLK_ShowDiscardDialog", null)
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.discarded_message))
                    .setPositiveButton(R.string.give_up) { _, _ ->
                        showExitInterstitialAdIfNeeded {
                            // Runs only once the ad is closed or skipped, so the activity stays
                            // visible while the ad is up.
                            finish()

                            // A missing extra comes back as the -1 default, so only a page opened
                            // without a conversation reopens the main list.
                            val conversationId = intent.getLongExtra(CONVERSATION_ID, -1)
                            if (fragment != null) {
                                fragment!!.onDestroyView()
                            }

                            if (conversationId == -1L) {
                                val intent = Intent(this, MessengerActivity::class.java)
                                // SINGLE_TOP reuses the main activity if it is already on top
                                // instead of stacking a second copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                startActivity(intent)
                            }

                            EventTracker.getInstance().sendEvent("CLK_ConfirmDiscardConversation", null)
                        }
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        EventTracker.getInstance().sendEvent("CLK_CancelDiscardConversation", null)
                    }
                    .show()
                // Stops here so the page stays open until the user picks a dialog button; the
                // plain exit below must not also run.
                return
            }
        }

        // Exit path without a dialog: an existing conversation, a new one with recipients, or an
        // empty draft.
        showExitInterstitialAdIfNeeded {
            if (fragment != null) {
                fragment!!.onDestroyView()
            }

            finish()

            val conversationId = intent.getLongExtra(CONVERSATION_ID, -1)
            if (conversationId == -1L) {
                val intent = Intent(this, MessengerActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
        }
    }

    @SuppressLint("CommitTransaction")
    private fun setupView() {
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClicked(this, it) }

        // Both extras default to -1 when absent; for example startWithConversation(activity, 42)
        // gives conversationId 42 and messageId -1, so the full thread is shown.
        val conversationId = intent.getLongExtra(CONVERSATION_ID, -1)
        val messageId = intent.getLongExtra(MESSAGE_ID, -1)
        if (conversationId != -1L) {
            createNew = false
            val conversation = DataSource.getConversation(this, conversationId)
            if (messageId == -1L) {
                // message ID is -1, so just display the normal thread for this conversation
                if (conversation != null) {
                    fragment = MessageInstanceManager.getInstance(conversation)
                }
            } else {
                // message ID is not -1, so display the single message in this conversation
                if (conversation != null) {
                    fragment = MessageInstanceManager.getInstance(conversation, messageId)
                }
            }
        } else {
            // conversation ID is -1, so we don't know what they want to display, show an
            // empty page to create a new message
            createNew = true

            // A placeholder conversation with id -1 and empty strings gives the fragment a blank
            // thread to compose into.
            val conversation = Conversation(-1, "", "")

            fragment = MessageInstanceManager.getInstance(conversation)
        }

        // Any exception raised while building or committing the transaction is printed and the
        // page stays open without a fragment.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.rl_container, fragment!!, null)
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The ad is offered only when the pro restore check is not valid and the helper allows this
     * placement; in every other case completeAction runs at once.
     */
    private fun showExitInterstitialAdIfNeeded(completeAction: () -> Unit) {
        if (!ProRestoreChecker.getInstance(this).isRestoreProValid &&
            AdsInterstitialHelper.canShowInterstitial(this, "I_ExitCreateConversation")
        ) {
            AdsInterstitialHelper.showAdsWithLoading(
                this,
                "I_ExitCreateConversation",
                object : AdsInterstitialHelper.AdCloseCallback {
                    override fun onAdShowed() {
                        EventTracker.getInstance().sendEvent("ACT_ShowInterstitial", null)
                    }

                    // completeAction runs whether or not the ad reported an error, so the page can
                    // still be left after a failed ad.
                    override fun onAdClosed(error: Boolean) {
                        EventTracker.getInstance().sendEvent("ACT_InterstitialDone", null)
                        completeAction()
                    }
                }
            )
        } else {
            completeAction()
        }
    }

    @SuppressLint("NonConstantResourceId")
    fun handleMenuItemClick(item: MenuItem, conversation: Conversation): Boolean {
        // Each drawer id and its matching menu id lead to the same delegate call, and the
        // delegate's Boolean becomes the result.
        return when (item.itemId) {
            R.id.drawer_archive_conversation, R.id.menu_archive_conversation ->
                messageActionDelegate.archiveConversation(conversation)
            R.id.drawer_contact_settings, R.id.menu_contact_settings ->
                messageActionDelegate.contactSettings(conversation)
            R.id.drawer_conversation_blacklist, R.id.menu_conversation_blacklist ->
                messageActionDelegate.conversationBlacklist(conversation)
            R.id.drawer_conversation_blacklist_all, R.id.menu_conversation_blacklist_all ->
                messageActionDelegate.conversationBlacklistAll(conversation)
            R.id.drawer_conversation_information, R.id.menu_conversation_information ->
                messageActionDelegate.conversationInformation(conversation)
            R.id.drawer_conversation_schedule, R.id.menu_conversation_schedule ->
                messageActionDelegate.conversationSchedule()
            R.id.drawer_delete_conversation, R.id.menu_delete_conversation ->
                messageActionDelegate.deleteConversation(conversation)
            R.id.drawer_view_contact, R.id.menu_view_contact ->
                messageActionDelegate.viewContact(conversation)
            R.id.drawer_view_media, R.id.menu_view_media ->
                messageActionDelegate.viewMedia(conversation)
            R.id.menu_add_home_screen -> messageActionDelegate.addHomeScreen(conversation)
            // Calling needs CALL_PHONE; without it the permission is requested with code 104 and
            // false is returned, so the click is left unconsumed.
            R.id.menu_call -> {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    messageActionDelegate.callContact(conversation)
                } else {
                    requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 104)
                    false
                }
            }
            R.id.menu_call_with_duo -> messageActionDelegate.callWithDuo(conversation)
            R.id.menu_number_location -> messageActionDelegate.showNumberLocation(conversation)
            R.id.menu_search_conversation -> messageActionDelegate.displaySearch(conversation)
            R.id.menu_set_private -> messageActionDelegate.setPrivate(conversation)
            R.id.menu_show_bubble -> messageActionDelegate.showBubble(conversation)
            else -> false
        }
    }

    companion object {
        /**
         * Intent extra keys shared by the starter methods below and by setupView.
         */
        const val CONVERSATION_ID = "conversation_id"
        const val MESSAGE_ID = "message"

        /** The toolbar's back arrow leaves the page the way the back button does. */
        @JvmStatic
        fun onBackClicked(activity: CreateConversationActivity, view: View) = activity.finishPage()

        /**
         * Omits MESSAGE_ID, so setupView shows the whole thread.
         */
        fun startWithConversation(activity: Activity, conversationId: Long) {
            val intent = Intent(activity, CreateConversationActivity::class.java)
            intent.putExtra(CONVERSATION_ID, conversationId)
            activity.startActivity(intent)
        }

        /**
         * Passes both ids, so setupView opens the fragment on that one message.
         */
        fun startWithMessage(activity: Activity, conversationId: Long, messageId: Long) {
            val intent = Intent(activity, CreateConversationActivity::class.java)
            intent.putExtra(CONVERSATION_ID, conversationId)
            intent.putExtra(MESSAGE_ID, messageId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any lazy view is read, including in setupView and finishPage.
        setContentView(R.layout.activity_create_conversation)
        EventTracker.getInstance().sendEvent("ACT_EnterCreateNewConversation", null)

        val colorController = MainColorController(this)
        colorController.configureNavigationBarColor()
        ActivityUtils.setStatusBarColor(
            this,
            Settings.mainColorSet.colorDark,
            Settings.mainColorSet.color
        )
        ActivityUtils.setTaskDescription(this)
        ColorUtils.checkBlackBackground(this)

        permissionHelper.requestDefaultSmsApp()
        setupView()
        // The back press is sent to finishPage, which makes the system back button follow the same
        // exit path as the toolbar arrow.
        onBackPressedDispatcher.addCallback {
            finishPage()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are passed to the fragment only while it exists and is not detached.
        fragment?.let {
            if (!it.isDetached) {
                it.attachListener.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands every permission result to the helper, including the CALL_PHONE request made from
        // the menu.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults)
    }
}
