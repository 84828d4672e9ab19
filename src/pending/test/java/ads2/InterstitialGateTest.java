package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import analytics.EventTracker;
import app.license.LicenseManager;
import app.remoteconfig.ConfigSettings;
import app.remoteconfig.RemoteConfigInitializer;
import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.RemoteConfigSetup;
import xyz.fenvaria.messenger.application.AdsAppDelegate;

/**
 * Interstitials through the set-up the app makes once remote config is ready: the AdMob stand-in
 * loads a blank interstitial, and the gates decide.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialGateTest {
    private Application app;
    private FragmentActivity activity;

    @Before
    public void setUpAds() throws Exception {
        File source = File.createTempFile("frc", ".json");
        source.deleteOnExit();
        Files.write(source.toPath(), ("{\"ads_DisabledScenes\": [\"I_Disabled\"], \"ads_InterstitialInterval\": 60000}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.SOURCE_PROPERTY, source.getPath());
        app = ApplicationProvider.getApplicationContext();
        EventTracker.getInstance().init(app);
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        new RemoteConfigInitializer(null).initialize(app, new RemoteConfigSetup(config, new ConfigSettings(), null));
        waitUntil(() -> config.initialized);

        AdsAppDelegate ads = new AdsAppDelegate();
        ads.onCreate(app);
        ads.onRemoteConfigReady(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        waitUntil(AdsInterstitialHelper::isAdReady);
    }

    @After
    public void clearSource() {
        System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY);
    }

    @Test
    public void aSceneIsRefusedForProAndWhenRemoteConfigDisablesIt() {
        assertTrue(AdsInterstitialHelper.canShowInterstitial(activity, "I_EnterBlack"));
        assertFalse(AdsInterstitialHelper.canShowInterstitial(activity, "I_Disabled"));

        LicenseManager.getInstance(app).saveLicense(LicenseManager.newLicenseInfo(LicenseSourceType.PLAY_PRO_IAB, LicenseStatus.OK));
        assertFalse(AdsInterstitialHelper.canShowInterstitial(activity, "I_EnterBlack"));
    }

    @Test
    public void afterAnInterstitialShowsTheIntervalRefusesTheNext() throws Exception {
        List<Boolean> closes = new ArrayList<>();
        AdsInterstitialHelper.showAdsNow(activity, "I_EnterBlack", closes::add, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, closes.size());
        assertFalse(AdsInterstitialHelper.canShowInterstitial(activity, "I_EnterPrivate"));
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
