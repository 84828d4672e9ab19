/*
 * Reports which permission types this profile offers and the current state of each, leaving page
 * opening to the base class. The type set always holds 1, 5, 8 and 9, plus 15 only when
 * PermissionStateHelper reports standby support. getPermissionState answers each of those ids with
 * the overlay check or a PermissionStateHelper call.
 */
package app.permission;

import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

import app.log.Logger2;
import app.permissionguide.BasePermissionUtil;
import app.permissionguide.PermissionStateHelper;

public class GenericPermissionUtil extends BasePermissionUtil {
	static {
		String prefix = Logger2.TAG_PREFIX;
	}
	
	@Override
	public Set<Integer> getPermissionTypes() {
		Set<Integer> set = new HashSet<>();
        set.add(1);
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
		if (permId == 1) {
			Logger2 log = PermissionStateHelper.log;
			return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (permId == 5) {
            return PermissionStateHelper.getNotificationState(context);
        } else if (permId == 8) {
            return PermissionStateHelper.getUsageAccessState(context);
        } else if (permId == 9) {
            return PermissionStateHelper.getAccessibilityState(context);
        } else if(permId == 15){
            return PermissionStateHelper.getStandbyState();
        }
		// Any id without a branch reports 1, whether or not it is in the type set.
		return 1;
    }
}
