/*
 * Shows the about screen from the settings_about preference XML and handles clicks on its two
 * entries with one static handler. onCreatePreferences gives the about_app and about_open_source
 * preferences the same click listener. handlePreferenceClick then chooses by the clicked
 * preference's key: the first starts AboutActivity, and the second opens a dialog listing the
 * open-source licence strings through OpenSourceAdapter.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.welvelix.ui.activity.AboutActivity
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.OpenSourceAdapter

/**
 * The about screen of the settings: the app's own page (version, and the developer door) and the
 * licences of the open-source libraries it is built with.
 */
class AboutFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_about, rootKey)
        for (key in arrayOf(KEY_ABOUT_APP, KEY_OPEN_SOURCE)) {
            // findPreference returns null when the XML has no preference with that key, so the
            // safe call skips that listener instead of throwing.
            findPreference<Preference>(key)?.setOnPreferenceClickListener { handlePreferenceClick(this, it) }
        }
    }

    companion object {
        private const val KEY_ABOUT_APP = "about_app"
        private const val KEY_OPEN_SOURCE = "about_open_source"

        @JvmStatic
        fun handlePreferenceClick(fragment: AboutFragment, preference: Preference): Boolean {
            // requireActivity throws if the fragment is no longer attached, so this handler only
            // works while the screen is shown.
            val activity = fragment.requireActivity()
            when (preference.key) {
                KEY_ABOUT_APP -> activity.startActivity(Intent(activity, AboutActivity::class.java))
                // The dialog's adapter gets a null click listener, so tapping a licence row does
                // nothing; only the OK button closes it.
                KEY_OPEN_SOURCE -> AlertDialog.Builder(activity)
                    .setTitle(R.string.open_source_licenses)
                    .setAdapter(OpenSourceAdapter(activity, activity.resources.getStringArray(R.array.open_source_licenses)), null)
                    .setPositiveButton(R.string.ok, null)
                    .show()
                else -> return false
            }
            // Both known keys report the click as consumed; any other key already returned false,
            // which lets the default preference handling run.
            return true
        }
    }
}
