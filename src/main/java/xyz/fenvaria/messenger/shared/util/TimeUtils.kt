/*
 * Holds millisecond time constants, the current time, the timestamp label shown for a
 * conversation, and the app-wide night mode. formatConversationTimestamp picks one of four formats
 * by checking the timestamp's age in a fixed order. setupNightTheme maps the stored base theme to
 * an AppCompat night mode.
 */
package xyz.fenvaria.messenger.shared.util

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatDelegate
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import java.util.Calendar

/**
 * Time constants and formatting.
 */
object TimeUtils {

    const val SECOND = 1000L
    /**
     * Each unit builds on the one before: MINUTE is 60,000, HOUR 3,600,000 and DAY 86,400,000 ms.
     */
    const val MINUTE = 60 * SECOND
    const val HOUR = 60 * MINUTE
    const val DAY = 24 * HOUR
    /**
     * A flat 365 days (31,536,000,000 ms), with no leap days.
     */
    const val YEAR = 365 * DAY

    /**
     * Read afresh on each access, not cached.
     */
    val now: Long
        get() = System.currentTimeMillis()

    /** Time for today's messages, weekday within a week, date otherwise (with the year when not this year). */
    fun formatConversationTimestamp(context: Context, timestamp: Long): String {
        val then = Calendar.getInstance().apply { timeInMillis = timestamp }
        val today = Calendar.getInstance()
        // Order matters: today wins first; then anything within seven days gives the weekday, e.g.
        // three days ago gives an abbreviated weekday; older times this year give month and day;
        // earlier years get the full date.
        return when {
            DateUtils.isToday(timestamp) -> DateFormat.getTimeFormat(context).format(timestamp)
            // timestamp <= now keeps future timestamps out of the weekday branch, so they fall
            // through to a date format.
            now - timestamp < 7 * DAY && timestamp <= now ->
                DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY)
            // Years are compared in the default time zone's calendar, not by elapsed time.
            then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ->
                DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH)
            else -> DateFormat.getDateFormat(context).format(timestamp)
        }
    }

    /** Applies the chosen base theme (light, dark or following the system). */
    fun setupNightTheme(activity: Activity) {
        val mode = when (Settings.getBaseTheme()) {
            BaseTheme.ALWAYS_DARK -> AppCompatDelegate.MODE_NIGHT_YES
            BaseTheme.ALWAYS_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            BaseTheme.DAY_NIGHT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // setDefaultNightMode is only called when the mode differs, since changing it re-applies
        // the mode to running activities.
        if (AppCompatDelegate.getDefaultNightMode() != mode) AppCompatDelegate.setDefaultNightMode(mode)
    }
}
