package xyz.fenvaria.messenger.shared.service

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * Shows or hides the notification toolbar (ToolbarService) as its setting says.
 */
class QuickToolbarManager private constructor(private val context: Context) {

    /**
     * Starts the toolbar when its setting is on. The setting is read on the next turn of the main
     * thread, so a switch just turned on in the settings screen has been stored by then.
     */
    fun startToolbarServiceOnAppCreateIfNeeded() {
        Handler(Looper.getMainLooper()).post {
            val prefs = Settings.getSharedPrefs(context)
            if (prefs.getBoolean(context.getString(R.string.pref_notification_toolbar), false)) {
                ToolbarService.onStartOrStop(context, true)
            }
        }
    }

    fun stop() {
        ToolbarService.onStartOrStop(context, false)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: QuickToolbarManager? = null

        @JvmStatic
        fun getInstance(context: Context?): QuickToolbarManager =
            instance ?: synchronized(this) {
                instance ?: QuickToolbarManager(context!!.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun handleToolbarVisible(manager: QuickToolbarManager, visible: Boolean) {
            ToolbarService.onStartOrStop(manager.context, visible)
        }
    }
}
