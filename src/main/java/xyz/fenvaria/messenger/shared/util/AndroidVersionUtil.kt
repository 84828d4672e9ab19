package xyz.fenvaria.messenger.shared.util

import android.os.Build

/**
 * Platform version checks.
 */
object AndroidVersionUtil {

    /** Android 8.0 or later (notification channels). */
    val isAndroidO: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
