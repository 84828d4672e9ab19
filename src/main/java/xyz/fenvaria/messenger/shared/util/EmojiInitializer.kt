package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.os.Build
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.EmojiStyle

/**
 * Sets up the emoji set the user chose.
 */
object EmojiInitializer {

    /** A Google phone on Android 8.0 or later already draws the Android emoji, so there is nothing to choose. */
    val isAlreadyUsingGoogleAndroidO: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.MANUFACTURER.equals("Google", ignoreCase = true)

    /** With the Android emoji style chosen, EmojiCompat loads them (through the phone's font provider). */
    fun initializeEmojiCompat(context: Context) {
        if (Settings.getEmojiStyle() != EmojiStyle.ANDROID_O || isAlreadyUsingGoogleAndroidO) return
        if (EmojiCompat.isConfigured()) return
        DefaultEmojiCompatConfig.create(context)?.let { EmojiCompat.init(it) }
    }
}
