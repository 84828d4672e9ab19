/*
 * Reads and writes the user's settings in the app's default SharedPreferences. Most keys are
 * string resources resolved by key(), while the auto-reply, passcode, phone-number and old-theme
 * keys are literal constants. A Context is remembered the first time one is passed, and otherwise
 * taken from Utils.getApp(), so getters need none. The colour set is built by loadColorSet on
 * first use, and the setValue overloads can clear it through forceUpdate after writing.
 */
package xyz.fenvaria.messenger.shared.data

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.welvelix.message.common.model.AutoReplyMode
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme
import xyz.fenvaria.messenger.shared.data.pojo.EmojiStyle

/**
 * The user's settings, read from the default SharedPreferences under the keys the settings
 * screens write. Values are read when asked for; only the main colour set is held, and
 * [forceUpdate] reloads it.
 */
object Settings {

    /**
     * Only an application context or Utils.getApp() is ever stored here.
     */
    private var appContext: Context? = null
    private var colorSet: ColorSet? = null

    /**
     * If the passed context has a non-null applicationContext, that one replaces the stored
     * context. Otherwise the stored one is returned, or Utils.getApp() is fetched and stored on
     * first need.
     */
    private fun context(context: Context? = null): Context {
        context?.applicationContext?.let { appContext = it }
        return appContext ?: Utils.getApp().also { appContext = it }
    }

    private val prefs: SharedPreferences
        get() = getSharedPrefs(context())

    /**
     * The key text lives in string resources, so changing a resource changes the key read here,
     * and values saved under the old key are no longer found.
     */
    private fun key(res: Int): String = context().getString(res)

    /**
     * Falls back to the given context only when it has no application context. MmsSettings reads
     * and writes its image limit through this same file.
     */
    fun getSharedPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)

    /** Reloads what Settings holds after the preferences were written directly. */
    fun forceUpdate(context: Context?) {
        // Recording the passed context first lets later reads use it. Dropping colorSet makes the
        // next mainColorSet read call loadColorSet.
        context(context)
        colorSet = null
    }

    /** The app's colours; changes made to it show at once and are written by the theme screen. */
    val mainColorSet: ColorSet
        get() = colorSet ?: loadColorSet().also { colorSet = it }

    private fun loadColorSet(): ColorSet {
        val p = prefs
        // With nothing stored, the primary colour is ColorSet.DEFAULT's colour, and
        // ColorSet.create derives the other three from it.
        val base = ColorSet.create(p.getInt(key(R.string.pref_global_primary_color), ColorSet.DEFAULT(context()).color))
        // Only dark and accent can override the derived values. If just the primary colour is
        // stored, dark and accent come from create, and colorLight always does.
        return ColorSet(
            base.color,
            p.getInt(key(R.string.pref_global_primary_dark_color), base.colorDark),
            base.colorLight,
            p.getInt(key(R.string.pref_global_accent_color), base.colorAccent)
        )
    }

    val fontSize: String?
        get() = prefs.getString(key(R.string.pref_font_size), "normal")

    /**
     * fromValue maps a null or unknown value to ROUNDED here, DEFAULT for the emoji style and
     * DAY_NIGHT for the base theme.
     */
    fun getBubbleTheme(): BubbleTheme = BubbleTheme.fromValue(prefs.getString(key(R.string.pref_bubble_style), null))

    fun getEmojiStyle(): EmojiStyle = EmojiStyle.fromValue(prefs.getString(key(R.string.pref_emoji_style), null))

    fun getBaseTheme(): BaseTheme = BaseTheme.fromValue(prefs.getString(key(R.string.pref_base_theme), null))

    val timestampEveryMessage: Boolean
        get() = prefs.getBoolean(key(R.string.pref_message_timestamp), false)

    val supportQuickMessageForScreenLock: Boolean
        get() = prefs.getBoolean(key(R.string.pref_quick_message_screen_lock), false)

    val signature: String?
        get() = prefs.getString(key(R.string.pref_signature), null)

    /** How long a send waits before it goes out, in milliseconds (stored as a string by a list preference). */
    val delayedSendingTimeout: Long
        get() = prefs.getString(key(R.string.pref_delayed_sending), null)?.toLongOrNull() ?: 0L

    val privateConversationsPasscode: String?
        get() = prefs.getString(PRIVATE_PASSCODE, null)

    val privateTitleName: String
        get() = prefs.getString(key(R.string.pref_private_rename), null) ?: context().getString(R.string.private_box_default_title)

    val privateCustomiseNotification: String
        get() = prefs.getString(key(R.string.pref_private_notification_content), null)
            ?: context().getString(R.string.private_notification_default_content)

    /** The phone's own number: the stored one, else what the SIM reports. */
    val phoneNumber: String?
        get() = prefs.getString(PHONE_NUMBER, null) ?: try {
            (context().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.line1Number
        } catch (e: SecurityException) {
            // line1Number throws SecurityException without the phone permission it needs. That
            // case reads as no number, as does a missing service.
            null
        }

    fun isAutoReplyEnabled(): Boolean = prefs.getBoolean(AUTO_REPLY_ENABLED, false)

    fun isOnlyReplyContactEnabled(): Boolean = prefs.getBoolean(ONLY_REPLY_CONTACT, false)

    /**
     * With no mode stored, the drive mode's type is returned.
     */
    fun getCurrentAutoReplyModeType(): String =
        prefs.getString(AUTO_REPLY_MODE_TYPE, null) ?: AutoReplyMode.DRIVE.type

    /** The reply chosen for each auto-reply mode, -1 when none was chosen. */
    val autoReplyModeVacationMessageId: Long
        get() = prefs.getLong("auto_reply_mode_vacation_message_id", -1L)

    val autoReplyModeMeetingMessageId: Long
        get() = prefs.getLong("auto_reply_mode_meeting_message_id", -1L)

    val autoReplyModeDriveMessageId: Long
        get() = prefs.getLong("auto_reply_mode_drive_message_id", -1L)

    fun isUseOldTheme(): Boolean = prefs.getBoolean(USE_OLD_THEME, false)

    /**
     * JvmOverloads lets Java callers leave out forceUpdate. Each overload writes one key through
     * write.
     */
    @JvmOverloads
    fun setValue(context: Context?, key: String, value: Boolean, forceUpdate: Boolean = false) =
        write(context, forceUpdate) { putBoolean(key, value) }

    @JvmOverloads
    fun setValue(context: Context?, key: String, value: Int, forceUpdate: Boolean = false) =
        write(context, forceUpdate) { putInt(key, value) }

    @JvmOverloads
    fun setValue(context: Context?, key: String, value: Long, forceUpdate: Boolean = false) =
        write(context, forceUpdate) { putLong(key, value) }

    @JvmOverloads
    fun setValue(context: Context?, key: String, value: String?, forceUpdate: Boolean = false) =
        write(context, forceUpdate) { putString(key, value) }

    private fun write(context: Context?, forceUpdate: Boolean, put: SharedPreferences.Editor.() -> Unit) {
        val editor = getSharedPrefs(context(context)).edit()
        editor.put()
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so a read right after sees the new value.
        editor.apply()
        // Pass forceUpdate true after writing a colour key, or mainColorSet keeps serving the
        // cached colours.
        if (forceUpdate) forceUpdate(context)
    }

    private const val PRIVATE_PASSCODE = "private_conversation_passcode"
    private const val PHONE_NUMBER = "phone_number"
    private const val AUTO_REPLY_ENABLED = "auto_reply_enabled"
    private const val ONLY_REPLY_CONTACT = "only_reply_contact_enabled"
    private const val AUTO_REPLY_MODE_TYPE = "auto_reply_mode_type"
    private const val USE_OLD_THEME = "use_old_theme"
}
