/*
 * When run, asks a PermissionCheck whether a permission is granted and sends an analytics event
 * keyed by the permission name, with the result as the string true or false. A denial also sends a
 * second event that names the device maker and SDK level.
 */
package app.settings;

import android.os.Build;

import analytics.EventTracker;

import java.util.HashMap;

public class PermissionGrantReporter implements Runnable {
    public final PermissionHelper.PermissionCheck checker;
    public final String permissionName;

    public PermissionGrantReporter(PermissionHelper.PermissionCheck permCheck, String permissionName) {
        this.checker = permCheck;
        this.permissionName = permissionName;
    }

    @Override
    public void run() {
        boolean isGranted = checker.isGranted();
        String permName = permissionName;
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put(permName, String.valueOf(isGranted));
        tracker.sendEvent("PermissionGrant", params);
        if (!isGranted) {
            EventTracker failTracker = EventTracker.getInstance();
            HashMap<String, Object> deviceParams = new HashMap<>();
            // The value is the Build.MANUFACTURER string, an underscore, then the SDK integer.
            deviceParams.put(permName, Build.MANUFACTURER + "_" + Build.VERSION.SDK_INT);
            failTracker.sendEvent("PermissionGrantFailDevice", deviceParams);
        }
    }
}
