/*
 * Shows blacklisted conversations by adding a BlacklistConversationFragment to the conversation
 * list container of ConversationBaseActivity, with the tab strip and bottom ad area hidden.
 * Creation logs an entry event and may show an entry interstitial. The toolbar add item delegates
 * to the fragment, and finishing always brings MessengerActivity forward.
 */
package xyz.fenvaria.messenger.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import ads2.AdsInterstitialHelper
import analytics.EventTracker
import app.pro.purchase.ProRestoreChecker
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment

class BlacklistActivity : ConversationBaseActivity() {

    /**
     * Built together with the activity, so the instance fillFragment adds is the same one the add
     * menu item calls.
     */
    val fragment: BlacklistConversationFragment = BlacklistConversationFragment.newInstance()

    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Skips the ad when a restored pro purchase is valid. Otherwise it shows the I_EnterBlack
     * interstitial only if the helper allows it, and logs the show and close events.
     */
    private fun showEnterInterstitialAdIfNeeded() {
        val proManager = ProRestoreChecker.getInstance(this)
        if (proManager.isRestoreProValid()) {
            return
        }

        if (AdsInterstitialHelper.canShowInterstitial(this, "I_EnterBlack")) {
            AdsInterstitialHelper.showAdsWithLoading(this, "I_EnterBlack",
                object : AdsInterstitialHelper.AdCloseCallback {
                    override fun onAdClosed(completed: Boolean) {
                        EventTracker.getInstance().sendEvent("ACT_InterstitialDone", null)
                    }

                    override fun onAdShowed() {
                        EventTracker.getInstance().sendEvent("ACT_ShowInterstitial", null)
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.getInstance().sendEvent("ACT_EnterBlacklist", null)
        mBottomAdsRootContainer.visibility = View.GONE
        showEnterInterstitialAdIfNeeded()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.private_add, menu)
        // Tints the add icon with the toolbar text colour, then hides the private settings item.
        val itemIcon = menu.findItem(R.id.menu_add_private_conversation).icon
        itemIcon?.setTintList(ColorStateList.valueOf(toolbar!!.getTextColor()))

        menu.findItem(R.id.menu_private_setting).isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                EventTracker.getInstance().sendEvent("CLK_ExitBlacklist", null)
            }
            R.id.menu_add_private_conversation -> {
                fragment.addBlacklist()
                EventTracker.getInstance().sendEvent("CLK_AddBlacklist_Head", null)
            }
        }
        // Returns false for every item, including the ones handled above.
        return false
    }

    /**
     * Every exit, including the home button, reopens MessengerActivity; SINGLE_TOP reuses it if it
     * is already on top.
     */
    override fun finish() {
        super.finish()
        val intent = Intent(this, MessengerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar!!.title = getString(R.string.menu_mute_contacts)
    }

    override fun fillFragment() {
        tab.visibility = View.GONE

        // Tagged with the fragment class's simple name.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.conversation_list_container, fragment,
            fragment::class.simpleName)
        transaction.commit()
    }
}
