package util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.log.Logger2;
import common.AppContext;

// Facts about the app, the device and its settings: version, region, network, installed apps,
// declared permissions, foreground state and the window's look.
public final class AppInfo {
    public static final Logger2 log = new Logger2(Logger2.createTag("AppInfo"));

    private AppInfo() {
    }

    public static class AppVersionInfo {
        public int versionCode;
        public String versionName;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The device's country code in upper case: the SIM's, else the network's, else the locale's. */
    public static String getRegion(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String region = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(region) && telephony != null) {
            region = telephony.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        return region.toUpperCase(Locale.ENGLISH);
    }

    /** A system property's value, or "" when it is not set or cannot be read. */
    public static String getSystemProperty(String name) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException e) {
            log.error(null, e);
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** Whether this app's process is the one in the foreground. */
    public static boolean isForeground() {
        ActivityManager am = (ActivityManager) AppContext.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /** A loading dialog shows only while the app is in the foreground. */
    public static boolean shouldShowLoadingDialog() {
        return isForeground();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The version of an installed package, or null when it is not installed. */
    public static AppVersionInfo getVersionInfo(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            AppVersionInfo versionInfo = new AppVersionInfo();
            versionInfo.versionCode = info.versionCode;
            versionInfo.versionName = info.versionName;
            return versionInfo;
        } catch (PackageManager.NameNotFoundException e) {
            log.error(null, e);
            return null;
        }
    }

    /** Whether the app's manifest asks for the permission. */
    public static boolean isPermissionDeclared(Context context, String permission) {
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String p : requested) {
                    if (p.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            log.error(null, e);
        }
        return false;
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static String getDeviceUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        synchronized (AppInfo.class) {
            String uuid = prefs.getString("device_uuid", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString("device_uuid", uuid).apply();
            }
            return uuid;
        }
    }

    /** Dark status-bar icons on a light status bar, or light icons when light is false. */
    public static void configureWindow(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
