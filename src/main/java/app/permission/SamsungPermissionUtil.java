/*
 * Permission profile offering types 1, 5, 3, 8 and 9, plus 15 when standby is supported. Only type
 * 3 has no readable state and returns -1. Types 3 and 9 open custom pages, and every other type
 * goes to the base class.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

import app.font.DispatchRunnable;
import app.log.Logger2;
import app.model.PermissionItem;
import app.permissionguide.BasePermissionUtil;
import app.permissionguide.PermissionStateHelper;

/**
 * Samsung 权限适配器
 */
public class SamsungPermissionUtil extends BasePermissionUtil {
    public static final Logger2 LOG = new Logger2("SamsungPermissionUtil");

    @Override
    public Set<Integer> getPermissionTypes() {
        Set<Integer> set = new HashSet<>();
        set.add(1);
        Logger2 log = PermissionStateHelper.log;
        set.add(5);
        set.add(3);
        set.add(8);
        set.add(9);
        if (PermissionStateHelper.isStandbySupported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public int getPermissionState(Context context, int permId) {
        // Overlay state is 1 when Settings.canDrawOverlays reports the permission granted, and 0
        // otherwise.
        if (permId == 1) {
            Logger2 log = PermissionStateHelper.log;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (permId == 3) {
            return -1;
        } else if (permId == 5) {
            return PermissionStateHelper.getNotificationState(context);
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
        if (permId == 3) {
            // Accessibility type 9 gets a custom page here even though its state comes from the
            // shared helper.
            runPermissionAction(perm, 0, new DispatchRunnable(this, activity, 19));
        } else if (permId == 9) {
            runPermissionAction(perm, 0, new app.callback.DispatchRunnable(this, activity, 19));
        } else {
            // Overlay type 1, types 5, 8 and 15, and any unknown id use the base class page.
            super.openPermissionPage(activity, perm);
        }
    }
}
