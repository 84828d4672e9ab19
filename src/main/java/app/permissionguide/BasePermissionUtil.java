package app.permissionguide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import java.util.Set;

import app.model.PermissionItem;
import common.AppContext;

/**
 * A phone maker's permission pages. Types: 1 draw over other apps, 5 notification access, 8 usage access,
 * 9 accessibility, 15 battery optimization (standby); the makers' own types (background start,
 * autostart, ...) are opened by their utils. The page opens, then the guide that says what to turn on.
 */
public abstract class BasePermissionUtil {

    public abstract Set<Integer> getPermissionTypes();

    public abstract int getPermissionState(Context context, int permId);

    /** Opens Android's own page for the type, then its guide. */
    public void openPermissionPage(Activity activity, PermissionItem perm) {
        String pkg = activity.getPackageName();
        Intent intent;
        switch (perm.getType()) {
            case 1:
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + pkg));
                break;
            case 5:
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                break;
            case 8:
                intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                break;
            case 9:
                intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                break;
            case 15:
                intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                break;
            default:
                intent = appDetails(pkg);
        }
        runPermissionAction(perm, 0, () -> {
            activity.startActivity(intent);
            CommonGuideDialogActivity.showGuide(activity, perm.getType());
        });
    }

    /** The app's own settings page, where its permissions are. */
    public void openPermissionSettings(Activity activity) {
        activity.startActivity(appDetails(activity.getPackageName()));
    }

    /**
     * Runs the action that opens a page. A page whose switch can't be read back (markGranted 1)
     * counts as granted once it was opened.
     */
    public void runPermissionAction(PermissionItem perm, int markGranted, Runnable action) {
        try {
            action.run();
        } catch (ActivityNotFoundException e) {
            PermissionStateHelper.log.warn("No page for permission type " + perm.getType(), e);
            return;
        }
        if (markGranted == 1) {
            AppContext.context.getSharedPreferences(PermissionItem.PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putBoolean("granted_" + perm.getType(), true).apply();
        }
    }

    public static Intent appDetails(String pkg) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
    }
}
