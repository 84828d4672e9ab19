package xyz.fenvaria.messenger.shared.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import xyz.fenvaria.messenger.shared.util.ManageWakeLock

/**
 * Lets the screen the quick-reply popup woke go off again: an alarm set when the wake lock is taken
 * releases it, unless the popup closes first and releases it itself.
 */
class ClearAllReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        clearAll(true)
    }

    companion object {

        private fun alarmIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(context, 0, Intent(context, ClearAllReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        /** Releases the wake lock after [delay] milliseconds. */
        @JvmStatic
        fun setCancel(context: Context, delay: Long) {
            val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager? ?: return
            alarm.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, alarmIntent(context))
        }

        @JvmStatic
        fun removeCancel(context: Context) {
            val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager? ?: return
            alarm.cancel(alarmIntent(context))
        }

        /**
         * Releases the popup's wake lock. The app never disables the keyguard, so there is none
         * to re-enable whatever [reenableKeyguard] asks.
         */
        @JvmStatic
        fun clearAll(reenableKeyguard: Boolean) {
            ManageWakeLock.release()
        }
    }
}
