package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.telephony.SubscriptionManager
import com.blankj.utilcode.util.Utils

/**
 * Facts about the phone's SIM cards.
 */
object DualSimUtils {

    /** The phone number of the SIM with this subscription id, if the phone reports it. */
    @Suppress("DEPRECATION")
    fun getPhoneNumberFromSimSubscription(subscriptionId: Int): String? = try {
        val manager = Utils.getApp().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
        manager?.getActiveSubscriptionInfo(subscriptionId)?.number?.takeIf { it.isNotEmpty() }
    } catch (e: SecurityException) {
        null
    }
}
