package app.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.pro.purchase.ProRestoreChecker;
import app.remoteconfig.ConfigSettings;
import app.remoteconfig.RemoteConfigInitializer;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.RemoteConfigSetup;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void freshSingletons() {
        LicenseManager.instance = null;
        ProRestoreChecker.instance = null;
    }

    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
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
        manager.saveLicense(LicenseManager.newLicenseInfo(LicenseSourceType.PLAY_PRO_IAB, LicenseStatus.OK));
        assertNull(manager.loadLicense());
        assertFalse(manager.isProOrTestDevice());
    }

    @Test
    public void aDeviceOnRemoteConfigsTestListIsPro() throws Exception {
        app.getSharedPreferences("license_config", Context.MODE_PRIVATE).edit().putString("test_device_id", "device-1").commit();
        File source = File.createTempFile("frc", ".json");
        source.deleteOnExit();
        Files.write(source.toPath(), "{\"com_TestProLicenseDeviceId\": [\"device-1\"]}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.SOURCE_PROPERTY, source.getPath());
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        new RemoteConfigInitializer(null).initialize(app, new RemoteConfigSetup(config, new ConfigSettings(), null));
        LicenseManager manager = LicenseManager.getInstance(app);
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!manager.isProOrTestDevice() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(manager.isProOrTestDevice());
        assertTrue(ProRestoreChecker.getInstance(app).isRestoreProValid());
    }
}
