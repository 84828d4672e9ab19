/*
 * Permission profile that always offers types 1, 4, 3, 8, 5 and 9, and offers 15 only with standby
 * support. The states of 4 and 3 are not read and return -1. Type 3 opens the system app details
 * page and type 4 runs a custom action. All other types, including overlay type 1, use the base
 * class page.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;


import java.util.HashSet;
import java.util.Set;

import app.log.Logger2;
import app.model.PermissionItem;
import app.permissionguide.BasePermissionUtil;
import app.permissionguide.PermissionStateHelper;
import app.tasks.MultiTaskRunnable;

/**
 * OnePlus 权限适配器
 */
public class OnePlusPermissionUtil extends BasePermissionUtil {
    public static final Logger2 LOG = new Logger2("OnePlusPermissionUtil");

    @Override
    public Set<Integer> getPermissionTypes() {
        Set<Integer> set = new HashSet<>();
        set.add(1);
        set.add(4);
        set.add(3);
        Logger2 log = PermissionStateHelper.log;
        set.add(8);
        set.add(5);
        set.add(9);
        if (PermissionStateHelper.isStandbySupported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public int getPermissionState(Context context, int permId) {
        if (permId == 1) {
            Logger2 log = PermissionStateHelper.log;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (permId == 4) {
            return -1;
        } else if (permId == 5) {
            return PermissionStateHelper.getNotificationState(context);
        } else if (permId == 3) {
            return -1;
        } else if (permId == 8) {
            return PermissionStateHelper.getUsageAccessState(context);
        } else if (permId == 9) {
            return PermissionStateHelper.getAccessibilityState(context);
        } else if(permId == 15){
            return PermissionStateHelper.getStandbyState();
        }
        // Ids with no branch report 1.
        return 1;
    }

    @Override
    public void openPermissionPage(Activity activity, PermissionItem perm) {
        int permId = perm.getType();
        if (permId == 4) {
            // Type 4 passes 1 as the second argument of runPermissionAction, while type 3 passes
            // 0.
            runPermissionAction(perm, 1, new MultiTaskRunnable(this, activity, 15));
        } else if (permId == 3) {
            // The Uri built from this package name opens the details screen on this app; the
            // lambda starts it directly, so an ActivityNotFoundException is not caught here.
            runPermissionAction(perm, 0, () -> activity.startActivity(new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))));
        } else {
            super.openPermissionPage(activity, perm);
        }
    }
}
