package xyz.fenvaria.messenger

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import analytics.EventTracker
import app.license.LicenseManager
import app.push.PushDelegate
import app.push.PushManager
import app.remoteconfig.ConfigSettings
import app.remoteconfig.RefreshTask
import app.remoteconfig.RemoteConfigCallback
import app.remoteconfig.RemoteConfigInitializer
import app.remoteconfig.RemoteConfigManager
import app.remoteconfig.RemoteConfigSetup
import app.settings.AppPreferences
import app.startup.StartupManager
import com.blankj.utilcode.util.Utils
import common.AppContext
import license.LicenseControllerHolder
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import xyz.fenvaria.messenger.application.AdsAppDelegate
import xyz.fenvaria.messenger.application.ApplicationDelegate
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.service.FirebaseTokenUpdateCheckService
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager

/**
 * The app's Application: it sets up the shared context and settings, hands each start-up step
 * to its delegates (creation, remote config ready and refreshed, upgrade from an older version),
 * records the install time on the first start, starts remote config (fetched again every hour),
 * analytics and the licence settings, hands the push token on (with the licence it is reported
 * under), starts the notification toolbar when it is on and runs the start-up tasks the manifest
 * names.
 */
class MessengerApplication : Application() {

    private lateinit var delegates: List<ApplicationDelegate>

    /** Fetches remote config again while the app runs; a new version fetched is the delegates' refresh. */
    val remoteConfigRefresh = RefreshTask()

    override fun onCreate() {
        super.onCreate()
        application = this
        if (!eventBusInstalled) {
            EventBus.builder().addIndex(AppEventBusIndex()).installDefaultEventBus()
            eventBusInstalled = true
        }
        AppContext.init(this)
        // utilcodex is handed the application here, on the main thread, before any worker asks it
        Utils.init(this)
        Settings.forceUpdate(this)
        AppThLogRegister.register()
        EventTracker.getInstance().init(this)
        LicenseControllerHolder.init(this)
        delegates = listOf(AdsAppDelegate())
        delegates.forEach { it.onCreate(this) }
        checkUpgrade()
        if (AppPreferences.getInstallTime(this) == 0L) AppPreferences.setInstallTime(this, System.currentTimeMillis())
        initRemoteConfig()
        PushManager.licenseProvider = object : PushDelegate {
            override fun isProLicense() = LicenseManager.getInstance(this@MessengerApplication).isProOrTestDevice()

            /** The languages the app's resources come in. */
            override fun getPushLanguages() = assets.locales.map { Locale.forLanguageTag(it).language }.filter { it.isNotEmpty() }.distinct()
        }
        FirebaseTokenUpdateCheckService.check(this)
        QuickToolbarManager.getInstance(this).startToolbarServiceOnAppCreateIfNeeded()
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
        Timer("RemoteConfigRefresh", true).schedule(remoteConfigRefresh, REFRESH_PERIOD, REFRESH_PERIOD)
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
        private val REFRESH_PERIOD = TimeUnit.HOURS.toMillis(1)

        /** The default EventBus is made once per process, with the app's subscriber index. */
        private var eventBusInstalled = false

        lateinit var application: MessengerApplication
            private set

        /** The defaults remote config starts from. */
        @JvmStatic
        fun getRemoteConfigDefaultsResId(): Int = R.xml.remote_config_defaults
    }
}
