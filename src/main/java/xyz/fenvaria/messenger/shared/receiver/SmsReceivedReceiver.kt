package xyz.fenvaria.messenger.shared.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import xyz.fenvaria.messenger.shared.service.SmsReceivedService

/**
 * Android hands an incoming SMS here (SMS_DELIVER) while this is the default SMS app; the
 * message is stored and notified by SmsReceivedService.
 */
class SmsReceivedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        SmsReceivedService.start(context, intent)
    }
}
