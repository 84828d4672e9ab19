/*
 * Picks one settings screen from an int extra, gives the page a title from the same index, and
 * commits the screen's fragment once into settings_content. Support fragments and preference
 * fragments go through different fragment managers but fill the same container. The companion's
 * start helpers are the entry points: each one sets the screen index, and start adds a new-task
 * flag for contexts that are not activities. Two passcode request codes are passed on to the main
 * screen's result handler, and the advanced screen can show the bottom sync bar.
 */
package xyz.fenvaria.messenger.activity

import xyz.fenvaria.messenger.fragment.settings.NumberLocationFragment
import com.welvelix.ui.activity.AutoReplySettingsActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings as SystemSettings
import android.view.View
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.main.MainResultHandler
import xyz.fenvaria.messenger.fragment.settings.AboutFragment
import xyz.fenvaria.messenger.fragment.settings.AdvanceFutureSettingsFragment
import xyz.fenvaria.messenger.fragment.settings.BlacklistSettingFragment
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment
import xyz.fenvaria.messenger.fragment.settings.HelpAndFeedbackFragment
import xyz.fenvaria.messenger.fragment.settings.MaterialPreferenceFragment
import xyz.fenvaria.messenger.fragment.settings.PrivateSettingsFragment
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment
import xyz.fenvaria.messenger.shared.activity.AbstractSettingsActivity

/**
 * Hosts one settings screen, chosen by the start* call that opened it; started plainly, the settings hub. While the advanced screen
 * syncs the phone's messages, a bar at the bottom shows the progress.
 */
class SettingsActivity : AbstractSettingsActivity() {

    /**
     * Nullable and used with a safe call, so a layout without the bar simply leaves showProgress
     * with nothing to show.
     */
    var mBottomSyncDataContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBottomSyncDataContainer = findViewById(R.id.ll_bottom_sync_data)
        // No extra (a plain start) falls back to SCREEN_GLOBAL, the hub.
        val screen = intent.getIntExtra(EXTRA_SCREEN, SCREEN_GLOBAL)
        // TITLES is indexed by the screen value, so each constant from 0 to 8 takes the title at
        // its own position.
        setTitle(TITLES[screen])
        // After recreation the fragment manager has already restored the screen, so committing
        // again would stack a second copy.
        if (savedInstanceState != null) return
        // Each of the nine values picks exactly one fragment; the first five are support
        // fragments, the last four preference fragments.
        when (screen) {
            SCREEN_GLOBAL -> showSupport(GlobalSettingFragment())
            SCREEN_THEME -> showSupport(ThemeSettingFragment())
            SCREEN_NUMBER_LOCATION -> showSupport(NumberLocationFragment())
            SCREEN_ABOUT -> showSupport(AboutFragment())
            SCREEN_FAQ -> showSupport(HelpAndFeedbackFragment())
            SCREEN_BLACKLIST -> showPreferences(BlacklistSettingFragment())
            SCREEN_ADVANCE -> showPreferences(AdvanceFutureSettingsFragment())
            SCREEN_PRIVATE -> showPreferences(PrivateSettingsFragment())
            SCREEN_MMS -> showPreferences(MaterialPreferenceFragment.newInstance(R.xml.settings_mms))
        }
    }

    private fun showSupport(fragment: androidx.fragment.app.Fragment) {
        // replace drops whatever fills the container first, so only one screen is ever shown.
        supportFragmentManager.beginTransaction().replace(R.id.settings_content, fragment).commit()
    }

    private fun showPreferences(fragment: MaterialPreferenceFragment) {
        // Preference screens are committed through the activity's framework fragmentManager, not
        // the support one, into the same container.
        fragmentManager.beginTransaction().replace(R.id.settings_content, fragment).commit()
    }

    /** The hub's private row asks for the passcode first (requests 187 and 190), as the main screen does. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All other request codes are left to the base class.
        if (requestCode == 187 || requestCode == 190) MainResultHandler(this).handle(requestCode, resultCode, data)
    }

    /** Shows the sync bar; the advanced screen hides it when the sync is done. */
    fun showProgress() {
        // Only shows the bar; this class never hides it.
        mBottomSyncDataContainer?.visibility = View.VISIBLE
    }

    companion object {
        private const val EXTRA_SCREEN = "settings_screen"

        /**
         * These values double as positions in TITLES, so the two lists must stay in the same
         * order.
         */
        private const val SCREEN_THEME = 0
        private const val SCREEN_BLACKLIST = 1
        private const val SCREEN_ADVANCE = 2
        private const val SCREEN_PRIVATE = 3
        private const val SCREEN_NUMBER_LOCATION = 4
        private const val SCREEN_ABOUT = 5
        private const val SCREEN_FAQ = 6
        private const val SCREEN_MMS = 7
        private const val SCREEN_GLOBAL = 8
        /**
         * For example, SCREEN_MMS is 7 and takes mms_settings, the eighth entry.
         */
        private val TITLES = intArrayOf(
            R.string.theme_settings_redirect, R.string.spam_blacklist, R.string.advanced,
            R.string.settings_private, R.string.number_location, R.string.about, R.string.faq,
            R.string.mms_settings, R.string.menu_settings
        )

        /**
         * Every settings screen is opened through here except the auto-reply and notification
         * pages.
         */
        private fun start(context: Context, screen: Int) {
            val intent = Intent(context, SettingsActivity::class.java).putExtra(EXTRA_SCREEN, screen)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity, such as a service or the application.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Each helper below only fixes the screen index passed to start.
         */
        @JvmStatic fun startThemeSettings(context: Context) = start(context, SCREEN_THEME)
        @JvmStatic fun startBlacklistSettings(context: Context) = start(context, SCREEN_BLACKLIST)
        @JvmStatic fun startAdvanceSettings(context: Context) = start(context, SCREEN_ADVANCE)
        @JvmStatic fun startPrivatesSettings(context: Context) = start(context, SCREEN_PRIVATE)
        @JvmStatic fun startNumberLocationSettings(context: Context) = start(context, SCREEN_NUMBER_LOCATION)
        @JvmStatic fun startAboutSettings(context: Context) = start(context, SCREEN_ABOUT)
        @JvmStatic fun startFAQSettings(context: Context) = start(context, SCREEN_FAQ)
        @JvmStatic fun startMmsSettings(context: Context) = start(context, SCREEN_MMS)

        @JvmStatic
        fun startAutoReplySettings(context: Context) {
            // Opens a separate activity, not a screen hosted here, with a plain intent and no
            // flags.
            context.startActivity(Intent(context, AutoReplySettingsActivity::class.java))
        }

        /** Channels are the system's to set, so this opens the system page for the app's notifications. */
        @JvmStatic
        fun startNotificationSettings(context: Context) {
            // EXTRA_APP_PACKAGE names this app, so the system page opens on its own notification
            // settings.
            context.startActivity(
                Intent(SystemSettings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(SystemSettings.EXTRA_APP_PACKAGE, context.packageName)
            )
        }
    }
}
