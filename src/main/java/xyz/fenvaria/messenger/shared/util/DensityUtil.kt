package xyz.fenvaria.messenger.shared.util

import android.content.Context

/**
 * Sizes in dp turned into pixels.
 */
object DensityUtil {

    /** dp to pixels. */
    fun toPx(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** A size given in dp, in pixels (as toPx): the callers pass dp sizes to pixel setters. */
    fun toDp(context: Context, dp: Int): Int = toPx(context, dp)
}
