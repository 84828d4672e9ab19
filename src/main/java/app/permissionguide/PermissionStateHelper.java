package app.permissionguide;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.log.Logger2;
import common.AppContext;

/** Reads the permission states that every phone shows the same way: 1 granted, 0 not. */
public final class PermissionStateHelper {
    public static final Logger2 log = new Logger2(Logger2.createTag("PermissionState"));

    private PermissionStateHelper() {
    }

    /** Notification access: whether the app may read the notifications (its listener is on). */
    public static int getNotificationState(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName()) ? 1 : 0;
    }

    public static int getUsageAccessState(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED ? 1 : 0;
    }

    /** Whether one of this app's accessibility services is on. */
    public static int getAccessibilityState(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(context.getPackageName() + "/") ? 1 : 0;
    }

    /** Standby: whether the app is kept out of battery optimization (Doze and App Standby). */
    public static boolean isStandbySupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStandbyState() {
        Context context = AppContext.context;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName()) ? 1 : 0;
    }
}
