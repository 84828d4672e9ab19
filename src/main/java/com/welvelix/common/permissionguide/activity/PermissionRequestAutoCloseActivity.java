package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DispatchRunnable;
import app.log.Logger2;

// Opens the system page that grants a special permission and waits there: once the permission is
// granted it comes back to the front and closes, returning the user to the app.
public class PermissionRequestAutoCloseActivity extends AppCompatActivity {
    private static final Logger2 LOG = Logger2.forClass(PermissionRequestAutoCloseActivity.class);
    private static final String EXTRA_PERMISSION = "permission";
    private static final long CHECK_INTERVAL_MS = 500;
    private static final long WAIT_LIMIT_MS = 60_000;
    /** The overlay ("float window") permission. */
    private static final String PERMISSION_FLOAT_WINDOW = "float_window";

    private long waitStart;
    private boolean settingsOpened;
    private final Runnable checkTask = new DispatchRunnable(this, 21);

    public static void start(Activity activity, String permission, int flags) {
        activity.startActivity(new Intent(activity, PermissionRequestAutoCloseActivity.class)
                .putExtra(EXTRA_PERMISSION, permission).addFlags(flags));
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getWindow().getDecorView().post(() -> runPostedAction(this));
        }
    }

    private boolean isGranted() {
        if (PERMISSION_FLOAT_WINDOW.equals(getIntent().getStringExtra(EXTRA_PERMISSION))) {
            return Settings.canDrawOverlays(this);
        }
        return false;
    }

    /** Opens the settings page of the permission and starts waiting for the grant. */
    public static void runPostedAction(PermissionRequestAutoCloseActivity activity) {
        if (!PERMISSION_FLOAT_WINDOW.equals(activity.getIntent().getStringExtra(EXTRA_PERMISSION)) || activity.isGranted()) {
            activity.finish();
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
            activity.settingsOpened = true;
            activity.waitStart = System.currentTimeMillis();
            activity.getWindow().getDecorView().postDelayed(activity.checkTask, CHECK_INTERVAL_MS);
        } catch (Exception e) {
            LOG.error("Cannot open the permission settings", e);
            activity.finish();
        }
    }

    /** Closes once the permission is granted; keeps checking until the wait runs out. */
    public static void autoClose(PermissionRequestAutoCloseActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isGranted()) {
            // Back to the front, over the settings page; onResume closes it.
            activity.startActivity(new Intent(activity, PermissionRequestAutoCloseActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        } else if (System.currentTimeMillis() - activity.waitStart < WAIT_LIMIT_MS) {
            activity.getWindow().getDecorView().postDelayed(activity.checkTask, CHECK_INTERVAL_MS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the settings page, granted or not.
        if (settingsOpened && System.currentTimeMillis() - waitStart > CHECK_INTERVAL_MS) {
            getWindow().getDecorView().removeCallbacks(checkTask);
            finish();
        }
    }
}
