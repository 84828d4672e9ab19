package com.welvelix.ui.activity.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvelix.ui.activity.AboutActivity;
import com.welvelix.ui.activity.ProLicenseUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.license.LicenseManager;
import xyz.fenvaria.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class DeveloperProSettingActivityTest {

    @Test
    public void theDoorAsksForItsPasswordAndBehindItTheProSettingsResetTheLicenceAndOpenTheUpgradePage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The long press adds the password dialog tagged "developerPanelConfirmDialog" once the
        // looper is idled.
        about.findViewById(R.id.tv_copy_right).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(about.getSupportFragmentManager().findFragmentByTag("developerPanelConfirmDialog") instanceof AboutActivity.DeveloperDoorDialogFragment);
        // No activity may start before a password is given.
        assertNull(shadowOf(about).getNextStartedActivity());

        // The screen the door opens
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        ((ViewGroup) developer.findViewById(R.id.tlv_features)).getChildAt(0).performClick();
        // The first feature row must start DeveloperProSettingActivity, checked by component class
        // name.
        assertEquals(DeveloperProSettingActivity.class.getName(), shadowOf(developer).getNextStartedActivity().getComponent().getClassName());

        Activity settings = Robolectric.buildActivity(DeveloperProSettingActivity.class).setup().get();
        LicenseManager licence = LicenseManager.getInstance(settings);
        // A licence is stored first so the clear can be seen to remove it.
        licence.settingsStore.putString(settings, "LicenseInfo", "stored licence");
        ViewGroup rows = settings.findViewById(R.id.tlv_online);
        // The first online row clears "LicenseInfo", which then reads back as the null default.
        rows.getChildAt(0).performClick();
        assertNull(licence.settingsStore.getString(settings, "LicenseInfo", null));
        // The fourth row starts the upgrade page.
        rows.getChildAt(3).performClick();
        assertEquals(ProLicenseUpgradeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
