package xyz.fenvaria.messenger.shared.util

import android.content.Context

/**
 * Conversions between dp and pixels.
 */
object DensityUtil {

    /** dp to pixels. */
    fun toPx(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** pixels to dp. */
    fun toDp(context: Context, px: Int): Int = Math.round(px / context.resources.displayMetrics.density)
}
