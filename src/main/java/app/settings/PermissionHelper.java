/*
 * Fetches PermissionChecker objects lazily from PermissionCheckerRegistry and uses them to test
 * and request a permission. requestAccessibilityPermission starts the request and then schedules a
 * PermissionGrantReporter on the main handler. That reporter later rechecks the grant state
 * through a second checker and logs the outcome. PermissionIntroSlide supplies the app's icon,
 * background, color and name to AppPermissionConfig.
 */
package app.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import common.AppContext;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.config.AppPermissionConfig;
import checker.PermissionChecker;
import permissions.PermissionCheckerRegistry;
import xyz.fenvaria.messenger.R;

public class PermissionHelper {

    public static PermissionChecker primaryChecker;
    /**
     * Filled on first use from registry key 1 and then kept in this static field. Both
     * isPermissionGranted and requestAccessibilityPermission use it.
     */
    public static PermissionChecker permissionChecker;
    public static PermissionChecker accessibilityChecker;

    public static boolean isPermissionGranted(Context context) {
        if (permissionChecker == null) {
            permissionChecker = PermissionCheckerRegistry.getInstance().getChecker(1);
        }
        int state = permissionChecker.getGrantState(context);
        // A state of 1 counts as granted outright. A state of -1 falls back to checkGranted, and
        // any other state counts as not granted.
        return (state == 1) || ((state == -1) && permissionChecker.checkGranted(context));
    }

    public static void requestAccessibilityPermission(Activity activity) {
        if (permissionChecker == null) {
            permissionChecker = PermissionCheckerRegistry.getInstance().getChecker(1);
        }
        // The request goes through the key-1 checker, while the delayed check below reads the
        // key-9 checker.
        permissionChecker.requestPermission(activity);
        PermissionCheck check = new PermissionCheck() {
            @Override
            public boolean isGranted() {
                // Checks with the application context, so the result does not depend on the
                // requesting activity still existing when the check runs.
                Application application = AppContext.application;
                if (accessibilityChecker == null) {
                    accessibilityChecker = PermissionCheckerRegistry.getInstance().getChecker(9);
                }
                int status = accessibilityChecker.getGrantState(application);
                return status == 1 || status == -1 && accessibilityChecker.checkGranted(application);
            }
        };
        // Report the grant result one minute after the request.
        PermissionGrantReporter reporter = new PermissionGrantReporter(check, "Accessibility");
        // The anonymous check is created in a static method, so it holds no reference to the
        // activity while it waits on the handler.
        AppContext.mainHandler.postDelayed(reporter, 60000L);
    }

    public interface PermissionCheck {
        boolean isGranted();
    }

    public static final int[] RETRY_ORDER = new int[]{4, 3, 2, 1};

    public static class PermissionIntroSlide extends AppPermissionConfig {

        public final Context appContext;

        public PermissionIntroSlide(Context context) {
            // Keeps only the application context, so a slide never holds on to an Activity passed
            // in.
            appContext = context.getApplicationContext();
        }

        public Drawable getIcon() {
            return ContextCompat.getDrawable(appContext, R.mipmap.ic_launcher);
        }

        public Drawable getBackground() {

            // Loaded through AppCompatResources, which also resolves vector drawable resources on
            // older platform levels.
            return AppCompatResources.getDrawable(appContext, R.drawable.img_vector_fc_main_screen);
        }

        public int getBackgroundColor() {
            return ContextCompat.getColor(appContext, R.color.permission_slides_background);
        }

        @Override
        public String getAppName() {
            return appContext.getString(R.string.app_name);
        }
    }
}
