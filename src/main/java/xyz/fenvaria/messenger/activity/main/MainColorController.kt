package xyz.fenvaria.messenger.activity.main

import android.app.Activity
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * The app's colours on a screen's system bars: the navigation bar takes the dark shade of the
 * main colour, as the status bar does.
 */
class MainColorController(private val activity: Activity) {

    fun configureNavigationBarColor() {
        activity.window?.navigationBarColor = Settings.mainColorSet.colorDark
    }
}
