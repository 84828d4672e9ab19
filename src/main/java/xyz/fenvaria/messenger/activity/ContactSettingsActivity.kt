/*
 * Shows the contact settings fragment for one conversation, taking the conversation id from the
 * launching intent. The fragment is built lazily on first use, so onCreate, onStart and the back
 * handler all work on one instance. Both the back key and the up arrow go through onBackPressed,
 * which saves the fragment's settings before the activity closes.
 */
package xyz.fenvaria.messenger.activity

import android.os.Bundle
import android.view.MenuItem
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.main.MainColorController
import xyz.fenvaria.messenger.fragment.settings.ContactSettingsFragment
import xyz.fenvaria.messenger.shared.activity.AbstractSettingsActivity
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.ColorUtils

class ContactSettingsActivity : AbstractSettingsActivity() {

    private val fragment by lazy {
        // Without the extra the id is -1, and it is passed on unchanged.
        ContactSettingsFragment.newInstance(intent.getLongExtra(EXTRA_CONVERSATION_ID, -1))
    }

    override fun onBackPressed() {
        fragment.saveSettings()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragmentManager.beginTransaction().replace(R.id.settings_content, fragment).commit()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        ColorUtils.checkBlackBackground(this)
        MainColorController(this).configureNavigationBarColor()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return true
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if the conversation has no title.
        ActivityUtils.setTaskDescription(this, fragment.conversation.title!!, fragment.conversation.colors.color)
    }

    private fun initContactView() {

    }

    companion object {
        val EXTRA_CONVERSATION_ID = "conversation_id"
    }

}
