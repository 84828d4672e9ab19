package xyz.fenvaria.messenger.shared.util

import android.telephony.PhoneNumberUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Phone number cleaning, formatting and matching (libphonenumber for format and match).
 */
object PhoneNumbersUtils {

    private val util: PhoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    private val region: String
        get() = Locale.getDefault().country.takeIf { it.length == 2 } ?: "US"

    /** The number without separators; an alphanumeric sender is only trimmed. */
    fun clearFormatting(number: String?): String {
        if (number == null) return ""
        val trimmed = number.trim()
        return if (trimmed.any { it.isLetter() }) trimmed else PhoneNumberUtils.stripSeparators(trimmed) ?: ""
    }

    /** A typed query reduced to dialable characters (letters become keypad digits). */
    fun normalizeQuery(query: String): String = PhoneNumberUtils.normalizeNumber(query) ?: query

    /** Whether the text can be used as an SMS address. */
    fun isValidString(address: String?): Boolean {
        val clean = clearFormatting(address)
        return clean.isNotEmpty() && PhoneNumberUtils.isWellFormedSmsAddress(clean)
    }

    /** The number written for display in the user's region; left as it is when it can't be parsed. */
    fun format(number: String?): String {
        if (number.isNullOrBlank()) return number ?: ""
        return try {
            val parsed = util.parse(number, region)
            util.format(
                parsed,
                if (number.trim().startsWith("+")) PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                else PhoneNumberUtil.PhoneNumberFormat.NATIONAL
            )
        } catch (e: Exception) {
            number
        }
    }

    /** The numbers of a comma separated list, cleaned, without empty entries. */
    fun split(phoneNumbers: String?): List<String> =
        phoneNumbers?.split(",")?.map { clearFormatting(it) }?.filter { it.isNotEmpty() } ?: emptyList()

    /** Whether two numbers are the same in any format, e.g. "+1 (650) 253-0000" and "650 253 0000". */
    fun isSameNumber(first: String?, second: String?): Boolean {
        val a = clearFormatting(first)
        val b = clearFormatting(second)
        if (a.isEmpty() || b.isEmpty()) return false
        if (a.equals(b, ignoreCase = true)) return true
        if (a.any { it.isLetter() } || b.any { it.isLetter() }) return false
        return when (util.isNumberMatch(a, b)) {
            PhoneNumberUtil.MatchType.EXACT_MATCH,
            PhoneNumberUtil.MatchType.NSN_MATCH,
            PhoneNumberUtil.MatchType.SHORT_NSN_MATCH -> true
            else -> false
        }
    }
}
