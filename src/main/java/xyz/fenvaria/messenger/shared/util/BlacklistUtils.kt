package xyz.fenvaria.messenger.shared.util

import android.content.Context
import xyz.fenvaria.messenger.shared.data.DataSource

/**
 * Tells whether a number or a message is on the blacklist.
 */
object BlacklistUtils {

    /** Whether the number, in whatever format, is a blacklisted number. */
    fun isSameBlacklistPhoneNumber(context: Context, phoneNumber: String): Boolean =
        DataSource.getBlacklistsAsList(context).any { PhoneNumbersUtils.isSameNumber(it.phoneNumber, phoneNumber) }

    /** Whether a message from this number with this text is blocked: by its number or by a keyword it contains. */
    fun isBlacklisted(context: Context, phoneNumber: String?, text: String?): Boolean =
        DataSource.getBlacklistsAsList(context).any { entry ->
            PhoneNumbersUtils.isSameNumber(entry.phoneNumber, phoneNumber) ||
                (!entry.phrase.isNullOrBlank() && text != null && text.contains(entry.phrase!!, ignoreCase = true))
        }
}
