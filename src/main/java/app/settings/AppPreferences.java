/*
 * Reads and writes the app's settings kept under the preferences name app_config, such as the
 * install time, the launch count, pro-status and promotion flags, lockout and unlock-failure
 * records, the security question info and safety email, and developer switches. Every setter gets
 * an editor from the shared PREFS store, writes one key and calls apply. Every getter instead
 * opens app_config through Context.getSharedPreferences and falls back to a default for that key
 * when the key is absent. The class keeps no state of its own, so its methods may be called in any
 * order.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.log.PreferenceStore;

import java.util.Date;

public class AppPreferences {
    /**
     * Gives every setter its editor. It is built with the same app_config name that the getters
     * pass to getSharedPreferences.
     */
    public static final PreferenceStore PREFS = new PreferenceStore("app_config");

    /**
     * Returns false when PREFS gives no editor, and then nothing is written. True only means the
     * change was queued, because apply updates memory at once and writes to disk in the
     * background.
     */
    public static boolean setUserRandomNumber(Context context, int userRandomNumber) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return false;
        }

        editor.putInt("user_random_number", userRandomNumber);
        editor.apply();
        return true;
    }

    /**
     * Follows the same return rule as setUserRandomNumber. Until this has run, getInstallTime
     * reads 0.
     */
    public static boolean setInstallTime(Context context, long installTime) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return false;
        }

        editor.putLong("install_time", installTime);
        editor.apply();
        return true;
    }

    /**
     * Stores the int exactly as given, with no incrementing here. To count a launch, a caller
     * reads getLaunchTimes, adds one and passes the sum back.
     */
    public static boolean setLaunchTimes(Context context, int launchTimes) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return false;
        }

        editor.putInt("launch_times", launchTimes);
        editor.apply();
        return true;
    }

    public static boolean setTopProBarShown(Context context, boolean topProBarShown) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return false;
        }

        editor.putBoolean("is_shown_top_pro_bar", topProBarShown);
        editor.apply();
        return true;
    }

    /**
     * Writes the same key that isEnableProStatus reads, where an absent key defaults to false.
     */
    public static boolean setEnableProStatus(Context context, boolean enable) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return false;
        }

        editor.putBoolean("enable_pro_status", enable);
        editor.apply();
        return true;
    }

    /**
     * The deadline is stored as given, with no check against the current time.
     */
    public static boolean setLockoutAttemptDeadline(Context context, long lockoutAttemptDeadline) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return false;
        }

        editor.putLong("lockout_attempt_deadline", lockoutAttemptDeadline);
        editor.apply();
        return true;
    }

    /**
     * Passing null to putString acts as removing the key, so getFakeRegion then returns null.
     */
    public static boolean setFakeRegion(Context context, String fakeRegion) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return false;
        }

        editor.putString("fake_region", fakeRegion);
        editor.apply();
        return true;
    }

    public static boolean setSecurityQuestionInfo(Context context, String info) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return false;
        }

        editor.putString("security_question_info", info);
        editor.apply();
        return true;
    }

    /**
     * Writes under save_safety_email, which is the key getSaveSafetyEmail reads.
     */
    public static boolean setSafetyEmail(Context context, String email) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return false;
        }

        editor.putString("save_safety_email", email);
        editor.apply();
        return true;
    }

    /**
     * Clears the two unlock-failure keys in two separate editor batches. If the second editor is
     * null, the count is gone but last_unlock_fail_date stays, so getLastUnlockFailDate still
     * returns a date.
     */
    public static void clearUnlockFailures(Context context) {
        SharedPreferences.Editor editor = PREFS.edit(context);
        if (editor == null) {
            return;
        }

        editor.remove("unlock_fail_count");
        editor.apply();

        editor = PREFS.edit(context);
        if (editor == null) {
            return;
        }

        editor.remove("last_unlock_fail_date");
        editor.apply();
    }

    /**
     * Returns -1 rather than 0 when the key was never stored or the preferences could not be
     * opened, so an unset value differs from a stored 0.
     */
    public static int getUserRandomNumber(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getInt("user_random_number", -1) : -1;
    }

    public static long getInstallTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getLong("install_time", 0L) : 0L;
    }

    public static int getLaunchTimes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getInt("launch_times", 0) : 0;
    }

    /**
     * This key is read as a long. Whatever writes it must use putLong, or getLong throws a
     * ClassCastException. The same rule holds for every long getter below.
     */
    public static long getShowProPromotionPageCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getLong("show_pro_promotion_page_count", 0L) : 0L;
    }

    public static long getRequestRateDialogTimes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getLong("request_rate_dialog_times", 0L) : 0L;
    }

    public static long getRequestBatteryDialogTimes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getLong("request_battery_dialog_times", 0L) : 0L;
    }

    /**
     * 0 means no backup timestamp has been recorded.
     */
    public static long getLatestBackupTimestamp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getLong("latest_backup_timestamp", 0L) : 0L;
    }

    public static String getSecurityQuestionInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getString("security_question_info", null) : null;
    }

    public static String getSaveSafetyEmail(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getString("save_safety_email", null) : null;
    }

    public static String getFakeRegion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getString("fake_region", null) : null;
    }

    /**
     * Both debug_enabled and use_staging_server default to false when absent.
     */
    public static boolean isDebugEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean("debug_enabled", false) :  false;
    }

    public static boolean isStagingServer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean("use_staging_server", false) :  false;
    }

    public static boolean isEnableProStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean("enable_pro_status", false) : false;
    }

    /**
     * Unlike most flags here, this one defaults to true, so a fresh install reports it as shown.
     */
    public static boolean isShownFolderManager(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean("is_shown_folder_manager", true) : true;
    }

    public static boolean isPrivateBox(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean("is_private_box", false) : false;
    }

    /**
     * This flag also defaults to true until something stores false.
     */
    public static boolean isShowTipForNumberLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean("show_tip_for_number_location", true) : true;
    }

    public static long getShowRequestFloatingDialogTimes(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getLong("show_request_floating_dialog_times", 0L) : 0L;
    }

    public static long getShowRequestFloatingDialogTimestamp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getLong("show_request_floating_dialog_timestamp", 0L) : 0L;
    }

    public static long getShowProPromotionPageLatestTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getLong("show_pro_promotion_page_latest_time", 0L) : 0L;
    }

    /**
     * Returns an empty string instead of null when no path is stored, so callers test for
     * emptiness rather than null.
     */
    public static String getLocalMediaBgFilePath(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getString("conversation_selected_local_media_bg_file_path", "") : "";
    }

    /**
     * Returns null when last_unlock_fail_date is absent. The contains check is what separates an
     * absent key from a stored 0, because getLong alone returns 0 for both.
     */
    public static Date getLastUnlockFailDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        boolean isLoaded = preferences != null && preferences.contains("last_unlock_fail_date");
        if (!isLoaded) {
            return null;
        }

        preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        long savedDate = preferences != null ? preferences.getLong("last_unlock_fail_date", 0L) : 0L;
        // Date treats the long as milliseconds since the epoch, so a stored 1000 becomes one
        // second after the epoch.
        return new Date(savedDate);
    }

    /** Whether the number-location lookups go to the test server (a developer setting); false by default. */
    public static boolean useTestServer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        // The && form also yields false when preferences is null.
        return preferences != null && preferences.getBoolean("use_test_server", false);
    }
}
