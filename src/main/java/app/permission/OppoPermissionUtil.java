/*
 * Permission profile whose constructor reads the ro.build.version.opporom system property once
 * into versionOk. Types 1, 2, 4, 7, 8, 5 and 9 are always offered, and 15 only with standby
 * support. Types 2, 4 and 7 report -1 because no state is read for them, and custom pages are
 * opened for 1, 2, 4 and 7. openSafeCenter starts the ROM's security app by an explicit component
 * below API 26 and by its launch intent from API 26 on.
 */
package app.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.applovin.impl.sdk.b0_2;
import com.applovin.impl.xt;

import java.util.HashSet;
import java.util.Set;

import app.ads3.ActionRunnable2;
import app.listeners.TaskRunnable;
import app.log.Logger2;
import app.model.PermissionItem;
import app.permissionguide.BasePermissionUtil;
import app.permissionguide.PermissionStateHelper;
import app.rom.OppoRom;
import util.AppInfo;

public class OppoPermissionUtil extends BasePermissionUtil {
    public static final Logger2 LOG = new Logger2("OppoPermissionUtil");
    /**
     * Set once by the constructor. It is false when the property is missing, when a part is not a
     * number, or when the version fails the comparison traced below.
     */
    public boolean versionOk;

    public OppoPermissionUtil() {
        Logger2 log = OppoRom.log;
        boolean ok = false;
        try {
            // A null property makes toLowerCase throw, and the catch leaves versionOk false.
            String version = AppInfo.getSystemProperty("ro.build.version.opporom");
            // Removes every 'v' after lowercasing, so V3.0.1 becomes 3.0.1 before the split on
            // dots.
            version = version.toLowerCase().replace("v", "");
            String[] parts = version.split("\\.");
            int length = parts.length;
            int i = 0;
            // compare the version parts one after another; later parts only matter while earlier ones are equal
            while (true) {
                if (i < length) {
                    int v = Integer.valueOf(parts[i]);
                    if (i == 0) {
                        // A major of 3 defers to the minor part; a major below 3 fails, and a
                        // major above 3 passes at once.
                        if (v == 3) {
                            i++;
                            continue;
                        }
                        if (v < 3) {
                            break;
                        }
                    } else {
                        // Parts after index 1 are only parsed, never compared. A minor of 0 moves
                        // on, and a positive minor passes.
                        if (i != 1 || v == 0) {
                            i++;
                            continue;
                        }
                        if (v < 0) {
                            break;
                        }
                    }
                } else if (length > 2 && Integer.valueOf(parts[2]) <= 0) {
                    break;
                }
                ok = true;
                break;
            }
        } catch (Exception e) {
            OppoRom.log.d(null, e);
        }
        versionOk = ok;
    }

    @Override
    public Set<Integer> getPermissionTypes() {
        Set<Integer> set = new HashSet<>();
        set.add(1);
        set.add(2);
        set.add(4);
        set.add(7);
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
        } else if (permId == 2) {
            return -1;
        } else if (permId == 4) {
            return -1;
        } else if (permId == 5) {
            return PermissionStateHelper.getNotificationState(context);
        } else if (permId == 7) {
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
        if (permId == 1) {
            runPermissionAction(perm, 0, new ActionRunnable2(this, activity, 21));
        } else if (permId == 2) {
            runPermissionAction(perm, 0, new b0_2(this, activity, 14));
        } else if (permId == 4) {
            // Type 4 is the only branch that passes 1 as the second argument of
            // runPermissionAction.
            runPermissionAction(perm, 1, new xt(this, activity, 24));
        } else if (permId == 7) {
            runPermissionAction(perm, 0, new TaskRunnable(this, activity, 13));
        } else {
            super.openPermissionPage(activity, perm);
        }
    }

    /**
     * 启动安全中心
     */
    public final boolean openSafeCenter(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT < 26) {
                ComponentName comp = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity");
                Intent intent = new Intent();
                intent.setComponent(comp);
                activity.startActivity(intent);
            } else {
                Logger2 log = AppInfo.log;
                try {
                    Intent launchIntent = activity.getPackageManager()
                            .getLaunchIntentForPackage("com.colors.phonemanager");
                    // If the package has no launch intent, nothing is started, yet the method
                    // still returns true.
                    if (launchIntent != null) {
                        launchIntent.setPackage("com.colors.phonemanager");
                        // setFlags replaces any flags the launch intent already had with
                        // FLAG_ACTIVITY_NEW_TASK alone.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(launchIntent);
                    }
                } catch (ActivityNotFoundException e) {
                    // A failed start in this branch is logged and still ends in true. Only
                    // exceptions outside this inner try return false, such as a missing component
                    // below API 26.
                    AppInfo.log.d(null, e);
                }
            }
            return true;
        } catch (Exception e) {
            LOG.d("OppoPermissionUtil open safe center failed", e);
            return false;
        }
    }

}
