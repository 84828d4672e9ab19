package xyz.fenvaria.messenger.shared.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import xyz.fenvaria.messenger.shared.service.SmsReceivedService
import xyz.fenvaria.messenger.shared.util.PermissionsUtils

/**
 * Takes the SMS_RECEIVED broadcast every app with the permission gets. While this is the default
 * SMS app, SmsReceivedReceiver already has the message, so the broadcast is left alone.
 */
class SmsReceivedNonDefaultReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (PermissionsUtils.isDefaultSmsApp(context)) return
        synchronized(pending) { pending.add(intent) }
        handleMessages(context)
    }

    companion object {
        private val pending = ArrayList<Intent>()

        /** Hands each received broadcast still waiting on to SmsReceivedService. */
        @JvmStatic
        fun handleMessages(context: Context) {
            val intents = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
            intents.forEach { SmsReceivedService.start(context, it) }
        }
    }
}
