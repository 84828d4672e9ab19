/*
 * Decides whether Pro features count as restored. A Pro license or a test device always passes.
 * Otherwise, a stored time window in the "app_config" preferences grants access while the current
 * time lies inside it. Outside the window, the stored times are cleared and the answer falls back
 * to AppPreferences.isEnableProStatus.
 */
package app.pro.purchase;

import android.content.Context;
import android.content.SharedPreferences;

import app.log.Logger2;
import app.license.LicenseManager;
import app.settings.AppPreferences;

/**
 * A helper class as checker for restore Pro information
 */
public class ProRestoreChecker {

    /**
     * Set once through double-checked locking in getInstance; it holds only the application
     * context.
     */
    public static volatile ProRestoreChecker instance;
    public final Context appContext;

    static {
        // The value is read but not used.
        String tag = Logger2.DEFAULT_TAG;
    }

    public ProRestoreChecker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ProRestoreChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (ProRestoreChecker.class) {
                if (instance == null) {
                    instance = new ProRestoreChecker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Example with a window of 1000 to 5000: now 3000 returns true. Now 6000 clears both times to
     * 0, and because no current time is below 0, the answer comes from AppPreferences. An end time
     * of 0 means no window, which skips the reset.
     */
    public boolean isRestoreProValid() {
        if (LicenseManager.getInstance(appContext).isProOrTestDevice()) {
            return true;
        } else {
            long currentTime = System.currentTimeMillis();
            long restoreProStartTime = getRestoreProStartTime(appContext);
            long restoreProEndTime = getRestoreProEndTime(appContext);

            // At exactly the end time, the window is neither cleared here nor granting below,
            // because the check below uses an exclusive end. The fallback decides that case.
            if (restoreProEndTime != 0 && (currentTime < restoreProStartTime || currentTime > restoreProEndTime)) {
                setRestoreProStartTime(appContext, 0);
                setRestoreProEndTime(appContext, 0);
                restoreProStartTime = 0;
                restoreProEndTime = 0;
            }

            if (currentTime >= restoreProStartTime && currentTime < restoreProEndTime) {
                return true;
            } else {
                return AppPreferences.isEnableProStatus(appContext);
            }
        }
    }

    private static long getRestoreProStartTime(Context context) {
        // A missing key reads as 0, which means no window is set.
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences == null ? 0 : preferences.getLong("restore_pro_start_time", 0);
    }

    private static void setRestoreProStartTime(Context context, long restoreProStartTime) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // apply() queues the write, so the caller does not wait for it to reach disk.
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putLong("restore_pro_start_time", restoreProStartTime);
            editor.apply();
        }
    }

    private static long getRestoreProEndTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences == null ? 0 : preferences.getLong("restore_pro_end_time", 0);
    }

    private static void setRestoreProEndTime(Context context, long restoreProEndTime) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putLong("restore_pro_end_time", restoreProEndTime);
            editor.apply();
        }
    }

}
