/*
 * Builds the advanced settings screen from R.xml.settings_advance and attaches a listener to each
 * preference it handles. onCreate adds the XML before calling the init methods, because each init
 * finds its preference with findPreference and would find nothing earlier. Several change
 * listeners pass the new value to ApiUtils under Account.accountId. Every change listener logs an
 * EventTracker event and returns true so the new value is accepted. The signature and sync entries
 * react to clicks instead, opening a dialog or starting a background job, and onResume turns the
 * popup window switch off whenever its permissions are missing.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.preference.ListPreference
import android.preference.Preference
import android.preference.SwitchPreference
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import analytics.EventTracker
import app.settings.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.api.implementation.ApiUtils
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.sync.SyncDataHelper
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * The casts to ListPreference and SwitchPreference below only hold if settings_advance declares
 * those preference types under the matching keys.
 */
class AdvanceFutureSettingsFragment : MaterialPreferenceFragment() {

    /**
     * Holds the last sync job started from the sync entry; a new click cancels it before launching
     * another, so only the latest job is referenced.
     */
    private var mSyncJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.settings_advance)
        initDelayedSending()
        initSignature()
        initDeliveryReports()
        initStripUnicode()
        initInternalBrowser()
        initNotificationToolbar()
        initPopupWindow()
        initSyncData()
        initPopupToLockScreen()
        EventTracker.getInstance().sendEvent("ACT_EnterAdvancedSettings", null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including after the user comes back from a
        // permission screen. If either check fails, the stored popup value is set to false and
        // forceUpdate is called, then the switch is unchecked so the screen matches the stored
        // value.
        if (!PermissionHelper.isPermissionGranted(context) || !android.provider.Settings.canDrawOverlays(context)) {
            Settings.setValue(context, getString(R.string.pref_popup_window), false)
            Settings.forceUpdate(context)
            val popupWindowSwitch = findPreference(getString(R.string.pref_popup_window)) as SwitchPreference
            popupWindowSwitch.isChecked = false
        }
    }

    private fun initDelayedSending() {
        val delayedSendingPref = findPreference(getString(R.string.pref_delayed_sending))
        delayedSendingPref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference: Preference?, newValue: Any ->
            EventTracker.getInstance().sendEvent("CLK_DelaySending", null)
            EventTracker.getInstance().sendEvent("ACT_ShowDelaySending", null)
            // A ListPreference delivers its selected entry value as a String, so this cast relies
            // on the preference type declared in the XML.
            val value = newValue as String
            // The summary shows the chosen entry, as the list shows it (the new value is stored after this returns).
            delayedSendingPref.setSummary((delayedSendingPref as ListPreference).entries[delayedSendingPref.findIndexOfValue(value)])
            // The raw entry value, not the displayed entry, is sent to ApiUtils and logged as the
            // "time" parameter.
            ApiUtils.updateDelayedSending(Account.accountId, value)
            val params: MutableMap<String, Any> = HashMap()
            params["time"] = value
            EventTracker.getInstance().sendEvent("CLK_ChangeDelaySending", params)
            true
        }
    }

    private fun initDeliveryReports() {
        val deliveryReportsPref = findPreference(getString(R.string.pref_delivery_reports))
        deliveryReportsPref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference: Preference?, newValue: Any ->
            val value = newValue as Boolean
            ApiUtils.updateDeliveryReports(Account.accountId, value)
            val params: MutableMap<String, Any> = HashMap()
            params["status"] = value
            EventTracker.getInstance().sendEvent("CLK_DeliverReports", params)
            true
        }
    }

    private fun initInternalBrowser() {
        findPreference(getString(R.string.pref_internal_browser))
            .onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference: Preference?, newValue: Any ->
                val value = newValue as Boolean
                ApiUtils.updateInternalBrowser(Account.accountId, value)
                val params: MutableMap<String, Any> = HashMap()
                params["status"] = value
                EventTracker.getInstance().sendEvent("CLK_UseInternalWebBrowser", params)
                true
            }
    }

    private fun initNotificationToolbar() {
        findPreference(getString(R.string.pref_notification_toolbar)).onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference: Preference?, newValue: Any ->
                val value = newValue as Boolean
                // Turning the switch on asks QuickToolbarManager to start the toolbar service only
                // if needed; turning it off stops it.
                if (value) {
                    QuickToolbarManager.getInstance(context).startToolbarServiceOnAppCreateIfNeeded()
                } else {
                    QuickToolbarManager.getInstance(context).stop()
                }
                val params: MutableMap<String, Any> = HashMap()
                params["status"] = value
                EventTracker.getInstance().sendEvent("CLK_NotificationToolbar", params)
                true
            }
    }

    private fun initPopupToLockScreen() {
        findPreference(getString(R.string.pref_quick_message_screen_lock)).onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference: Preference?, newValue: Any ->
            val value = newValue as Boolean
            val params: MutableMap<String, Any> = HashMap()
            params["status"] = value
            EventTracker.getInstance().sendEvent("CLK_DisplayMessagePopupWindow", params)
            true
        }
    }

    private fun initPopupWindow() {
        findPreference(getString(R.string.pref_popup_window))
            .onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference: Preference?, newValue: Any ->
                val value = newValue as Boolean
                // A permission request happens only when the popup is being turned on and overlay
                // drawing is not allowed. The next app-open ad is skipped just before the request
                // is made.
                if (value) {
                    if (!android.provider.Settings.canDrawOverlays(context)) {
                        com.velvotra.core.AdManager.getInstance().skipNextAppOpenAd()
                        PermissionHelper.requestAccessibilityPermission(activity)
                    }
                }
                // Whatever the new value, a flag in the "app_config" shared preferences records
                // that the user has set the popup window switch.
                val settingsAppConfig = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                val settingsAppConfigEditor = settingsAppConfig?.edit()
                settingsAppConfigEditor?.putBoolean("user_set_popup_window", true)
                settingsAppConfigEditor?.apply()
                val params: MutableMap<String, Any> = HashMap()
                params["status"] = value
                EventTracker.getInstance().sendEvent("CLK_QuickMessagePopupWindow", params)
                true
            }
    }

    private fun initSignature() {
        val signature = findPreference(getString(R.string.pref_signature))
        signature.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The dialog view is inflated with no parent because AlertDialog attaches it through
            // setView.
            @SuppressLint("InflateParams") val view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_edit_text, null, false)
            val editText = view.findViewById<EditText>(R.id.edit_text)!!
            editText.setHint(R.string.signature)
            // Pre-fills the field with the current signature, and the next line puts the cursor at
            // its end.
            editText.setText(Settings.signature)
            editText.setSelection(editText.text.length)
            AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.save) { dialog: DialogInterface?, which: Int ->
                    val value = editText.text.toString()
                    // The text is stored locally even when empty, so saving a cleared field
                    // removes the signature.
                    Settings.setValue(activity, activity.getString(R.string.pref_signature), value)
                    // An empty field sends an empty string to ApiUtils, and any other text is sent
                    // as typed.
                    if (editText.text.length > 0) {
                        ApiUtils.updateSignature(Account.accountId, value)
                    } else {
                        ApiUtils.updateSignature(Account.accountId, "")
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            EventTracker.getInstance().sendEvent("CLK_Signature", null)
            // Returns false, so the preference's own click handling still runs. CLK_Signature is
            // logged when the dialog opens, whether or not the user saves.
            false
        }
    }

    private fun initStripUnicode() {
        findPreference(getString(R.string.pref_strip_unicode))
            .onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference: Preference?, newValue: Any ->
                val value = newValue as Boolean
                ApiUtils.updateStripUnicode(Account.accountId, value)
                val params: MutableMap<String, Any> = HashMap()
                params["status"] = value
                EventTracker.getInstance().sendEvent("CLK_StripUnicode", params)
                true
            }
    }

    private fun initSyncData() {
        findPreference(getString(R.string.pref_sync_data)).setOnPreferenceClickListener {
            EventTracker.getInstance().sendEvent("CLK_SyncMessages", null)
            val activity = activity as SettingsActivity
            val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(activity)
            // && binds tighter than ||, so the sync is refused if another app is the default SMS
            // app, or if a sync is already running. For example, if no default SMS package is set
            // (null or blank), the first part is false and the sync proceeds unless one is already
            // running.
            if (defaultSmsPackage != null && !defaultSmsPackage.isBlank() && !PermissionsUtils.isDefaultSmsApp(
                    activity
                ) || SyncDataHelper.syncTaskIsRunning
            ) {
                EventTracker.getInstance().sendEvent("ACT_FailSyncMessages", null)
                ToastUtils.makeToast(activity, activity.getString(R.string.sync_data_need_permission))
                // Reports the click as handled without starting a sync.
                return@setOnPreferenceClickListener true
            } else {
                EventTracker.getInstance().sendEvent("ACT_StartSyncMessages", null)

                val startTime = System.currentTimeMillis()

                // The progress UI is shown before the job is launched, and any earlier job from
                // this fragment is cancelled first.
                activity.showProgress()
                mSyncJob?.cancel()

                // Launched on the IO dispatcher in the activity's lifecycleScope, so the job is
                // tied to the activity rather than this fragment. The same scope is passed into
                // syncMessage.
                mSyncJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                    SyncDataHelper.syncMessage(activity, activity.lifecycleScope)
                    // Switches back to Main because the code below changes a view.
                    withContext(Dispatchers.Main) {
                        // Sync finished: hide the progress container and reset the sync state
                        if (SyncDataHelper.syncProcess > 98) {
                            activity.mBottomSyncDataContainer?.visibility = View.GONE
                            // The reset happens only when syncProcess is above 98. At 98 or below,
                            // the container stays visible and the shared sync state is left as
                            // syncMessage set it.
                            SyncDataHelper.syncProcess = 0
                            SyncDataHelper.syncProgressBarStatus = 3

                            val map = hashMapOf<String, Any>()
                            // timeDiff is the milliseconds elapsed since the click. It is wrapped
                            // in a Date, formatted with the yyyy-MM-dd pattern in the default
                            // locale, and sent as the "time" parameter.
                            val timeDiff = System.currentTimeMillis() - startTime
                            map["time"] = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeDiff))
                            EventTracker.getInstance().sendEvent("ACT_SucceedSyncMessages", map)
                        }
                    }
                }
                // Reports the click as handled once the job has been launched; the job finishes
                // later on its own.
                true
            }
        }
    }
}
