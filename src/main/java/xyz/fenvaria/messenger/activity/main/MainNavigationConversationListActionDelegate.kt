/*
 * Switches the main screen between the conversation list, the archived list and the scheduled
 * messages, and starts the other screens the drawer offers. A drawer tap goes through
 * onNavigationItemSelected, which stores the item id in postedAction and runs runPostedAction
 * either at once or after the drawer delay. runPostedAction skips a finishing activity and hands
 * over to Actions.runAction, which dispatches on the stored id. conversationListFragment tracks
 * the list fragment being shown, so refreshConversationList reaches the current list and does
 * nothing while scheduled messages are shown.
 */
package xyz.fenvaria.messenger.activity.main

import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.activity.PrivateActivity
import xyz.fenvaria.messenger.activity.BlacklistActivity
import ads2.AdsInterstitialHelper
import analytics.EventTracker
import android.content.Intent
import android.view.View
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.PasscodeLockActivity
import xyz.fenvaria.messenger.constants.AdScenes
import xyz.fenvaria.messenger.constants.TrackConstants
import xyz.fenvaria.messenger.fragment.ArchivedConversationListFragment
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * The main screen's navigation: the drawer's entries and the conversation list they lead back
 * to. A chosen entry runs once the drawer has closed.
 */
class MainNavigationConversationListActionDelegate(private val activity: MessengerActivity) {

    /**
     * Readable from outside but set only here. An ArchivedConversationListFragment is stored here
     * too, as it is a ConversationListFragment; null means no list is shown.
     */
    var conversationListFragment: ConversationListFragment? = null
        private set

    /**
     * Id of the last chosen drawer entry, 0 before any; it is read when the action runs, not when
     * it is posted.
     */
    private var postedAction = 0

    /** Shows the conversation list (added on the first call) and reloads it. */
    fun displayConversations() {
        activity.setTitle(R.string.app_title)
        activity.navView.menu.findItem(R.id.drawer_conversation)?.isChecked = true
        val fragmentManager = activity.supportFragmentManager
        // The as? cast gives null for any other fragment in the container, such as the scheduled
        // messages, so that case is replaced as well.
        val shown = fragmentManager.findFragmentById(R.id.conversation_list_container) as? ConversationListFragment
        // The archived list is itself a ConversationListFragment, so it needs its own check to be
        // swapped for the plain list; a plain list already shown is only reloaded.
        if (shown == null || shown is ArchivedConversationListFragment) {
            val fragment = ConversationListFragment()
            conversationListFragment = fragment
            // commitNow applies the replacement before this method goes on, so the fragment is in
            // place at once.
            fragmentManager.beginTransaction().replace(R.id.conversation_list_container, fragment).commitNow()
        } else {
            conversationListFragment = shown
            refreshConversationList(this)
        }
        activity.fab.show()
    }

    /** Shows the archived conversations in the list's place, after the entry's interstitial when one may show. */
    fun displayArchived() {
        activity.setTitle(R.string.menu_archived)
        // A new archived fragment replaces whatever is shown on every call and becomes the tracked
        // list, so refreshes reach it; its interstitial has no close callback.
        val fragment = ArchivedConversationListFragment()
        conversationListFragment = fragment
        activity.supportFragmentManager.beginTransaction().replace(R.id.conversation_list_container, fragment).commitNow()
        EventTracker.getInstance().sendEvent(TrackConstants.EventId.ACT_ENTER_ARCHIVED_CONVERSATIONS, null)
        if (AdsInterstitialHelper.canShowInterstitial(activity, AdScenes.I_ARCHIVED_LIST)) {
            AdsInterstitialHelper.showAdsWithLoading(activity, AdScenes.I_ARCHIVED_LIST, null)
        }
    }

    /** Shows every scheduled message in the list's place, with the scene's interstitial when one may show. */
    fun displayScheduledMessages() {
        EventTracker.getInstance().sendEvent(TrackConstants.EventId.CLK_SCHEDULED_MESSAGE, null)
        activity.setTitle(R.string.scheduled_messages)
        activity.fab.hide()
        // Cleared so that refreshConversationList does nothing while scheduled messages are shown.
        conversationListFragment = null
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.conversation_list_container, ScheduledMessagesFragment()).commitNow()
        if (AdsInterstitialHelper.canShowInterstitial(activity, AdScenes.I_SCHEDULED_LIST)) {
            // The callback only records events: one when the ad shows and one when it closes,
            // whether or not an ad was shown.
            AdsInterstitialHelper.showAdsWithLoading(activity, AdScenes.I_SCHEDULED_LIST, object : AdsInterstitialHelper.AdCloseCallback {
                override fun onAdClosed(adShown: Boolean) = EventTracker.getInstance().sendEvent("ACT_InterstitialDone", null)
                override fun onAdShowed() = EventTracker.getInstance().sendEvent("ACT_ShowInterstitial", null)
            })
        }
    }

    /**
     * Always returns true, so the item counts as handled before its action has run.
     */
    fun onNavigationItemSelected(itemId: Int): Boolean {
        postedAction = itemId
        // When closeDrawer returns true, the action is posted on navView 250 ms later
        // (DRAWER_CLOSE_TIME); otherwise it runs within this call.
        if (activity.closeDrawer()) {
            activity.navView.postDelayed({ runPostedAction(this) }, DRAWER_CLOSE_TIME)
        } else {
            runPostedAction(this)
        }
        return true
    }

    object Actions {
        /** Runs the drawer entry chosen last. */
        @JvmStatic
        fun runAction(delegate: MainNavigationConversationListActionDelegate) {
            val activity = delegate.activity
            // An id with no branch, such as the initial 0, does nothing.
            when (delegate.postedAction) {
                R.id.drawer_conversation -> delegate.displayConversations()
                R.id.drawer_archived -> {
                    EventTracker.getInstance().sendEvent(TrackConstants.EventId.CLK_ARCHIVED, null)
                    delegate.displayArchived()
                }
                R.id.drawer_private -> openPrivateBox(activity)
                R.id.drawer_mute_contacts -> activity.startActivity(Intent(activity, BlacklistActivity::class.java))
                R.id.drawer_scheduled_messages -> delegate.displayScheduledMessages()
                R.id.drawer_settings -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
                R.id.drawer_feedback -> activity.displayEmail()
            }
        }

        /** The private box asks for its passcode first (request 185, see MainResultHandler) when one is set. */
        private fun openPrivateBox(activity: MessengerActivity) {
            // A null, empty or whitespace-only passcode opens the private box directly.
            if (Settings.privateConversationsPasscode.isNullOrBlank()) {
                activity.startActivity(Intent(activity, PrivateActivity::class.java))
            } else {
                PasscodeLockActivity.show(activity, 185)
            }
        }

    }

    companion object {
        private const val DRAWER_CLOSE_TIME = 250L

        @JvmStatic
        fun runPostedAction(delegate: MainNavigationConversationListActionDelegate) {
            // The check matters for the delayed path, since the activity may start finishing
            // during the 250 ms wait.
            if (!delegate.activity.isFinishing) Actions.runAction(delegate)
        }

        @JvmStatic
        fun refreshConversationList(delegate: MainNavigationConversationListActionDelegate) {
            // Does nothing while conversationListFragment is null.
            delegate.conversationListFragment?.let { ConversationListFragment.runListRefresh(it) }
        }

        /** A view of the drawer header: its settings button opens the settings. */
        @JvmStatic
        fun onViewAction(view: View, delegate: MainNavigationConversationListActionDelegate) {
            // Routed like a drawer tap, so it also waits for the drawer to close before the
            // settings open.
            delegate.onNavigationItemSelected(R.id.drawer_settings)
        }
    }
}
