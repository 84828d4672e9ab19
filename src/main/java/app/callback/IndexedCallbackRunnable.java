package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import app.permissionguide.BasePermissionUtil;

/**
 * Opens a phone maker's permission page for its util; the kind says which: 17 Huawei notifications,
 * 18 the app's own settings page (MIUI's type 11), 19 Samsung accessibility. The guide follows the page.
 */
public final class IndexedCallbackRunnable implements Runnable {
    public final Object util;
    public final Activity activity;
    public final int kind;

    public IndexedCallbackRunnable(Object util, Activity activity, int kind) {
        this.util = util;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                activity.startActivity(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                        : BasePermissionUtil.appDetails(activity.getPackageName()));
                CommonGuideDialogActivity.showGuide(activity, 5);
                return;
            case 18:
                ((BasePermissionUtil) util).openPermissionSettings(activity);
                CommonGuideDialogActivity.showGuide(activity, 11);
                return;
            default:
                activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                CommonGuideDialogActivity.showGuide(activity, 9);
        }
    }
}
