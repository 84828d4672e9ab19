package xyz.fenvaria.messenger.shared.util

import android.content.Context
import xyz.fenvaria.messenger.shared.data.DataSource

/**
 * Tells whether a number belongs to the private box.
 */
object PrivateUtils {

    /** Whether the number, in whatever format, is a private number. */
    fun isPrivateNumber(context: Context, phoneNumber: String?): Boolean =
        DataSource.getPrivateAsList(context).any { PhoneNumbersUtils.isSameNumber(it.phoneNumber, phoneNumber) }
}
