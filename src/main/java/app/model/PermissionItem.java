package app.model;

import android.app.Activity;
import android.content.Context;

import app.permissionguide.BasePermissionUtil;
import checker.PermissionChecker;

/** A permission type on this device, read and asked for through the phone maker's util. */
public class PermissionItem implements PermissionChecker {
    public static final String PREFERENCES = "permission_guide";

    public final int type;
    public final BasePermissionUtil util;

    public PermissionItem(int type, BasePermissionUtil util) {
        this.type = type;
        this.util = util;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getGrantState(Context context) {
        return util.getPermissionState(context, type);
    }

    /** True once the user was sent to a page whose switch cannot be read back (see runPermissionAction). */
    @Override
    public boolean checkGranted(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean("granted_" + type, false);
    }

    @Override
    public void requestPermission(Activity activity) {
        util.openPermissionPage(activity, this);
    }
}
