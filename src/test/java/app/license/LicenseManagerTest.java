package app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.license2.FreeLicense;
import app.pro.purchase.ProRestoreChecker;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void freshSingletons() {
        LicenseManager.instance = null;
        ProRestoreChecker.instance = null;
    }

    @Test
    public void freshInstallIsNotPro() {
        assertFalse(LicenseManager.getInstance(context).isProOrTestDevice());
        assertFalse(ProRestoreChecker.getInstance(context).isRestoreProValid());
    }

    @Test
    public void savedLicenceReadsBackAsProOnlyWhenItIsPro() {
        LicenseManager manager = LicenseManager.getInstance(context);
        manager.saveLicense(LicenseManager.newLicenseInfo(LicenseSourceType.PLAY_PRO_IAB, LicenseStatus.OK));
        assertEquals(LicenseType.ProLifetime, manager.loadLicense().getLicenseType());
        assertTrue(manager.isProOrTestDevice());
        assertTrue(ProRestoreChecker.getInstance(context).isRestoreProValid());

        FreeLicense free = new FreeLicense();
        free.sourceType = LicenseSourceType.PLAY_PRO_IAB;
        free.status = LicenseStatus.OK;
        manager.saveLicense(free);
        assertEquals(LicenseType.Free, manager.loadLicense().getLicenseType());
        assertFalse(manager.isProOrTestDevice());
    }
}
