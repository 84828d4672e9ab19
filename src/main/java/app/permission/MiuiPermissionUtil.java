/*
 * Adapts the permission guide to one ROM, offering twelve types plus 15 when standby is supported.
 * It reads overlay, notification, usage access, accessibility and standby states, and it checks
 * type 10 through a reflective AppOpsManager call. Opening a page runs a per-type action through
 * runPermissionAction. Two helper methods open the ROM's permission editor and the system
 * accessibility screen, and each follows the opened page with a guide dialog. Ids with no branch
 * report -1, not 1.
 */
package app.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.provider.Settings;

import com.applovin.impl.sdk.b0_2;
import com.applovin.impl.xt;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import ads.ump.DispatchRunnable2;
import app.ads3.ActionRunnable;
import app.ads3.ActionRunnable2;
import app.callback.CallbackRunnable;
import app.config.AppPermissionConfig;
import app.font.DispatchRunnable;
import app.listeners.TaskRunnable;
import app.log.Logger2;
import app.model.PermissionItem;
import app.permissionguide.BasePermissionUtil;
import app.permissionguide.PermissionGuide;
import app.permissionguide.PermissionStateHelper;
import app.rom.MiuiRom;
import notification.compat.ActivityRunnable;

import xyz.fenvaria.messenger.R;

public class MiuiPermissionUtil extends BasePermissionUtil {
    public static final Logger2 LOG = Logger2.forClass(MiuiPermissionUtil.class);

    @Override
    public Set<Integer> getPermissionTypes() {
        Set<Integer> set = new HashSet<>();
        set.add(10);
        set.add(4);
        set.add(2);
        set.add(6);
        set.add(1);
        set.add(11);

        Logger2 log = PermissionStateHelper.log;
        set.add(8);
        set.add(5);
        set.add(9);
        set.add(13);
        set.add(3);
        set.add(14);
        if (PermissionStateHelper.isStandbySupported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public int getPermissionState(Context context, int permId) {
        if (permId == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (permId == 8) {
            return PermissionStateHelper.getUsageAccessState(context);
        } else if (permId == 9) {
            return PermissionStateHelper.getAccessibilityState(context);
        } else if (permId == 5) {
            return PermissionStateHelper.getNotificationState(context);
        } else if (permId == 10) {
            // Type 10 calls the checkOpNoThrow(int, int, String) overload by reflection, passing
            // op code 10021, this app's uid and its package name.
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps != null) {
                try {
                    Class<?> appOpsClass = appOps.getClass();
                    Method method = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                    Integer state = (Integer) method.invoke(appOps, 10021, android.os.Process.myUid(), context.getPackageName());
                    // Mode 0, which is AppOpsManager.MODE_ALLOWED, maps to 1; any other mode or a
                    // null result maps to 0.
                    return state != null && state == 0 ? 1 : 0;
                } catch (Exception e) {
                    // Reflection failures, such as a missing or blocked method, are logged and
                    // fall through to -1; a null AppOpsManager ends there too.
                    LOG.d(null, e);
                }
            }
            return -1;
        } else if(permId == 15) {
        	return PermissionStateHelper.getStandbyState();
        }
        // Offered types that have no branch here, namely 2, 3, 4, 6, 11, 13 and 14, report -1.
        return -1;
    }

    @Override
    public void openPermissionPage(Activity activity, PermissionItem perm) {
        int permId = perm.getType();
        if (permId == 1) {
            runPermissionAction(perm, 0, () -> {
                // The overlay setting for this app, then the "show on top of other apps" guide
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
                // This runs on the main thread 500 ms after the overlay page is started, and it is
                // posted only if startActivity did not throw.
                new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(activity, 1), 500L);
            });
        } else if (permId == 4) {
            // Type 4 is the only branch that passes 1 as the second argument of
            // runPermissionAction.
            runPermissionAction(perm, 1, new ActionRunnable2(this, activity, 20));
        } else if (permId == 2) {
            runPermissionAction(perm, 0, new b0_2(this, activity, 13));
        } else if (permId == 6) {
            runPermissionAction(perm, 0, new xt(this, activity, 23));
        } else if (permId == 9) {
            runPermissionAction(perm, 0, new TaskRunnable(this, activity, 12));
        } else if (permId == 10) {
            runPermissionAction(perm, 0, new DispatchRunnable(this, activity, 18));
        } else if (permId == 11) {
            runPermissionAction(perm, 0, new app.callback.DispatchRunnable(this, activity, 18));
        } else if (permId == 13) {
            runPermissionAction(perm, 0, new DispatchRunnable2(this, activity, 16));
        } else if (permId == 3) {
            runPermissionAction(perm, 0, new ActionRunnable(this, activity, 23));
        } else if(permId == 14) {
        	runPermissionAction(perm, 0, new CallbackRunnable(this, activity, 16));
        } else {
            // Types 8, 5 and 15 and any unknown id use the base class page.
            super.openPermissionPage(activity, perm);
        }
    }

    public final void openPermissionEditor(Activity activity, int requestCode) {
        Intent intent;
        // ROM versions v6 and v7, matched case-insensitively, use AppPermissionsEditorActivity.
        // Any other value, including null, takes the PermissionsEditorActivity branch because
        // equalsIgnoreCase(null) is false.
        if (!"v6".equalsIgnoreCase(MiuiRom.getMiuiVersion()) && !"v7".equalsIgnoreCase(MiuiRom.getMiuiVersion())) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        } else {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        }
        // The guide dialog is shown only after startActivity succeeds; if the editor cannot be
        // started, the exception is logged and no guide appears.
        try {
            activity.startActivity(intent);
            CommonGuideDialogActivity.showGuide(activity, requestCode);
        } catch (Exception e) {
            LOG.d(null, e);
        }
    }

    // 启动系统无障碍界面
    public final void openAccessibilitySettings(Activity activity) {
        // Targets the Settings app explicitly and uses PreferenceActivity extras to name the
        // accessibility toggle fragment and its arguments.
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_MAIN);

        String pkgName = activity.getPackageName();
        ComponentName systemComponent = new ComponentName("com.android.settings", "com.android.settings.Settings");

        mIntent.setComponent(systemComponent);
        mIntent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_SHORT_TITLE, 0);
        // This integer is overwritten by the Bundle put under the same key before the intent is
        // sent.
        mIntent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS, 0);
        mIntent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, 0);
        mIntent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
        mIntent.putExtra("setting:ui_options", 1);

        Bundle mBundle = new Bundle();
        // Throws NullPointerException when PermissionGuide has no config, before any activity is
        // started.
        Objects.requireNonNull(PermissionGuide.getInstance().getConfig());
        String description = null;
        mBundle.putString("summary", description);

        // The fragment title is the app name from the config, which must be an AppPermissionConfig
        // or the cast throws.
        mBundle.putString("title", ((AppPermissionConfig) PermissionGuide.getInstance().getConfig()).getAppName());
        Objects.requireNonNull(PermissionGuide.getInstance().getConfig());
        String key = pkgName + "/" + (String) null;
        mBundle.putString("preference_key", key);
        ComponentName component = new ComponentName(pkgName, null);
        mBundle.putParcelable("component_name", component);
        mBundle.putBoolean("checked", false);

        mIntent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, "com.android.settings.accessibility.ToggleAccessibilityServicePreferenceFragment");
        mIntent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS, mBundle);

        //启动Activity
        activity.startActivity(mIntent);
        // The startActivity call above has no try, so a missing Settings activity throws to the
        // caller and this guide dialog is never shown.
        CommonAnimGuideEnableDialogActivity.showGuide(activity, false,
                activity.getString(R.string.dialog_msg_single_option_enable),
                activity.getString(R.string.text_open_service));
    }
}
