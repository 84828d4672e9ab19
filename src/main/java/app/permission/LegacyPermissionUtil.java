/*
 * Permission profile that reads live state only for types 5, 8, 9 and 15 through
 * PermissionStateHelper and opens custom pages for types 1, 6, 4 and 2. Type 15 is offered only
 * when standby is supported. Every other listed type is opened by the base class.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import app.ads3.ActionRunnable;
import app.callback.CallbackRunnable;
import app.log.Logger2;
import app.model.PermissionItem;
import app.permissionguide.BasePermissionUtil;
import app.permissionguide.PermissionStateHelper;
import app.tasks.MultiTaskRunnable;

public class LegacyPermissionUtil extends BasePermissionUtil {
    public static final Logger2 LOG = Logger2.forClass(LegacyPermissionUtil.class);

    @Override
    public Set<Integer> getPermissionTypes() {
        // The type set is rebuilt on each call, so callers get a fresh set they can change freely.
        Set<Integer> set = new HashSet<>();
        set.add(1);
        set.add(6);
        set.add(4);
        set.add(2);
        Logger2 log = PermissionStateHelper.log;
        set.add(5);
        set.add(8);
        set.add(9);
        if (PermissionStateHelper.isStandbySupported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public int getPermissionState(Context context, int permId) {
        // Types 1, 6, 4 and 2 have no readable state here and return -1 without any check.
        if (permId == 1) {
            return -1;
        } else if (permId == 6) {
            return -1;
        } else if (permId == 4) {
            return -1;
        } else if (permId == 2) {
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
        // Ids outside the type set fall through to 1.
        return 1;
    }

    @Override
    public void openPermissionPage(Activity activity, PermissionItem perm) {
        int permId = perm.getType();
        if (permId == 1) {
            runPermissionAction(perm, 0, new ActionRunnable(this, activity, 24));
        } else if (permId == 6) {
            runPermissionAction(perm, 0, new CallbackRunnable(this, activity, 17));
        } else if (permId == 4) {
            // Type 4 is the only branch that passes 1 as the second argument of
            // runPermissionAction.
            runPermissionAction(perm, 1, new ads.ump.MultiTaskRunnable(this, activity, 21));
        } else if (permId == 2) {
            runPermissionAction(perm, 0, new MultiTaskRunnable(this, activity, 16));
        } else {
            // Types 5, 8, 9 and 15 and any unknown id use the base class page.
            super.openPermissionPage(activity, perm);
        }
    }
}
