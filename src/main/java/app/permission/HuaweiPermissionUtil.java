/*
 * Adapts the permission guide to one ROM: it lists the permission types to offer, reads the state
 * of those it can check, and opens a settings page for each. The constructor parses the
 * getEmuiVersion string once into romVersion. openProtectActivity uses that value to choose
 * between the boot app manager and the older protect screen. Opening a page hands a per-type
 * runnable to runPermissionAction, and types with no branch go to the base class.
 */
package app.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.applovin.impl.sdk.b0_2;
import com.applovin.impl.xt;

import java.util.HashSet;
import java.util.Set;

import ads.ump.DispatchRunnable2;
import app.ads3.ActionRunnable;
import app.ads3.ActionRunnable2;
import app.callback.CallbackRunnable;
import app.font.DispatchRunnable;
import app.listeners.TaskRunnable;
import app.log.Logger2;
import app.model.PermissionItem;
import app.permissionguide.BasePermissionUtil;
import app.permissionguide.PermissionStateHelper;
import app.rom.HuaweiRom;

public class HuaweiPermissionUtil extends BasePermissionUtil {
    public static final Logger2 LOG = new Logger2("HuaweiPermissionUtil");
    /**
     * Major ROM version parsed from the version string, or -1 when the string is absent or cannot
     * be parsed.
     */
    public final float romVersion;

    public HuaweiPermissionUtil() {
        String rom = HuaweiRom.getEmuiVersion();
        float version = -1;
        if (rom != null) {
            try {
                int pos = rom.indexOf('_');
                // Requires at least one character after the underscore. For a string like X_8.1.0
                // the part after it is 8.1.0, which is cut at the first dot to 8 and gives 8.0.
                if (pos >= 0 && pos <= rom.length() - 2) {
                    String sub = rom.substring(pos + 1);
                    pos = sub.indexOf('.');
                    // A dot at index 0 leaves nothing to parse, so the version stays -1. With no
                    // dot at all, the whole remainder is parsed.
                    if (pos != 0) {
                        if (pos > 0) {
                            sub = sub.substring(0, pos);
                        }
                        version = Float.valueOf(sub);
                    }
                }
            } catch (Exception e) {
                // A parse failure, such as a non-numeric remainder, is only logged and romVersion
                // keeps -1.
                LOG.d(null, e);
            }
        }
        romVersion = version;
    }

    @Override
    public Set<Integer> getPermissionTypes() {
        Set<Integer> set = new HashSet<>();
        set.add(1);
        set.add(4);

        // Below API 26, types 2 and 3 are offered; from API 26 on, type 12 takes their place.
        if (Build.VERSION.SDK_INT < 26) {
            set.add(2);
            set.add(3);
        } else {
            set.add(12);
        }

        Logger2 log = PermissionStateHelper.log;
        set.add(8);
        set.add(5);
        set.add(9);
        set.add(13);
        if (PermissionStateHelper.isStandbySupported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public int getPermissionState(Context context, int permId) {
        if (permId == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (permId == 4) {
            return -1;
        } else if (permId == 2) {
            return -1;
        } else if (permId == 3) {
            return -1;
        } else if (permId == 12) {
            return -1;
        } else if (permId == 5) {
            return PermissionStateHelper.getNotificationState(context);
        } else if (permId == 8) {
            return PermissionStateHelper.getUsageAccessState(context);
        } else if (permId == 9) {
            return PermissionStateHelper.getAccessibilityState(context);
        } else if(permId == 15) {
        	return PermissionStateHelper.getStandbyState();
        }
        // Ids with no branch report 1, and that includes 13, which the type set offers.
        return 1;
    }

    @Override
    public void openPermissionPage(Activity activity, PermissionItem perm) {
        int permId = perm.getType();
        if (permId == 1) {
            runPermissionAction(perm, 0, new ActionRunnable2(this, activity, 19));
        } else if (permId == 4) {
            // Type 4 is the only branch that passes 1 as the second argument of
            // runPermissionAction; all others pass 0.
            runPermissionAction(perm, 1, new b0_2(this, activity, 12));
        } else if (permId == 2) {
            runPermissionAction(perm, 0, new xt(this, activity, 22));
        } else if (permId == 3) {
            runPermissionAction(perm, 0, new TaskRunnable(this, activity, 11));
        } else if (permId == 12) {
            runPermissionAction(perm, 0, new DispatchRunnable(this, activity, 17));
        } else if (permId == 5) {
            runPermissionAction(perm, 0, new app.callback.DispatchRunnable(this, activity, 17));
        } else if (permId == 8) {
            runPermissionAction(perm, 0, new DispatchRunnable2(this, activity, 15));
        } else if (permId == 13) {
            runPermissionAction(perm, 0, new ActionRunnable(this, activity, 22));
        } else {
            // Types 9 and 15 and any unmatched id use the base class page.
            super.openPermissionPage(activity, perm);
        }
    }

    public final void openProtectActivity(Activity activity) {
        // A romVersion of -1 is below 8.0, so an unparsed version takes the older ProtectActivity
        // path.
        if (romVersion >= 8.0F) {
            openBootAppManager(activity);
        } else {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            // Any exception from starting the explicit component is logged and swallowed, so the
            // caller gets no signal.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                LOG.d(null, e);
            }
        }
    }

    public final void openBootAppManager(Activity activity) {
        try {
            Intent intent = new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER");
            activity.startActivity(intent);

            // The follow-up runnable is posted on the main thread 500 ms later, and only if
            // startActivity returned without throwing.
            new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunnable(this, activity, 15), 500L);

        } catch (ActivityNotFoundException e) {
            LOG.d("huawei.intent.action.HSM_BOOTAPP_MANAGER", e);
        }
    }

}
