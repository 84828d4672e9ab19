/*
 * Builds the blacklist settings screen from an XML preference resource and attaches handlers to
 * three of its preferences. Opening the screen sends one analytics event. Tapping the contacts or
 * keywords entry logs a click and opens a BlacklistContactFragment in the matching mode. Toggling
 * the notification preference logs its new on/off state. onCreate must load the resource before
 * the init methods run, because each one looks up its preference by key.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.os.Bundle
import android.preference.Preference
import analytics.EventTracker
import androidx.fragment.app.FragmentActivity
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.BlacklistContactFragment

class BlacklistSettingFragment : MaterialPreferenceFragment() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        addPreferencesFromResource(R.xml.settings_blacklist)
        EventTracker.getInstance().sendEvent("ACT_EnterBlockSettings", null as Map<String, Any?>?)
        initBlacklist()
        initKeywords()
        initBlackNotification()
    }

    private fun initBlacklist() {
        val findPreference = findPreference(getString(R.string.pref_blacklist))
        findPreference.setOnPreferenceClickListener(
            Preference.OnPreferenceClickListener { preference ->
                EventTracker.getInstance().sendEvent("CLK_ViewBlacklist", null as Map<String, Any?>?)
                BlacklistContactFragment
                    .newInstance(BlacklistContactFragment.BlacklistType.Contacts)
                    .showSafely(activity as FragmentActivity, BlacklistContactFragment::class.simpleName)
                // Returning false marks the click as unhandled, so the preference's default click
                // handling still runs after the fragment is shown.
                false
            }
        )
    }

    private fun initKeywords() {
        val findPreference = findPreference(getString(R.string.pref_blacklist_keywords))
        findPreference.setOnPreferenceClickListener(
            Preference.OnPreferenceClickListener { preference ->
                EventTracker.getInstance().sendEvent("CLK_Keywords", null as Map<String, Any?>?)
                // Same flow as the contacts entry, but the fragment opens in Keywords mode.
                BlacklistContactFragment
                    .newInstance(BlacklistContactFragment.BlacklistType.Keywords)
                    .showSafely(activity as FragmentActivity, BlacklistContactFragment::class.simpleName)
                false
            }
        )
    }

    private fun initBlackNotification() {
        val findPreference = findPreference(getString(R.string.pref_blacklist_notification_content))
        findPreference.setOnPreferenceChangeListener(
            Preference.OnPreferenceChangeListener { preference, newValue ->
                val status = newValue as Boolean
                val bundle = HashMap<String, Any>()
                bundle.put("status", status)
                EventTracker.getInstance().sendEvent("CLK_TurnOnNotifications_Blacklist", bundle)
                // Returning true accepts the change so the preference stores the new value; false
                // would discard it.
                true
            }
        )
    }
}
