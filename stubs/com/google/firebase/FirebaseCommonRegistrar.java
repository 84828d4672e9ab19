// Stand-in for Firebase's FirebaseCommonRegistrar: the app facts it reports as library versions.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class FirebaseCommonRegistrar {
    // target SDK
    public static String a(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info == null ? "" : String.valueOf(info.targetSdkVersion);
    }

    // device type
    public static String c(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) return "tv";
        if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) return "watch";
        if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) return "auto";
        // Firebase also reports "embedded" for devices with the embedded feature, but this stub
        // returns an empty string for them.
        return "";
    }

    // installer
    public static String d(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
