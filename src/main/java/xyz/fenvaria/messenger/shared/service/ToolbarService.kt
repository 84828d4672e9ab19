/*
 * Keeps an ongoing foreground "toolbar" notification whose buttons open the landing activity with
 * different actions. onCreate posts it and starts a Timer that re-posts it on the main handler 3
 * seconds later and then hourly. onStartCommand re-posts it on API 27+ and stops the service when
 * given ACTION_STOP_FOREGROUND_SERVICE. Binding returns a ToolbarBinder that hands this service to
 * ForegroundService clients. The companion starts the service through ServiceStarter or stops it
 * with stopService, depending on the switch value.
 */
package xyz.fenvaria.messenger.shared.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import androidx.core.app.NotificationCompat

import app.util.ForegroundService
import app.util.ServiceStarter

import java.util.Random
import java.util.Timer
import java.util.TimerTask

import common.AppContext

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.util.ActivityUtils

class ToolbarService : ForegroundService() {

    /**
     * Set true only at the end of onCreate and never reset; onStartCommand checks it before
     * calling stopForeground.
     */
    private var mIsForegroundStarted = false

    /**
     * Created in onCreate; onDestroy cancels it with a non-null assertion, so it relies on
     * onCreate having run.
     */
    private var mTimer: Timer? = null

    /**
     * Builds the tap target for the notification body: the messenger activity in a new, cleared
     * task. A random request code makes each call produce its own PendingIntent instead of
     * updating an earlier one, and FLAG_IMMUTABLE is added only on API 31+.
     */
    private fun constructDefaultOpenTargetIntent(): PendingIntent {
        val intent = ActivityUtils.buildForComponent(ActivityUtils.MESSENGER_ACTIVITY)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        return PendingIntent.getActivity(
            this, Random().nextInt(), intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    /**
     * On API 26+ it creates the silent "toolbar" channel with no vibration or badge, hidden on the
     * lock screen. Creating a channel with an existing id does not reset its importance, so repeat
     * calls are harmless.
     */
    private fun createUpdateNotificationChannel() {
        Log.d("ToolbarService", "createUpdateNotificationChannel")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "toolbar",
                getString(R.string.title_toolbar),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * Rebuilds every view and PendingIntent on each call and posts through startForeground with
     * one fixed id, so each call replaces the shown notification. It is called from onCreate, each
     * timer tick, onStartCommand and startForegroundToAvoidANR.
     */
    @SuppressLint("ForegroundServiceType")
    internal fun startForegroundNotification() {
        createUpdateNotificationChannel()
        val smallRV = RemoteViews(packageName, R.layout.notification_toolbar_small)
        val mainIntent = ActivityUtils.buildForComponent(ActivityUtils.LANDING_ACTIVITY).apply {
            action = "action_jump_main"
            putExtra("source", "Toolbar")
        }
        val createIntent = ActivityUtils.buildForComponent(ActivityUtils.LANDING_ACTIVITY).apply {
            action = "action_jump_create"
            putExtra("source", "Toolbar")
        }
        val modeIntent = ActivityUtils.buildForComponent(ActivityUtils.LANDING_ACTIVITY).apply {
            action = "action_jump_mode"
            putExtra("source", "Toolbar")
        }
        val settingIntent = ActivityUtils.buildForComponent(ActivityUtils.LANDING_ACTIVITY).apply {
            action = "action_jump_toolbar_setting"
            putExtra("source", "Toolbar")
        }
        // All three share request code 0 and the same component but differ in action, which
        // Intent.filterEquals compares, so they remain three separate PendingIntents.
        val pMainIntent = PendingIntent.getActivity(
            applicationContext, 0, mainIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val pCreateIntent = PendingIntent.getActivity(
            applicationContext, 0, createIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val pModeIntent = PendingIntent.getActivity(
            applicationContext, 0, modeIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        smallRV.setOnClickPendingIntent(R.id.toolbar_main, pMainIntent)
        smallRV.setOnClickPendingIntent(R.id.toolbar_create, pCreateIntent)
        smallRV.setOnClickPendingIntent(R.id.toolbar_mode, pModeIntent)

        // The expanded layout reuses the same three PendingIntents on its own rl_ view ids.
        val expandedRV = RemoteViews(packageName, R.layout.notification_toolbar_expanded)
        expandedRV.setOnClickPendingIntent(R.id.rl_toolbar_main, pMainIntent)
        expandedRV.setOnClickPendingIntent(R.id.rl_toolbar_create, pCreateIntent)
        expandedRV.setOnClickPendingIntent(R.id.rl_toolbar_mode, pModeIntent)

        val contentIntent =
            constructDefaultOpenTargetIntent()
        val b = NotificationCompat.Builder(this, "toolbar")
        b.setSmallIcon(R.drawable.ic_vector_new_start_icon)
        b.setContentTitle(getString(R.string.app_name))
        b.color = ContextCompat.getColor(this, R.color.pulseColorPrimary)
        // setStyle attaches the style only when it differs from the current one
        val style: NotificationCompat.Style = NotificationCompat.DecoratedCustomViewStyle()
        b.setStyle(style)
        b.setCustomContentView(smallRV)
        b.setCustomBigContentView(expandedRV)
        b.setContentIntent(contentIntent)
        b.setOngoing(true)
        b.setGroup("ToolBarService")
        b.setVisibility(-1)
        val notification = b.build()
        Log.d("ToolbarService", "startForegroundNotification")
        startForeground(180702, notification)
    }

    fun stopForegroundNotification() {
        // Passing true also removes the notification.
        stopForeground(true)
    }

    override fun onBindForForeground(intent: Intent?): ForegroundService.BinderForForeground {
        return ToolbarBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
        mTimer = Timer()
        // re-post the notification on the main thread every hour
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so building and posting is handed to
                // the main handler.
                AppContext.mainHandler.post { startForegroundNotification() }
            }
        }, 3000, 3600000)
        mIsForegroundStarted = true
    }

    override fun onDestroy() {
        // The timer is stopped first so no queued tick re-posts the notification after it is
        // removed.
        mTimer!!.cancel()
        stopForegroundNotification()
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?, flags: Int, startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        // The notification is posted before the action is read, so even a stop request calls
        // startForeground first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            startForegroundNotification()
        }
        if (intent != null) {
            // A null action becomes an empty string, which never matches, so the service keeps
            // running.
            val action = intent.action ?: ""
            if ((ACTION_STOP_FOREGROUND_SERVICE == action)) {
                if (mIsForegroundStarted) {
                    stopForeground(true)
                }
                stopSelf()
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // new starts are pending.
        return START_NOT_STICKY
    }

    override fun startForegroundToAvoidANR() {
        startForegroundNotification()
    }

    /**
     * Holds the service it was given and returns it from getThisService.
     */
    class ToolbarBinder(private val mForegroundService: ForegroundService) : ForegroundService.BinderForForeground() {
        override fun getThisService(): ForegroundService {
            return mForegroundService
        }
    }

    companion object {
        const val ACTION_STOP_FOREGROUND_SERVICE = "stop_service"

        /** The toolbar switch changed: starts or stops the service. */
        fun dispatchStartOrStop(needShow: Boolean) = onStartOrStop(common.AppContext.context, needShow)

        /**
         * True starts the service through ServiceStarter; false stops it directly.
         */
        fun onStartOrStop(context: Context, needShow: Boolean) {
            // Stopping uses an explicit intent for this class; if the service is running,
            // stopService leads to onDestroy, which cancels the timer and removes the
            // notification.
            if (needShow) {
                val service = Intent(context, ToolbarService::class.java)
                ServiceStarter.getInstance(context).startServiceWithFallback(service, true, false) { }
            } else {
                val service = Intent()
                service.setClass(context, ToolbarService::class.java)
                service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.stopService(service)
            }
        }
    }
}
