package xyz.fenvaria.messenger.activity.main

import android.os.Handler
import android.os.Looper
import xyz.fenvaria.messenger.activity.MessengerActivity

/**
 * What the main screen does each time it comes to the front, once its list is up: it asks for
 * the default-SMS role or the permissions, and offers the prompts that are due (rate, battery,
 * pop-up window, pro).
 */
class MainOnStartDelegate(private val activity: MessengerActivity) {

    private val handler = Handler(Looper.getMainLooper())
    private val task = Runnable { onStartDelayed(this) }

    fun onStart() {
        handler.removeCallbacks(task)
        handler.postDelayed(task, START_DELAY)
    }

    fun onStop() = handler.removeCallbacks(task)

    companion object {
        private const val START_DELAY = 500L

        @JvmStatic
        fun onStartDelayed(delegate: MainOnStartDelegate) {
            val activity = delegate.activity
            if (activity.isFinishing || activity.isDestroyed) return
            activity.permissionHelper.requestDefaultSmsApp()
        }
    }
}
