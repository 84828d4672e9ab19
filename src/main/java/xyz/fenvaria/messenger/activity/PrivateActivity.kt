/*
 * Hosts the private-messages screen on ConversationBaseActivity, with two tabs that swap a
 * conversation list fragment and a contact list fragment in one container by hiding one and
 * showing the other. fillFragment adds the conversation list and, if OPEN_CONTACT is set, clicks
 * the contact tab at once, while the contact fragment is added only on its first switch. The
 * selectedModel flag drives a selection mode: modifyToolbar swaps the up icon and tab visibility,
 * the options menu drops its items, and back or finish leave the mode before leaving the screen.
 * onResume may prompt for passcode setup and sets FLAG_SECURE unless a preference allows
 * screenshots, and onStart may show an interstitial.
 */
package xyz.fenvaria.messenger.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import analytics.EventTracker
import ads2.AdsInterstitialHelper
import app.pro.purchase.ProRestoreChecker

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.R.id as ViewIds
import xyz.fenvaria.messenger.fragment.PrivateContactListFragment
import xyz.fenvaria.messenger.fragment.PrivateConversationListFragment
import xyz.fenvaria.messenger.shared.data.Settings

class PrivateActivity : ConversationBaseActivity(), View.OnClickListener {
    /**
     * Both fragments are built with the activity, and the same instances are reused on every tab
     * switch.
     */
    private var conversationListFragment = PrivateConversationListFragment()
    private var contactListFragment = PrivateContactListFragment()
    private val tvConversation: TextView by lazy { findViewById<TextView>(ViewIds.tv_conversation)!! }
    private val tvContact: TextView by lazy { findViewById<TextView>(ViewIds.tv_contact)!! }
    private val ivConversation: AppCompatImageView by lazy { findViewById<AppCompatImageView>(ViewIds.iv_conversation)!! }
    private val ivContact: AppCompatImageView by lazy { findViewById<AppCompatImageView>(ViewIds.iv_contact)!! }
    /**
     * Records the last chosen tab so the add menu action reaches the matching fragment.
     */
    private var isContact = false
    /**
     * When true, modifyToolbar shows a close icon and hides the tabs, no menu items are inflated,
     * and finish or the home button only clear it instead of leaving.
     */
    var selectedModel = false

    /**
     * On the first call the fragment is added under its qualified-name tag and the conversation
     * list is hidden, and later calls find it by that tag, only toggle visibility and call
     * initData to refresh it; selection mode is cleared first in both cases.
     */
    private fun addContactFragment() {
        selectedModel = false
        modifyToolbar()

        if (supportFragmentManager?.findFragmentByTag(PrivateContactListFragment::class.qualifiedName) == null) {
            val fragmentTransaction = supportFragmentManager?.beginTransaction()
            fragmentTransaction?.add(
                ViewIds.conversation_list_container, contactListFragment,
                PrivateContactListFragment::class.qualifiedName
            )
            fragmentTransaction?.hide(conversationListFragment)
            fragmentTransaction?.commit()
        } else {
            val fragmentTransaction = supportFragmentManager?.beginTransaction()
            fragmentTransaction?.hide(conversationListFragment)?.show(contactListFragment)
            fragmentTransaction?.commit()
            contactListFragment.initData()
        }
    }

    /**
     * The conversation list was added in fillFragment, so this only toggles visibility and then
     * reloads its conversations.
     */
    private fun addConversationFragment() {
        selectedModel = false
        modifyToolbar()
        val fragmentTransaction = supportFragmentManager?.beginTransaction()
        fragmentTransaction?.hide(contactListFragment)?.show(conversationListFragment)
        fragmentTransaction?.commit()
        conversationListFragment.recyclerManager.loadConversations()
    }

    /**
     * Paints the contact tab's text and icon with the main color set and greys the conversation
     * tab with the unselected color, also swapping each icon between its able and unable drawable;
     * conversationSelected is the mirror image.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun contactSelected() {
        tvConversation.setTextColor(getColor(R.color.tab_unselect_color))
        tvContact.setTextColor(Settings.mainColorSet.color)
        ivConversation.setImageDrawable(
            getDrawable(R.drawable.ic_private_conversation_unable)
        )
        ivConversation.imageTintList =
            ColorStateList.valueOf(getColor(R.color.tab_unselect_color))
        ivContact.setImageDrawable(
            getDrawable(R.drawable.ic_private_contact_able)
        )
        ivContact.imageTintList = ColorStateList.valueOf(Settings.mainColorSet.color)
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private fun conversationSelected() {
        tvConversation.setTextColor(Settings.mainColorSet.color)
        tvContact.setTextColor(getColor(R.color.tab_unselect_color))
        ivConversation.setImageDrawable(getDrawable(R.drawable.ic_private_conversation_able))
        ivConversation.imageTintList = ColorStateList.valueOf(Settings.mainColorSet.color)
        ivContact.setImageDrawable(
            getDrawable(R.drawable.ic_private_contact_unable)
        )
        ivContact.imageTintList =
            ColorStateList.valueOf(getColor(R.color.tab_unselect_color))
    }

    /**
     * With no stored passcode (null or blank) it launches PasscodeLockActivity with the Setup
     * type; otherwise it calls show with 185.
     */
    private fun showPasscodeSetup() {
        val passcode = Settings.privateConversationsPasscode
        if (passcode.isNullOrBlank()) {
            val intent = Intent(this, PasscodeLockActivity::class.java)
            intent.putExtra("type", PasscodeLockActivity.LockActionType.Setup)
            startActivity(intent)
        } else {
            PasscodeLockActivity.show(this, 185)
        }
    }

    /**
     * Shows only when the helper allows the I_EnterPrivate placement and the pro restore is not
     * valid; the callbacks only send tracking events.
     */
    private fun shownInterstitialAdIfNeeded() {
        if (AdsInterstitialHelper.canShowInterstitial(
                this, "I_EnterPrivate"
            ) && !ProRestoreChecker.getInstance(this).isRestoreProValid
        ) {
            AdsInterstitialHelper.showAdsWithLoading(
                this,
                "I_EnterPrivate",
                object : AdsInterstitialHelper.AdCloseCallback {
                    override fun onAdShowed() {
                        EventTracker.getInstance().sendEvent(
                            "ACT_ShowInterstitial",
                            null
                        )
                    }

                    override fun onAdClosed(isFinished: Boolean) {
                        EventTracker.getInstance().sendEvent(
                            "ACT_InterstitialDone",
                            null
                        )
                    }
                }
            )
        }
    }

    /**
     * The tab clicks are wired before performClick, so opening on contacts runs onClick exactly as
     * a tap would, with styling, fragment switch and event, and its transaction is committed after
     * the one adding the conversation list.
     */
    override fun fillFragment() {
        tab.visibility = View.VISIBLE
        findViewById<View>(ViewIds.tab_conversation)!!.setOnClickListener(this)
        findViewById<View>(ViewIds.tab_contact)!!.setOnClickListener(this)

        val fragmentTransaction = supportFragmentManager?.beginTransaction()
        fragmentTransaction?.add(
            ViewIds.conversation_list_container, conversationListFragment,
            PrivateConversationListFragment::class.simpleName
        )
        fragmentTransaction?.commit()
        val openContact = intent.getBooleanExtra(OPEN_CONTACT, false)
        if (openContact) {
            findViewById<View>(ViewIds.tab_contact)!!.performClick()
        }
    }

    /**
     * In selection mode this only leaves the mode and turns off the adapter's select mode, so a
     * finish call keeps the screen open. Otherwise it closes and starts MessengerActivity with
     * FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top is reused instead of stacked.
     */
    override fun finish() {
        if (selectedModel) {
            selectedModel = false
            modifyToolbar()
            conversationListFragment.recyclerManager.adapter!!.setSelectModel(false)
        } else {
            super.finish()
            val intent = Intent(this, MessengerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            EventTracker.getInstance().sendEvent("CLK_ExitPrivateMessages", null)
        }
    }


    override fun initToolbar() {
        super.initToolbar()
        // Set after super so the private title replaces whatever the base toolbar setup wrote.
        toolbar!!.title = Settings.privateTitleName
    }

    /**
     * Re-registers the toolbar as action bar on each call, then picks icon, title and tab
     * visibility from selectedModel; the background is always black. invalidateOptionsMenu makes
     * onCreateOptionsMenu run again, so the menu follows the mode.
     */
    fun modifyToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            if (selectedModel) {
                it.setHomeAsUpIndicator(R.drawable.ic_close)
                tab.visibility = View.GONE
            } else {
                it.setHomeAsUpIndicator(R.drawable.ic_back)
                toolbar!!.title = Settings.privateTitleName
                tab.visibility = View.VISIBLE
            }
            toolbar!!.run {
                setBackgroundColor(Color.BLACK)
            }
            invalidateOptionsMenu()
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Any view id other than the two tabs is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.tab_conversation -> {
                isContact = false
                conversationSelected()
                addConversationFragment()
                EventTracker.getInstance().sendEvent("CLK_ShowPrivateConversations", null)
            }
            ViewIds.tab_contact -> {
                isContact = true
                contactSelected()
                addContactFragment()
                EventTracker.getInstance().sendEvent("CLK_ShowPrivateContacts", null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.getInstance().sendEvent("ACT_EnterPrivateMessages", null)
        // B_PrivateMessage is the bottom ad placement name for this screen.
        loadBottomAds("B_PrivateMessage")
    }

    /**
     * Outside selection mode both icons are tinted with the toolbar's text color; in selection
     * mode this class inflates no items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        if (!selectedModel) {
            inflater.inflate(R.menu.private_add, menu)
            val addItemIcon: Drawable? = menu.findItem(ViewIds.menu_add_private_conversation).icon
            addItemIcon?.let {
                it.setTintList(ColorStateList.valueOf(toolbar!!.textColor))
            }
            val settingItemIcon : Drawable ? = menu.findItem(ViewIds.menu_private_setting).icon
            settingItemIcon?.let {
                it.setTintList(ColorStateList.valueOf(toolbar!!.textColor))
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns false in every case, including actions handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.menu_add_private_conversation -> {
                if (!isContact) {
                    conversationListFragment.addPrivate()
                } else {
                    contactListFragment.addPrivate()
                }
                EventTracker.getInstance().sendEvent("CLK_AddPrivateContacts_Head", null)
            }
            ViewIds.menu_private_setting -> {
                SettingsActivity.startPrivatesSettings(this)
                EventTracker.getInstance().sendEvent("CLK_SettingsPrivateMessages", null)
            }
            android.R.id.home -> {
                if (selectedModel) {
                    selectedModel = false
                    modifyToolbar()
                    conversationListFragment.recyclerManager.adapter!!.setSelectModel(false)
                } else {
                    finish()
                }
            }
        }

        return false
    }

    /**
     * The disclaimer flag defaults to true, so setup is offered on each resume while no passcode
     * exists and the flag is true. After launching, the flag is rewritten synchronously with
     * commit as whether the passcode is blank at that moment.
     */
    override fun onResume() {
        super.onResume()
        val passcode = Settings.privateConversationsPasscode
        if (passcode.isNullOrBlank() && Settings.getSharedPrefs(this)
                .getBoolean("private_conversation_security_disclainer", true)
        ) {
            showPasscodeSetup()
            val sharedPrefs: SharedPreferences = Settings.getSharedPrefs(this)
            sharedPrefs.edit()
                .putBoolean(
                    "private_conversation_security_disclainer",
                    Settings.privateConversationsPasscode.isNullOrBlank()
                )
                .commit()
        }

        // enable_screenshot defaults to false, so FLAG_SECURE is set unless that preference is
        // true, and nothing here clears the flag once set.
        val workSpacePreference: SharedPreferences? =
            this.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        if (workSpacePreference != null && workSpacePreference.getBoolean(
                "enable_screenshot",
                false
            )
        ) {
            // screenshot is allowed.
        } else {
            this.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another activity, so the interstitial check
        // repeats.
        shownInterstitialAdIfNeeded()
    }

    companion object {
        const val OPEN_CONTACT: String = "open_contact"

        /**
         * The openContact value is read back by fillFragment to open on the contact tab.
         */
        fun startActivity(activity: Activity, openContact: Boolean) {
            val intent = Intent(
                activity,
                PrivateActivity::class.java
            )
                .apply { putExtra(OPEN_CONTACT, openContact) }
            activity.startActivity(intent)
        }
    }
}
