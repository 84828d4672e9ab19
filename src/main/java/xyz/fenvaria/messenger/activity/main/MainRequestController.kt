/*
 * Decides which prompts the main messenger screen shows: pro promotion, pop-up window permission,
 * app rating and battery optimization. It chooses from the stored launch count and from how many
 * times the user has come back to the main page. initMainPageShowDialog picks the prompt, and each
 * show*IfNeed method checks its own stored limits before posting its dialog 500 ms later. When the
 * post runs, the method checks again that the activity is still alive. A dialog's show count goes
 * into the "app_config" preferences only once that dialog is actually shown, so a skipped showing
 * does not use up one of its REQUEST_DIALOG_SHOW_MAX_TIMES tries.
 */
package xyz.fenvaria.messenger.activity.main

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.provider.Settings
import app.callback.DispatchRunnable
import com.welvelix.ui.activity.ProPromotionActivity
import dialog.AppRateDialogFragment
import dialog.RequestBatteryDialogFragment
import dialog.RequestFloatingDialogFragment
import app.remoteconfig.RemoteConfigManager
import app.settings.AppPreferences
import app.settings.PermissionHelper
import battery.BatteryOptimizationUtils
import requests.PendingRequest
import xyz.fenvaria.messenger.activity.MessengerActivity

class MainRequestController(val activity: MessengerActivity) {

    /**
     * Counts returns to the main page for this controller instance only. It starts at 0, only
     * grows and is not stored, so a new controller starts over; past 4, no branch of
     * initMainPageShowDialog matches.
     */
    private var userViewMessageBackHomeTimes = 0

    companion object {
        /** Shows the pop-up window prompt, unless the screen has gone, and counts the showing. */
        @JvmStatic
        fun onRequestFloatingReady(controller: MainRequestController, requestFloatingDialog: RequestFloatingDialogFragment) = with(controller) {
            // Skips the prompt when the activity is closing, or when the dialog is already added
            // or has saved its state, since a fragment cannot be shown after its state is saved.
            if (!activity.isFinishing && !activity.isDestroyed && !requestFloatingDialog.isAdded && !requestFloatingDialog.isStateSaved) {
                requestFloatingDialog.showSafely(
                    activity,
                    RequestFloatingDialogFragment::class.simpleName
                )
                requestFloatingDialog.callback = object : RequestFloatingDialogFragment.Callback {
                    override fun onRequestFloating() {
                        // The callback asks through PermissionHelper only while overlay drawing is
                        // still not granted, so a user who granted it elsewhere is not asked
                        // again.
                        if (!Settings.canDrawOverlays(activity)) {
                            PermissionHelper.requestAccessibilityPermission(activity)
                        }
                    }
                }
                // The show count and the time of this showing feed the limits in
                // showRequestFloatingIfNeed: fewer than two earlier showings, and more than 24
                // hours since the last one.
                val showTimes = AppPreferences.getShowRequestFloatingDialogTimes(activity)
                val sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                sharedPreferences?.edit()?.putLong("show_request_floating_dialog_times", showTimes + 1)?.apply()
                val currentTime = System.currentTimeMillis()
                val sharedPreferences2 = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                sharedPreferences2?.edit()?.putLong("show_request_floating_dialog_timestamp", currentTime)?.apply()
            }
        }

        const val VIEW_MESSAGE_BACK_HOME_TIMES_ONE = 1
        const val VIEW_MESSAGE_BACK_HOME_TIMES_TWO = 2
        const val VIEW_MESSAGE_BACK_HOME_TIMES_THREE = 3
        const val VIEW_MESSAGE_BACK_HOME_TIMES_FOUR = 4

        const val USER_ENTER_APP_TIMES_ONE = 1
        const val USER_ENTER_APP_TIMES_TWO = 2
        const val USER_ENTER_APP_TIMES_THREE = 3
        
        const val REQUEST_DIALOG_SHOW_MAX_TIMES = 2

        /**
         * An activity result for the controller's requests (app.listeners.TaskRunnable case 18):
         * the battery request answered yes stops the battery prompt, as accepting it does.
         */
        @JvmStatic
        fun handleRequest(controller: MainRequestController, request: PendingRequest) {
            // Both checks are needed: a refusal, or a different request code, leaves the flag
            // unset, so the battery prompt can come again until its count reaches the cap.
            if (request.requestCode == controller.REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION && request.resultCode == Activity.RESULT_OK) {
                controller.activity.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                    .putBoolean("battery_dialog_setup", true).apply()
            }
        }
    }
    /**
     * Request code handed to the battery optimization request and matched in handleRequest; it is
     * an instance property, so both sides read the same 257.
     */
    val REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION = 257

    private fun showRateDialogIfNeed() {
        val sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        val submitRate = sharedPreferences?.getBoolean("is_rate_submit", false) ?: false
        // A submitted rating stops this prompt for good; otherwise the stored count must be below
        // 2, so only counts 0 and 1 pass.
        if (!submitRate && AppPreferences.getRequestRateDialogTimes(activity) < REQUEST_DIALOG_SHOW_MAX_TIMES) {
            val rateDialogFragment = AppRateDialogFragment()
            Handler().postDelayed({
                // Checked again after the 500 ms delay, because the activity may have finished or
                // been recreated in the meantime.
                if (!activity.isFinishing && !activity.isDestroyed && !rateDialogFragment.isAdded && !rateDialogFragment.isStateSaved) {
                    rateDialogFragment.showSafely(
                        activity,
                        AppRateDialogFragment::class.simpleName
                    )
                    rateDialogFragment.callback = AppRateDialogFragment.RateSubmitCallback {
                        activity.displayEmail()
                    }
                    // The count is read again rather than reusing the value checked before the
                    // delay, and it goes up only here, once the dialog is shown.
                    val rateDialogTimes = AppPreferences.getRequestRateDialogTimes(activity)
                    val sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                    sharedPreferences?.edit()
                        ?.putLong("request_rate_dialog_times", rateDialogTimes + 1)
                        ?.apply()
                }
            }, 500)
        }
    }

    private fun showRequestBatteryIfNeed() {
        val sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        // battery_dialog_setup is set by the dialog's button or by handleRequest; once it is true,
        // this prompt never returns.
        val batteryOptimization = sharedPreferences?.getBoolean("battery_dialog_setup", false) ?: false
        if (!batteryOptimization && AppPreferences.getRequestBatteryDialogTimes(activity) < REQUEST_DIALOG_SHOW_MAX_TIMES) {
            val requestBatteryDialog = RequestBatteryDialogFragment()
            Handler().postDelayed({
                if (!activity.isFinishing && !activity.isDestroyed && !requestBatteryDialog.isAdded && !requestBatteryDialog.isStateSaved) {
                    requestBatteryDialog.showSafely(
                        activity,
                        RequestBatteryDialogFragment::class.simpleName
                    )
                    requestBatteryDialog.callback = object : RequestBatteryDialogFragment.Callback {
                        override fun onRequestBattery() {
                            // The flag is set as soon as the button is tapped, before any result
                            // comes back, so the prompt stops even if the user then declines the
                            // system request.
                            BatteryOptimizationUtils.requestIgnoreBatteryOptimization(activity, REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION)
                            val sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                            sharedPreferences?.edit()?.putBoolean("battery_dialog_setup", true)?.apply()
                        }

                    }
                    val sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                    val requestBatteryDialogTimes: Long = AppPreferences.getRequestBatteryDialogTimes(activity)
                    sharedPreferences?.edit()
                        ?.putLong("request_battery_dialog_times", requestBatteryDialogTimes + 1)
                        ?.apply()

                }
            }, 500)
        }
    }

    private fun showRequestFloatingIfNeed() {
        // Nothing happens while overlay drawing is granted or while the user has set the pop-up
        // window option.
        if (!Settings.canDrawOverlays(activity)) {
            val sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            val setPopUpWindow = sharedPreferences?.getBoolean("user_set_popup_window", false) ?: false
            if (!setPopUpWindow) {
                // The gap must exceed 86,400,000 ms (24 hours) since the stored timestamp; for
                // example, a showing 23 hours ago blocks this one.
                if (AppPreferences.getShowRequestFloatingDialogTimes(activity) < REQUEST_DIALOG_SHOW_MAX_TIMES
                    && System.currentTimeMillis() - AppPreferences.getShowRequestFloatingDialogTimestamp(activity) > 24 * 60 * 60 * 1000) {
                    val configManager = RemoteConfigManager.getInstance()
                    // The remote flag is also required, with false as the fallback, so the prompt
                    // stays off unless the config turns it on.
                    val canShowRequestFloating = configManager.getBoolean(configManager.getParameter("app_AskEnableQuickSmsPopupDialog"), false)
                    if (canShowRequestFloating) {
                        val requestFloatingDialog = RequestFloatingDialogFragment()
                        // Unlike the other prompts, the delayed work goes through DispatchRunnable
                        // with this controller and the dialog; the show and count steps for this
                        // dialog are in the companion's onRequestFloatingReady.
                        Handler().postDelayed(DispatchRunnable(this, requestFloatingDialog, 22), 500)
                    }
                }
            }
        }
    }

    /**
     * Counts one more return to the main page, then runs the prompt choice again with the new
     * count.
     */
    fun increaseUserViewMessageBackHomeCounts() {
        userViewMessageBackHomeTimes++
        initMainPageShowDialog()
    }

    /**
     * Trace for a second launch with no conversation_id extra (so -1): count 2 gives the pop-up
     * window check and then the rating check, and count 4 gives the pop-up window check and then
     * battery. After the third launch, count 1 gives rating and count 3 gives battery. A call with
     * count 0 or any unmatched count still runs the pro promotion check, and on launches 2 and 3
     * also the pop-up window check.
     */
    fun initMainPageShowDialog() {
        val conversationId = activity.intent.getLongExtra("conversation_id", -1)
        val appLaunchTimes = AppPreferences.getLaunchTimes(activity)
        // Runs on every call, whatever the count: on the first launch, or while the stored pro
        // promotion count is 0.
        if (appLaunchTimes == (USER_ENTER_APP_TIMES_ONE) || AppPreferences.getShowProPromotionPageCount(activity) == 0L) {
            ProPromotionActivity.launchIfEligible(activity, "pro_promote_new")
        }

        //first enter app
        if (appLaunchTimes == USER_ENTER_APP_TIMES_ONE) {
            when (userViewMessageBackHomeTimes) {
                VIEW_MESSAGE_BACK_HOME_TIMES_TWO -> {
                    showRequestFloatingIfNeed()
                }
                VIEW_MESSAGE_BACK_HOME_TIMES_FOUR -> {
                    showRateDialogIfNeed()
                }
            }
        } else if (appLaunchTimes == USER_ENTER_APP_TIMES_TWO) {
            //second enter app
            if (conversationId == -1L) {
                // Launches 2 and 3 prompt only when the screen was not opened for a conversation,
                // that is, when there is no conversation_id extra.
                showRequestFloatingIfNeed()
                when (userViewMessageBackHomeTimes) {
                    VIEW_MESSAGE_BACK_HOME_TIMES_TWO -> {
                        showRateDialogIfNeed()
                    }
                    VIEW_MESSAGE_BACK_HOME_TIMES_FOUR -> {
                        showRequestBatteryIfNeed()
                    }
                }
            }

        } else if (appLaunchTimes == USER_ENTER_APP_TIMES_THREE) {
            //third enter app
            if (conversationId == -1L) {
                showRequestFloatingIfNeed()
                when (userViewMessageBackHomeTimes) {
                    VIEW_MESSAGE_BACK_HOME_TIMES_TWO -> {
                        showRateDialogIfNeed()
                    }
                    VIEW_MESSAGE_BACK_HOME_TIMES_FOUR -> {
                        showRequestBatteryIfNeed()
                    }
                }
            }
        } else if (appLaunchTimes > USER_ENTER_APP_TIMES_THREE) {
            // From the fourth launch on, the pop-up window prompt is not offered from here, and
            // rating and battery move to counts 1 and 3.
            if (conversationId == -1L) {
                when (userViewMessageBackHomeTimes) {
                    VIEW_MESSAGE_BACK_HOME_TIMES_ONE -> {
                        showRateDialogIfNeed()
                    }
                    VIEW_MESSAGE_BACK_HOME_TIMES_THREE -> {
                        showRequestBatteryIfNeed()
                    }
                }
            }
        }
    }

    /**
     * Current in-memory return count, for callers outside this class.
     */
    fun obtainUserViewMessageBackHomeTimes(): Int {
        return userViewMessageBackHomeTimes
    }


}
