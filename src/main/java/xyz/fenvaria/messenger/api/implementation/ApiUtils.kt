package xyz.fenvaria.messenger.api.implementation

import android.util.Log

/**
 * Hands a changed setting on to the sync account's copy. A device without an account (accountId
 * null) has no copy to update; this build keeps no remote copy either, as the data layer does, so
 * a signed-in device only logs the change.
 */
object ApiUtils {

    fun updateDelayedSending(accountId: String?, value: String?) = update(accountId, "delayed_sending", value)

    fun updateDeliveryReports(accountId: String?, value: Boolean) = update(accountId, "delivery_reports", value)

    fun updateInternalBrowser(accountId: String?, value: Boolean) = update(accountId, "internal_browser", value)

    fun updateSignature(accountId: String?, value: String?) = update(accountId, "signature", value)

    fun updateStripUnicode(accountId: String?, value: Boolean) = update(accountId, "strip_unicode", value)

    private fun update(accountId: String?, key: String, value: Any?) {
        if (accountId == null) return
        Log.d("ApiUtils", "account $accountId: $key = $value is kept on this device only")
    }
}
