package xyz.fenvaria.messenger.shared.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme

/**
 * The colour palette and colour helpers.
 */
object ColorUtils {

    private val PALETTE = intArrayOf(
        0xFFF44336.toInt(), 0xFFE91E63.toInt(), 0xFF9C27B0.toInt(), 0xFF673AB7.toInt(),
        0xFF3F51B5.toInt(), 0xFF1A73E8.toInt(), 0xFF03A9F4.toInt(), 0xFF00BCD4.toInt(),
        0xFF009688.toInt(), 0xFF4CAF50.toInt(), 0xFF8BC34A.toInt(), 0xFFCDDC39.toInt(),
        0xFFFFC107.toInt(), 0xFFFF9800.toInt(), 0xFFFF5722.toInt(), 0xFF795548.toInt(),
        0xFF607D8B.toInt(), 0xFF212121.toInt()
    )

    /** The colours the colour picker offers. */
    fun getColors(context: Context): List<ColorSet> = PALETTE.map { ColorSet.create(it) }

    /** A palette colour for an avatar; the same index always gives the same colour. */
    fun getAvatarColor(context: Context, index: Int): ColorSet =
        ColorSet.create(PALETTE[Math.floorMod(index, PALETTE.size)])

    /** "#RRGGBB" of the colour. */
    fun convertToHex(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

    /** In dark mode the window gets a black background. */
    fun checkBlackBackground(activity: Activity) {
        val night = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if (Settings.getBaseTheme() == BaseTheme.ALWAYS_DARK || (Settings.getBaseTheme() == BaseTheme.DAY_NIGHT && night)) {
            activity.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
    }

    /** Tints the text cursor (where the platform allows it). */
    fun setCursorDrawableColor(editText: EditText, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.textCursorDrawable?.mutate()?.setTint(color)
        }
    }

    /** Fades the toolbar and status bar from one colour to the other. */
    fun animateToolbarColor(activity: Activity, fromColor: Int, toColor: Int) {
        val toolbar = (activity as? AppCompatActivity)?.supportActionBar
        ValueAnimator.ofArgb(fromColor, toColor).apply {
            duration = 200
            addUpdateListener {
                val color = it.animatedValue as Int
                toolbar?.setBackgroundDrawable(ColorDrawable(color))
                activity.window?.statusBarColor = ColorSet.create(color).colorDark
            }
        }.start()
    }
}
