package xyz.fenvaria.messenger

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.remoteconfig.ConfigSettings
import app.remoteconfig.RemoteConfigCallback
import app.remoteconfig.RemoteConfigInitializer
import app.remoteconfig.RemoteConfigManager
import app.remoteconfig.RemoteConfigSetup
import app.startup.StartupManager
import common.AppContext
import license.LicenseControllerHolder
import xyz.fenvaria.messenger.application.ApplicationDelegate
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.service.FirebaseTokenUpdateCheckService

/**
 * The app's Application: it sets up the shared context and settings, hands each start-up step
 * to its delegates (creation, remote config ready and refreshed, upgrade from an older version),
 * starts remote config, hands the push token on and runs the start-up tasks the manifest names.
 */
class MessengerApplication : Application() {

    private val delegates: List<ApplicationDelegate> = listOf()

    override fun onCreate() {
        super.onCreate()
        application = this
        AppContext.init(this)
        LicenseControllerHolder.init(this)
        Settings.forceUpdate(this)
        delegates.forEach { it.onCreate(this) }
        checkUpgrade()
        initRemoteConfig()
        FirebaseTokenUpdateCheckService.check(this)
        StartupManager.getInstance(this).discoverInitializers(
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData)
    }

    /** Remote config starts from its defaults; the delegates hear when it is ready and refreshed. */
    private fun initRemoteConfig() {
        val callback = object : RemoteConfigCallback {
            override fun onReady() = delegates.forEach { it.onRemoteConfigReady(this@MessengerApplication) }

            override fun onRefresh() = delegates.forEach { it.onRemoteConfigRefreshed(this@MessengerApplication) }
        }
        RemoteConfigInitializer(null).initialize(this, RemoteConfigSetup(RemoteConfigManager.getInstance(), ConfigSettings(), callback))
    }

    /** Tells the delegates once when this version runs for the first time over an older one. */
    private fun checkUpgrade() {
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val oldVersion = prefs.getInt(KEY_VERSION_CODE, 0)
        val newVersion = BuildConfig.VERSION_CODE
        if (oldVersion == newVersion) return
        prefs.edit().putInt(KEY_VERSION_CODE, newVersion).apply()
        if (oldVersion in 1 until newVersion) delegates.forEach { it.onUpgrade(this, oldVersion, newVersion) }
    }

    companion object {
        private const val PREFS = "app_config"
        private const val KEY_VERSION_CODE = "version_code"

        lateinit var application: MessengerApplication
            private set

        /** The defaults remote config starts from. */
        @JvmStatic
        fun getRemoteConfigDefaultsResId(): Int = R.xml.remote_config_defaults
    }
}
