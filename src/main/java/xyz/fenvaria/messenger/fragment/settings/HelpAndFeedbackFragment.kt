/*
 * Builds the help screen from settings_help and wires its two entries to static handlers. The FAQ
 * entry opens a dialog whose title is the clicked preference's own title and whose body is the
 * fixed answer string. The feedback entry hands the activity to EmailFeedbackUtils, which starts a
 * feedback e-mail. Both handlers return true, so the click counts as consumed.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.utils.EmailFeedbackUtils

/**
 * Help: the answer to the question asked most, and feedback by e-mail with the device's details.
 */
class HelpAndFeedbackFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_help, rootKey)
        // The FAQ entry is wired to onBindPreferences, which here works as a click handler.
        findPreference<Preference>(KEY_FAQ)?.setOnPreferenceClickListener { onBindPreferences(this, it) }
        findPreference<Preference>(KEY_FEEDBACK)?.setOnPreferenceClickListener { handlePreferenceClick(this, it) }
    }

    companion object {
        private const val KEY_FAQ = "help_faq"
        private const val KEY_FEEDBACK = "help_feedback"

        /** Feedback by e-mail. */
        @JvmStatic
        fun handlePreferenceClick(fragment: HelpAndFeedbackFragment, preference: Preference): Boolean {
            // requireActivity throws if the fragment has been detached by the time of the click.
            EmailFeedbackUtils.startFeedbackEmail(fragment.requireActivity())
            return true
        }

        /** The question's answer. */
        @JvmStatic
        fun onBindPreferences(fragment: HelpAndFeedbackFragment, preference: Preference): Boolean {
            // The title comes from the clicked preference, so the dialog shows whatever text that
            // entry has in the XML.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(preference.title)
                .setMessage(R.string.faq_receive_answer)
                .setPositiveButton(R.string.ok, null)
                .show()
            return true
        }
    }
}
