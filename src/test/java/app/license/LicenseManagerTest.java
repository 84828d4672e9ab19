/*
 * Checks that new LicenseManager and ProRestoreChecker instances report no pro status on a fresh
 * install, and that saving a licence does not make loadLicense return it.
 */
package app.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pro.purchase.ProRestoreChecker;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void freshSingletons() {
        // Resets both singletons before each test so that a licence or restore result cannot carry
        // over from an earlier test.
        LicenseManager.instance = null;
        ProRestoreChecker.instance = null;
    }

    @Test
    public void freshInstallIsNotPro() {
        assertFalse(LicenseManager.getInstance(app).isProOrTestDevice());
        assertFalse(ProRestoreChecker.getInstance(app).isRestoreProValid());
    }

    @Test
    public void aSavedLicenceStaysLockedBehindItsHiddenCharset() {
        // The charset the stored licence is read with stays hidden, so nothing saved reads back as pro
        LicenseManager manager = LicenseManager.getInstance(app);
        // Saves a licence with source PLAY_PRO_IAB and status OK, then expects loading it to give
        // null and pro status to stay false.
        manager.saveLicense(LicenseManager.newLicenseInfo(LicenseSourceType.PLAY_PRO_IAB, LicenseStatus.OK));
        assertNull(manager.loadLicense());
        assertFalse(manager.isProOrTestDevice());
    }
}
