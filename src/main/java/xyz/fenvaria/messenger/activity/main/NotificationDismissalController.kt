/*
 * Holds the messenger activity and reads its current intent through a getter on every access.
 */
package xyz.fenvaria.messenger.activity.main

import android.content.Intent
import xyz.fenvaria.messenger.activity.MessengerActivity

class NotificationDismissalController(private val activity: MessengerActivity) {

    private val intent: Intent
        get() = activity.intent
}
