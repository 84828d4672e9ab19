package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Facts about the app's build and installation. */
public final class AppUtils {
    public static final String INSTALL_PREFERENCES = "app_remote_config";
    public static final String INSTALL_SOURCE = "install_source";

    private AppUtils() {
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Where the app was installed from, as recorded from the install referrer; "unknown" until then. */
    public static String getInstallSource(Context context) {
        return context.getSharedPreferences(INSTALL_PREFERENCES, Context.MODE_PRIVATE).getString(INSTALL_SOURCE, "unknown");
    }
}
