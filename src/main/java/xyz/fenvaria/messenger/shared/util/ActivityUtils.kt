package xyz.fenvaria.messenger.shared.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils as CoreColorUtils
import com.blankj.utilcode.util.Utils
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * Screen-level helpers: intents to the app's main screens, status bar and recents colours.
 */
object ActivityUtils {

    const val MESSENGER_ACTIVITY = "xyz.fenvaria.messenger.activity.MessengerActivity"
    const val LANDING_ACTIVITY = "xyz.fenvaria.messenger.activity.LandingActivity"

    /** An intent for one of the app's screens, by class name. */
    fun buildForComponent(className: String): Intent =
        Intent().setComponent(ComponentName(Utils.getApp().packageName, className))

    /** Colours the status bar; its icons turn dark on a light colour. */
    fun setStatusBarColor(activity: Activity, statusBarColor: Int) {
        val window = activity.window ?: return
        window.statusBarColor = statusBarColor
        val decor = window.decorView
        decor.systemUiVisibility = if (isLight(statusBarColor))
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** Colours the status bar and the action bar. */
    fun setStatusBarColor(activity: Activity, statusBarColor: Int, toolbarColor: Int) {
        setStatusBarColor(activity, statusBarColor)
        (activity as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(ColorDrawable(toolbarColor))
    }

    /** The recents entry with the app's name and main colour. */
    fun setTaskDescription(activity: Activity) {
        setTaskDescription(activity, activity.applicationInfo.loadLabel(activity.packageManager).toString(), Settings.mainColorSet.color)
    }

    @Suppress("DEPRECATION")
    fun setTaskDescription(activity: Activity, title: String, color: Int) {
        activity.setTaskDescription(ActivityManager.TaskDescription(title, null, color or 0xFF000000.toInt()))
    }

    /** A colour that stays visible on a light background: a too light colour is darkened. */
    fun possiblyOverrideColorSelection(context: Context, color: Int): Int =
        if (isLight(color) && CoreColorUtils.calculateLuminance(color) > 0.9) ColorSet.create(color).colorDark else color

    private fun isLight(color: Int): Boolean =
        Color.alpha(color) > 0 && CoreColorUtils.calculateLuminance(color) > 0.5
}
