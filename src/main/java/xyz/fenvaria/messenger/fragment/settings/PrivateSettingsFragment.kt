/*
 * Builds the private-messages settings screen from the settings_private XML and binds each
 * preference to a handler that sends an analytics event and then opens a dialog, fragment or
 * activity. Rename and notification-content edits go from an InputNumberDialog listener into a
 * confirm method. That method writes the text to the default shared preferences under the
 * preference's key, sets the summary, and 500 ms later asks Settings to force an update through
 * the host activity. The companion object exposes the confirm and refresh steps as static calls
 * that take the fragment instance. The init methods look up preferences by key, so they depend on
 * the XML being inflated first.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.preference.Preference
import analytics.EventTracker
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.PasscodeLockActivity
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.fragment.PrivateContactEditFragment
import xyz.fenvaria.messenger.shared.data.Settings

class PrivateSettingsFragment : MaterialPreferenceFragment() {

    /**
     * The preferences must be inflated before the init calls run, because each init finds its
     * preference by key. Those that use !! throw if the key is missing from the XML.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addPreferencesFromResource(R.xml.settings_private)
        EventTracker.getInstance().sendEvent("ACT_EnterPrivateMessagesSettings", null)

        initChangePassword()
        initFingerprintUnlock()
        initPrivateContacts()
        initHideEntrance()
        initRename()
        initTurnOnNotification()
        initCustomizeNotification()
    }

    private fun initChangePassword() {
        findPreference(getString(R.string.pref_private_change_password))!!.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                onChangePasswordClick(it)
            }
    }

    private fun onChangePasswordClick(preference: Preference?): Boolean {
        EventTracker.getInstance().sendEvent("CLK_ChangePassword", null)
        showPasscodeSetup()
        // Returning true tells the preference framework that the click was handled.
        return true
    }

    private fun initFingerprintUnlock() {
    }

    private fun initPrivateContacts() {
        findPreference(getString(R.string.pref_private_contact))!!.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                onPrivateContactsClick(it)
            }
    }

    private fun initHideEntrance() {
        findPreference(getString(R.string.pref_private_hide_entrance))!!.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                onHideEntranceClick(it)
            }
    }

    private fun initRename() {
        // The summary is taken from the stored title in Settings each time the screen is created.
        // After that, only onRenameConfirmed changes it.
        findPreference(getString(R.string.pref_private_rename)).apply {
            summary = Settings.privateTitleName

            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Inside apply, this is the preference itself, so the listener ignores its own
                // argument and passes the captured preference on.
                onRenameClick(this)
            }
        }
    }

    private fun initTurnOnNotification() {
        findPreference(getString(R.string.pref_private_turn_on)).apply {
            // The handler always returns true, so every toggle is accepted and saved by the
            // framework; the handler only reports the new value.
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    onTurnOnNotificationChange(preference, newValue)
                }
        }
    }

    private fun initCustomizeNotification() {
        findPreference(getString(R.string.pref_private_notification_content)).apply {
            summary = Settings.privateCustomiseNotification

            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                onCustomizeNotificationClick(this)
            }
        }
    }

    private fun onTurnOnNotificationChange(preference: Preference, newValue: Any): Boolean {
        // The cast assumes a two-state preference such as a switch; any other value type throws
        // ClassCastException.
        val status = newValue as Boolean

        val params = HashMap<String, Any>()
        params["status"] = status
        EventTracker.getInstance().sendEvent("CLK_TurnOnNotifications_PrivateMessages", params)

        return true
    }

    private fun onCustomizeNotificationClick(preference: Preference): Boolean {
        val params = HashMap<String, Any>()
        // The event records the content stored before the edit, not the text the user is about to
        // enter.
        params["name"] = Settings.privateCustomiseNotification
        EventTracker.getInstance().sendEvent("CLK_CustomizeNotificationContent", params)

        val dialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Customize)
            .apply {
                addListener {
                    onCustomizeNotificationConfirmed(preference, it)
                }
            }
        // The cast requires the fragment to be attached to a FragmentActivity; a null activity
        // fails the cast.
        dialog.showSafely(activity as FragmentActivity, dialog::class.simpleName)

        return true
    }

    /**
     * These static methods forward to the private instance methods, so Java callers can run the
     * confirm and refresh steps on a given fragment.
     */
    companion object {
        @JvmStatic
        fun onCustomizeNotificationConfirmed(fragment: PrivateSettingsFragment, preference: Preference, content: String) =
            fragment.onCustomizeNotificationConfirmed(preference, content)

        @JvmStatic
        fun runSettingsRefresh(fragment: PrivateSettingsFragment) = fragment.forceUpdateAfterCustomize()

        @JvmStatic
        fun runSettingsUpdate(fragment: PrivateSettingsFragment) = fragment.forceUpdateAfterRename()
    }

    private fun onCustomizeNotificationConfirmed(preference: Preference, content: String) {
        // update settings
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putString(
                getString(R.string.pref_private_notification_content),
                content
            )
        }

        // The write above is queued before the delayed refresh, so the refresh runs after it. The
        // refresh is skipped if the fragment is no longer attached by then.
        Handler().postDelayed({
            forceUpdateAfterCustomize()
        }, 500)

        // The summary shows the typed text at once and does not wait for the delayed refresh.
        preference.summary = content
    }

    private fun forceUpdateAfterCustomize() {
        activity?.let { Settings.forceUpdate(it) }
    }

    private fun onPrivateContactsClick(preference: Preference?): Boolean {
        EventTracker.getInstance().sendEvent("CLK_ViewPrivateContacts", null)

        // Each screen is shown under a fixed tag that names its class.
        PrivateContactEditFragment()
            .showSafely(activity as FragmentActivity, "PrivateContactEditFragment")
        return true
    }

    private fun onHideEntranceClick(preference: Preference?): Boolean {
        EventTracker.getInstance().sendEvent("CLK_HideEntrance", null)

        PrivateHideSettingFragment.newInstance()
            .showSafely(
                activity as FragmentActivity,
                "PrivateHideSettingFragment"
            )
        return true
    }

    private fun onRenameClick(preference: Preference): Boolean {
        EventTracker.getInstance().sendEvent("CLK_Rename", null)

        val dialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Rename)
            .apply {
                addListener {
                    onRenameConfirmed(preference, it)
                }
            }
        dialog.showSafely(activity as FragmentActivity, dialog::class.simpleName)

        return true
    }

    /**
     * Follows the same write, summary and delayed refresh steps as the notification-content
     * confirm, but the event reports the new name and the write uses the rename key.
     */
    private fun onRenameConfirmed(preference: Preference, content: String) {
        val params = HashMap<String, Any>()
        params["name"] = content
        EventTracker.getInstance().sendEvent("CLK_OKRename", params)

        // update settings
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putString(
                getString(R.string.pref_private_rename),
                content
            )
        }

        // The Handler posts to the looper of the calling thread. For example, a rename confirmed
        // at time t calls Settings.forceUpdate at about t + 500 ms.
        Handler().postDelayed({
            forceUpdateAfterRename()
        }, 500)

        preference.summary = content
    }

    private fun forceUpdateAfterRename() {
        // activity is null after detach, and in that case the update is skipped without error.
        activity?.let { Settings.forceUpdate(it) }
    }

    private fun showPasscodeSetup() {
        // The lambda builds an intent for PasscodeLockActivity in Modify mode, with the from extra
        // set to false, and starts it from this fragment.
        val openPasscodeModifyAction = {
            val intent = Intent(activity, PasscodeLockActivity::class.java)
            intent.putExtra("type", PasscodeLockActivity.LockActionType.Modify.value)
            intent.putExtra("from", false)
            startActivity(intent)
        }
        val passcode = Settings.privateConversationsPasscode
        if (passcode.isNullOrBlank()) {
            openPasscodeModifyAction()
        } else {
            openPasscodeModifyAction()
        }
    }
}
