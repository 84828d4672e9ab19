package xyz.fenvaria.messenger.api.implementation

import android.content.Context
import android.content.SharedPreferences
import common.AppContext

/**
 * The sync account this device belongs to, kept in the "account" preferences. A phone set up by
 * InitialLoadActivity is the primary device, the one that sends and receives the SMS; an account
 * id exists only once the device has signed in to a sync account, which other devices (the TV
 * entry) need.
 */
object Account {

    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences("account", Context.MODE_PRIVATE)

    val accountId: String?
        get() = prefs.getString("account_id", null)

    val deviceId: String?
        get() = prefs.getString("device_id", null)

    var primary: Boolean
        get() = prefs.getBoolean("primary", false)
        set(value) = prefs.edit().putBoolean("primary", value).apply()

    fun exists(): Boolean = accountId != null && deviceId != null
}
