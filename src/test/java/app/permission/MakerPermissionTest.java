/*
 * Checks that, on a phone whose manufacturer reads Xiaomi, asking for the accessibility permission
 * first opens the system overlay permission screen for this package and then, after a short wait,
 * a guide activity.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

import app.settings.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class MakerPermissionTest {

    @Test
    public void onAXiaomiPhoneTheOverlayRequestOpensTheSettingThenMiuisGuide() {
        // Set before the request so that PermissionHelper's manufacturer check sees Xiaomi.
        ShadowBuild.setManufacturer("Xiaomi");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionHelper.requestAccessibilityPermission(activity);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The package: URI points the settings screen at this app.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // The guide is started later from the main looper. Advancing the looper 500 ms lets that
        // start run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(CommonAnimGuideEnableDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
