// Stand-in for the Smaato SDK's AppConfigChecker: checks the app's permissions and declared activities.
package com.smaato.sdk.core.appconfigcheck;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class AppConfigChecker {
    public final Context context;

    public AppConfigChecker(Context context) {
        this.context = context;
    }

    /** Whether the app holds the permission. */
    public static boolean a(AppConfigChecker checker, String permission) {
        return checker.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app declares the activity. */
    public static boolean b(AppConfigChecker checker, Class<?> activity) {
        Intent intent = new Intent(checker.context, activity);
        return !checker.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
